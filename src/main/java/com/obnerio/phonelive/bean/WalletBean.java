/*
 * Keeps the wallet's two parts as raw strings and declares PurseInfoBean and AuthInfoBean as the
 * shapes those strings are parsed into; the outer bean stores nothing parsed, so each read of a
 * part needs its own parse.
 */
package com.obnerio.phonelive.bean;

/**
 * The wallet; purse_info and auth_info are JSON text of the nested beans.
 */
public class WalletBean {

    private String purse_info;
    private String auth_info;

    public String getPurse_info() {
        return purse_info;
    }

    public void setPurse_info(String purse_info) {
        this.purse_info = purse_info;
    }

    public String getAuth_info() {
        return auth_info;
    }

    public void setAuth_info(String auth_info) {
        this.auth_info = auth_info;
    }

    /**
     * Every purse value, amounts and proportion included, is a String, so any sum or comparison
     * first needs a parse at the point of use.
     */
    public static class PurseInfoBean {

        private String tips;
        private String point_money_last;
        private String convert;
        private String proportion;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getPoint_money_last() {
            return point_money_last;
        }

        public void setPoint_money_last(String point_money_last) {
            this.point_money_last = point_money_last;
        }

        public String getConvert() {
            return convert;
        }

        public void setConvert(String convert) {
            this.convert = convert;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }

    public static class AuthInfoBean {

        /**
         * is_auth is an int flag that reads as 0 until set.
         */
        private int is_auth;

        public int getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }
    }
}
