/*
 * Wraps a nested SignatureBean that groups upload-related strings: the region, the app id, the
 * bucket name, and separate signatures for images and videos, each with a watermark variant. The
 * outer class only holds the reference, and all values live in the static inner class.
 */
package com.obnerio.phonelive.bean;

public class Signature {

    private SignatureBean signature;

    public SignatureBean getSignature() {
        return signature;
    }

    public void setSignature(SignatureBean signature) {
        this.signature = signature;
    }

    /**
     * This is a static nested class, so it can be built without a Signature and then attached
     * through setSignature.
     */
    public static class SignatureBean {

        private String region;
        private String appid;
        /**
         * Video and image signatures are kept apart, and each has a watermark variant. Callers
         * must pick the field that matches both the media type and the watermark choice.
         */
        private String video_sign;
        private String video_watermark_sign;
        private String bucket_name;
        private String img_watermark_sign;
        private String img_sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getBucket_name() {
            return bucket_name;
        }

        public void setBucket_name(String bucket_name) {
            this.bucket_name = bucket_name;
        }

        public String getImg_sign() {
            return img_sign;
        }

        public void setImg_sign(String img_sign) {
            this.img_sign = img_sign;
        }

        public String getImg_watermark_sign() {
            return img_watermark_sign;
        }

        public void setImg_watermark_sign(String img_watermark_sign) {
            this.img_watermark_sign = img_watermark_sign;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getVideo_sign() {
            return video_sign;
        }

        public void setVideo_sign(String video_sign) {
            this.video_sign = video_sign;
        }

        public String getVideo_watermark_sign() {
            return video_watermark_sign;
        }

        public void setVideo_watermark_sign(String video_watermark_sign) {
            this.video_watermark_sign = video_watermark_sign;
        }
    }
}
