/*
 * Stand-in for the COS SDK's CosXmlServiceConfig: the region of the buckets.
 */
package com.tencent.cos.xml;

/**
 * Keeps only the region, unlike the SDK's config, which also sets protocol.
 */
public class CosXmlServiceConfig {

    private final String mRegion;

    private CosXmlServiceConfig(String region) {
        mRegion = region;
    }

    public String getRegion() {
        return mRegion;
    }

    public static class Builder {
        private String mRegion;

        public Builder setRegion(String region) {
            mRegion = region;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(mRegion);
        }
    }
}
