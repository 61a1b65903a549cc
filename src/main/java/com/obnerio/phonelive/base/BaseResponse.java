/*
 * Holds a server reply as code, msg and data, built from JSON text by getBaseResponse through
 * JsonUtils.
 */
package com.obnerio.phonelive.base;

import com.obnerio.phonelive.utils.JsonUtils;

/**
 * A reply whose data is JSON text.
 */
public class BaseResponse {

    private int code;
    private String msg;
    private String data;

    /**
     * Parses the whole reply. The data value stays a string and is not parsed here.
     */
    public static BaseResponse getBaseResponse(String json) {
        return JsonUtils.fromJson(json, BaseResponse.class);
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
