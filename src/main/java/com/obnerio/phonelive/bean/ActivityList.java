/*
 * Holds a list of activities. Each ActivityListBean is a short form of an activity with only id,
 * title, thumb and point_money, fewer fields than ActivityInfo.ActivityInfoBean.
 */
package com.obnerio.phonelive.bean;

import java.util.List;

public class ActivityList {

    /**
     * Null until set, so a missing list and an empty list are different states.
     */
    private List<ActivityListBean> activity_list;

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<ActivityListBean> activity_list) {
        this.activity_list = activity_list;
    }

    public static class ActivityListBean {

        private int id;
        private String title;
        private String thumb;
        /**
         * A string, as in ActivityInfoBean, so no numeric checks or rounding apply.
         */
        private String point_money;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPoint_money() {
            return point_money;
        }

        public void setPoint_money(String point_money) {
            this.point_money = point_money;
        }
    }
}
