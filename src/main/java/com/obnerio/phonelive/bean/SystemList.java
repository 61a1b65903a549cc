/*
 * Holds a list of notices. Each notice has an id, title, content, an int status, a push time, an
 * author and a location. The location type is an empty subclass of VideoInfo.LocationBean, so it
 * has the same type, data and activity_id strings as a video's location.
 */
package com.obnerio.phonelive.bean;

import java.util.List;

public class SystemList {

    private List<NotifyListBean> notify_list;

    public List<NotifyListBean> getNotify_list() {
        return notify_list;
    }

    public void setNotify_list(List<NotifyListBean> notify_list) {
        this.notify_list = notify_list;
    }

    public static class NotifyListBean {

        private int id;
        private String title;
        private String content;
        /**
         * An int, 0 when not set; its values are not interpreted here.
         */
        private int status;
        /**
         * Kept as text and never parsed here.
         */
        private String push_time;
        private AuthorInfoBean author_info;
        /**
         * The nested LocationBean. As a VideoInfo.LocationBean subclass, it can be passed wherever
         * a video's location is expected.
         */
        private LocationBean location;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPush_time() {
            return push_time;
        }

        public void setPush_time(String push_time) {
            this.push_time = push_time;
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

        /**
         * What a notice opens, as a video's location.
         */
        public static class LocationBean extends VideoInfo.LocationBean {
        }
    }
}
