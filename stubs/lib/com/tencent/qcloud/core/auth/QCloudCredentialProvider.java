/*
 * Stand-in for the Tencent COS SDK (com.tencent.qcloud, com.tencent.cos.xml), which no registry
 * serves: what the upload client asks of the app's credentials.
 */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {

    /** The temporary token that an upload carries. */
    String getSessionToken();
}
