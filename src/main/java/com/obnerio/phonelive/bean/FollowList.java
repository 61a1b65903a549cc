/*
 * Holds a list of followed users. Each row has an id, the user's uid, author details and an
 * is_attent flag. FansList.FansListBean extends this row, so fields added here also reach fan
 * rows.
 */
package com.obnerio.phonelive.bean;

import java.util.List;

public class FollowList {

    private List<FollowListBean> follow_list;

    public List<FollowListBean> getFollow_list() {
        return follow_list;
    }

    public void setFollow_list(List<FollowListBean> follow_list) {
        this.follow_list = follow_list;
    }

    public static class FollowListBean {

        /**
         * id is an int and uid a string, and they are separate values.
         */
        private int id;
        private String uid;
        /**
         * The shared top-level AuthorInfoBean, since FollowList declares no nested class of that
         * name.
         */
        private AuthorInfoBean author_info;
        /** 1 while I follow this user. */
        private int is_attent;

        public int getIs_attent() {
            return is_attent;
        }

        public void setIs_attent(int is_attent) {
            this.is_attent = is_attent;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public AuthorInfoBean getAuthor_info() {
            return author_info;
        }

        public void setAuthor_info(AuthorInfoBean author_info) {
            this.author_info = author_info;
        }
    }
}
