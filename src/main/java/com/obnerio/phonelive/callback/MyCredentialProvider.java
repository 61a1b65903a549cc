package com.obnerio.phonelive.callback;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/**
 * The temporary COS credentials that getFederationToken gave, for the upload client, which sends
 * their session token with each upload.
 */
public class MyCredentialProvider implements QCloudCredentialProvider {

    private final String sessionToken;

    public MyCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken, long startTime, long expiredTime) {
        this.sessionToken = sessionToken;
    }

    @Override
    public String getSessionToken() {
        return sessionToken;
    }
}
