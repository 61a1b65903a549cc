/*
 * Holds an authentication result: an int flag plus an optional nested InfoBean with the submitted
 * identity details. The flag and the nested status are plain ints whose meanings are decided
 * elsewhere, and info stays null until it is set.
 */
package com.obnerio.phonelive.bean;

public class AuthInfoBean {
    private int is_auth;
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    /**
     * This is a non-static inner class, so building it directly in Java needs an enclosing
     * AuthInfoBean instance, as in outer.new InfoBean().
     */
    public class InfoBean {
        private String back_view;
        private String cer_no;
        private String front_view;
        private String mobile;
        private String real_name;
        /**
         * This is separate from the outer is_auth flag; the two are stored and read independently.
         */
        private int status;

        public String getBack_view() {
            return back_view;
        }

        public void setBack_view(String back_view) {
            this.back_view = back_view;
        }

        public String getCer_no() {
            return cer_no;
        }

        public void setCer_no(String cer_no) {
            this.cer_no = cer_no;
        }

        public String getFront_view() {
            return front_view;
        }

        public void setFront_view(String front_view) {
            this.front_view = front_view;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
