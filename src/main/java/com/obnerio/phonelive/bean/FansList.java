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
     * A fan: a followed user's row, with whether I follow them back.
     */
    public static class FansListBean extends FollowList.FollowListBean {

        private int is_attent;

        public int getIs_attent() {
            return is_attent;
        }

        public void setIs_attent(int is_attent) {
            this.is_attent = is_attent;
        }
    }
}
