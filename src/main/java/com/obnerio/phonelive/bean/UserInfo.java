/*
 * Holds a user profile reply. The shared AuthorInfoBean carries the profile fields, UserCutBean
 * carries the follow, like and fan counts, and there is an is_attent int and an auth_info string.
 * auth_info is never parsed here, so callers must parse it before reading its fields.
 */
package com.obnerio.phonelive.bean;

/**
 * A user: profile, counts, follow state and verification (auth_info, JSON text).
 */
public class UserInfo {

    private AuthorInfoBean user_info;
    private UserCutBean user_cut;
    /**
     * An int, 0 when not set.
     */
    private int is_attent;
    private String auth_info;

    public AuthorInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(AuthorInfoBean user_info) {
        this.user_info = user_info;
    }

    public UserCutBean getUser_cut() {
        return user_cut;
    }

    public void setUser_cut(UserCutBean user_cut) {
        this.user_cut = user_cut;
    }

    public int getIs_attent() {
        return is_attent;
    }

    public void setIs_attent(int is_attent) {
        this.is_attent = is_attent;
    }

    public String getAuth_info() {
        return auth_info;
    }

    public void setAuth_info(String auth_info) {
        this.auth_info = auth_info;
    }

    /**
     * Three int counts, each 0 when not set. Nothing here ties them to any list, so they may
     * differ from the lengths of the lists that are loaded.
     */
    public static class UserCutBean {

        private int follow;
        private int like;
        private int fans;

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }
    }
}
