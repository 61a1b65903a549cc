package com.obnerio.phonelive.callback;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/**
 * The temporary COS credentials that getFederationToken gave, for the upload client.
 */
public class MyCredentialProvider implements QCloudCredentialProvider {

    private final String tmpSecretId;
    private final String tmpSecretKey;
    private final String sessionToken;
    private final long startTime;
    private final long expiredTime;

    public MyCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken, long startTime, long expiredTime) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.sessionToken = sessionToken;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public String getSessionToken() {
        return sessionToken;
    }
}
