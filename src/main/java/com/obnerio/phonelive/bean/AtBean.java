package com.obnerio.phonelive.bean;

import java.util.List;

public class AtBean {

    private List<AtListBean> at_list;

    public List<AtListBean> getAt_list() {
        return at_list;
    }

    public void setAt_list(List<AtListBean> at_list) {
        this.at_list = at_list;
    }

    /**
     * A comment that mentions me, shaped as my own comments are.
     */
    public static class AtListBean extends CommonBean.CommentListBean {
    }
}
