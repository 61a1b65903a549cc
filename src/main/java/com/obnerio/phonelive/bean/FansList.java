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

    /**
     * A fan: a followed user's row, its is_attent whether I follow them back.
     */
    public static class FansListBean extends FollowList.FollowListBean {
    }
}
