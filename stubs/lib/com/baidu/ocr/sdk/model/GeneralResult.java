/*
 * Stand-in for the Baidu OCR SDK's GeneralResult: the service's JSON reply.
 */
package com.baidu.ocr.sdk.model;

public class GeneralResult {

    private final String mJson;

    public GeneralResult(String json) {
        mJson = json;
    }

    public String getJsonRes() {
        return mJson;
    }
}
