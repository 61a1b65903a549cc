/*
 * Holds a temporary credential set together with two int time values; the nested CredentialsBean
 * carries the token and the temporary id and key strings. The accessors store and return
 * references as given, so every caller shares the same CredentialsBean object.
 */
package com.obnerio.phonelive.bean;

public class Credentials {

    private CredentialsBean credentials;
    /**
     * Stored as int with no unit or range check here, so any comparison of now_time with
     * expired_time is left to callers.
     */
    private int now_time;
    private int expired_time;


    public CredentialsBean getCredentials() {
        return credentials;
    }

    public void setCredentials(CredentialsBean credentials) {
        this.credentials = credentials;
    }

    public int getNow_time() {
        return now_time;
    }

    public void setNow_time(int now_time) {
        this.now_time = now_time;
    }


    public int getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(int expired_time) {
        this.expired_time = expired_time;
    }

    public static class CredentialsBean {

        /**
         * These field names are capitalized, unlike the snake_case fields elsewhere; the accessors
         * follow the same capitalization.
         */
        private String Token;
        private String TmpSecretId;
        private String TmpSecretKey;

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public String getTmpSecretId() {
            return TmpSecretId;
        }

        public void setTmpSecretId(String TmpSecretId) {
            this.TmpSecretId = TmpSecretId;
        }

        public String getTmpSecretKey() {
            return TmpSecretKey;
        }

        public void setTmpSecretKey(String TmpSecretKey) {
            this.TmpSecretKey = TmpSecretKey;
        }
    }
}
