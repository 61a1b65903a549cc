/*
 * Stand-in for the COS SDK's CosXmlService: where uploads go and with which credentials. Uploads
 * go to the region's COS host, or to the host that the "cos.host" system property names.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlService {

    private final CosXmlServiceConfig mConfig;
    private final QCloudCredentialProvider mCredentials;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentials) {
        mConfig = config;
        mCredentials = credentials;
    }

    public String objectUrl(String bucket, String cosPath) {
        String host = System.getProperty("cos.host", "https://cos." + mConfig.getRegion() + ".myqcloud.com");
        return host + "/" + bucket + "/" + cosPath;
    }

    public QCloudCredentialProvider getCredentials() {
        return mCredentials;
    }
}
