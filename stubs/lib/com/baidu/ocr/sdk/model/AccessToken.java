/*
 * Stand-in for the Baidu OCR SDK's AccessToken.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private final String mToken;

    public AccessToken(String token) {
        mToken = token;
    }

    public String getAccessToken() {
        return mToken;
    }
}
