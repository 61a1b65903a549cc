package com.obnerio.phonelive.bean;

import java.util.List;

public class FansList {

    private List<FansListBean> fans_list;

    public List<FansListBean> getFans_list() {
        return fans_list;
    }

    public void setFans_list(List<FansListBean> fans_list) {
        this.fans_list = fans_list;
    }

    public static class FansListBean {

        private int id;
        private String uid;
        private int is_attent;
        private AuthorInfoBean author_info;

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

        public int getIs_attent() {
            return is_attent;
        }

        public void setIs_attent(int is_attent) {
            this.is_attent = is_attent;
        }

        public AuthorInfoBean getAuthor_info() {
            return author_info;
        }

        public void setAuthor_info(AuthorInfoBean author_info) {
            this.author_info = author_info;
        }
    }
}
