/*
 * Data holder for one activity reply: an outer object whose single field wraps ActivityInfoBean,
 * which carries the activity's fields and its author. Every field is plain, with a getter and
 * setter and no checks. Any value never set keeps its default: null for strings and objects, 0 for
 * ints.
 */
package com.obnerio.phonelive.bean;

/**
 * An activity: its text, dates, prize and author.
 */
public class ActivityInfo {

    /**
     * The wrapper's only field. If it was never set, getActivity_info returns null, so check it
     * before reading its fields.
     */
    private ActivityInfoBean activity_info;

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    /**
     * Static nested, so it can be created without an ActivityInfo instance.
     */
    public static class ActivityInfoBean {

        private int id;
        private String uid;
        private String title;
        private String content;
        private String thumb;
        private int status;
        /**
         * addtime, endtime and nowtime are all kept as strings. Nothing in this class parses or
         * compares them.
         */
        private String addtime;
        private String endtime;
        private String nowtime;
        /**
         * Money amounts are strings, so no rounding or arithmetic happens here. Parse them before
         * doing sums.
         */
        private String point_money;
        private String point_money_last;
        /**
         * An int flag, 0 when not set.
         */
        private int is_attent;
        /**
         * The shared top-level AuthorInfoBean, the same type that VideoInfo and LikeList rows use
         * for their author.
         */
        private com.obnerio.phonelive.bean.AuthorInfoBean author_info;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getNowtime() {
            return nowtime;
        }

        public void setNowtime(String nowtime) {
            this.nowtime = nowtime;
        }

        public String getPoint_money() {
            return point_money;
        }

        public void setPoint_money(String point_money) {
            this.point_money = point_money;
        }

        public String getPoint_money_last() {
            return point_money_last;
        }

        public void setPoint_money_last(String point_money_last) {
            this.point_money_last = point_money_last;
        }

        public int getIs_attent() {
            return is_attent;
        }

        public void setIs_attent(int is_attent) {
            this.is_attent = is_attent;
        }

        public com.obnerio.phonelive.bean.AuthorInfoBean getAuthor_info() {
            return author_info;
        }

        public void setAuthor_info(com.obnerio.phonelive.bean.AuthorInfoBean author_info) {
            this.author_info = author_info;
        }
    }
}
