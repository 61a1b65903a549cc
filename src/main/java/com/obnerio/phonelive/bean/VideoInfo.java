/*
 * Holds one video; HomeBean, HotSearch and LikeList rows all use this type. It carries ids, text,
 * counts, flags, a time string, the author, a location, a short activity summary and a works_list
 * of further VideoInfo. LocationBean is also the base of SystemList's notice location, so changes
 * to it reach notices too. All fields are set only through setters, so any value never set stays
 * null or 0.
 */
package com.obnerio.phonelive.bean;

import java.util.List;

/**
 * A video, as the server lists it.
 */
public class VideoInfo {

    /**
     * id is an int while uid is a string. LikeList rows hold this id again as the string videoid.
     */
    private int id;
    private String uid;
    private String title;
    private String thumb;
    private String href;
    /**
     * views, likes, comments and shares are plain ints. Changing is_like does not adjust likes, so
     * a caller must update both.
     */
    private int views;
    private int likes;
    private int comments;
    private int shares;
    /**
     * is_like and is_attent are int flags, 0 when not set.
     */
    private int is_like;
    private int is_attent;
    /**
     * status and close_remark are ints; their values are not interpreted here.
     */
    private int status;
    private int close_remark;
    /**
     * An int here but a string in LocationBean, so matching the two needs a conversion.
     */
    private int activity_id;
    private String addtime;
    private AuthorInfoBean author_info;
    private LocationBean location;
    /**
     * The nested VideoInfo.ActivityInfoBean with only title and content, not the fuller
     * ActivityInfo.ActivityInfoBean that shares its simple name.
     */
    private ActivityInfoBean activity_info;
    /**
     * The same type as this class, so a video can carry other videos. Each of those can have its
     * own works_list, and nothing here limits how deep this goes.
     */
    private List<VideoInfo> works_list;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_attent() {
        return is_attent;
    }

    public void setIs_attent(int is_attent) {
        this.is_attent = is_attent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getClose_remark() {
        return close_remark;
    }

    public void setClose_remark(int close_remark) {
        this.close_remark = close_remark;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public AuthorInfoBean getAuthor_info() {
        return author_info;
    }

    public void setAuthor_info(AuthorInfoBean author_info) {
        this.author_info = author_info;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    public List<VideoInfo> getWorks_list() {
        return works_list;
    }

    public void setWorks_list(List<VideoInfo> works_list) {
        this.works_list = works_list;
    }

    /**
     * Also extended by SystemList.NotifyListBean.LocationBean, so fields added here appear in
     * notices as well.
     */
    public static class LocationBean {

        /**
         * type, data and activity_id are all strings, and nothing here interprets them.
         */
        private String type;
        private String data;
        private String activity_id;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }
    }

    /**
     * A two-field summary of an activity, holding only title and content.
     */
    public static class ActivityInfoBean {

        private String title;
        private String content;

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
    }
}
