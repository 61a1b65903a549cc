/*
 * Config reply in two parts. ConfigBean holds the ad and cash settings, and H5UrlBean holds the
 * page links. Each link is a UrlBean wrapping one url string, so reading a link takes getH5_url(),
 * then that link's getter, then getUrl(). Any step can return null when that part was never set.
 */
package com.obnerio.phonelive.bean;

/**
 * The app config from getConfig: the start-up ad and the H5 page links.
 */
public class AppConfigBean {

    private ConfigBean config;
    private H5UrlBean h5_url;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public H5UrlBean getH5_url() {
        return h5_url;
    }

    public void setH5_url(H5UrlBean h5_url) {
        this.h5_url = h5_url;
    }

    public static class ConfigBean {
        /**
         * adtype is an int stored beside the separate video_ad and thumb_ad strings. Nothing in
         * this class ties it to either of them.
         */
        private int adtype;
        private String video_ad;
        private String thumb_ad;
        private String ad_href;
        /**
         * cash_min is an int, unlike the string money values in CashRecordBean, so it holds only
         * whole numbers.
         */
        private int cash_min;

        public int getAdtype() {
            return adtype;
        }

        public void setAdtype(int adtype) {
            this.adtype = adtype;
        }

        public String getVideo_ad() {
            return video_ad;
        }

        public void setVideo_ad(String video_ad) {
            this.video_ad = video_ad;
        }

        public String getThumb_ad() {
            return thumb_ad;
        }

        public void setThumb_ad(String thumb_ad) {
            this.thumb_ad = thumb_ad;
        }

        public String getAd_href() {
            return ad_href;
        }

        public void setAd_href(String ad_href) {
            this.ad_href = ad_href;
        }

        public int getCash_min() {
            return cash_min;
        }

        public void setCash_min(int cash_min) {
            this.cash_min = cash_min;
        }
    }

    public static class H5UrlBean {
        /**
         * All five links share UrlBean, so a new page link needs only another field of that type
         * plus its getter and setter.
         */
        private UrlBean real_auth;
        private UrlBean feed_back;
        private UrlBean user_pact;
        private UrlBean blii_list;
        private UrlBean rule_info;

        public UrlBean getReal_auth() {
            return real_auth;
        }

        public void setReal_auth(UrlBean real_auth) {
            this.real_auth = real_auth;
        }

        public UrlBean getFeed_back() {
            return feed_back;
        }

        public void setFeed_back(UrlBean feed_back) {
            this.feed_back = feed_back;
        }

        public UrlBean getUser_pact() {
            return user_pact;
        }

        public void setUser_pact(UrlBean user_pact) {
            this.user_pact = user_pact;
        }

        public UrlBean getBlii_list() {
            return blii_list;
        }

        public void setBlii_list(UrlBean blii_list) {
            this.blii_list = blii_list;
        }

        public UrlBean getRule_info() {
            return rule_info;
        }

        public void setRule_info(UrlBean rule_info) {
            this.rule_info = rule_info;
        }
    }

    /**
     * Holds one url. Because each link is an object rather than a bare string, each link needs its
     * own getUrl() call.
     */
    public static class UrlBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
