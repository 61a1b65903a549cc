/*
 * Holds a list of liked videos. Each row has its own id, the video's id as videoid, a time string,
 * the author and the full VideoInfo. CommonBean.CommentListBean extends this row and AtBean's rows
 * extend that, so fields added here reach both.
 */
package com.obnerio.phonelive.bean;

import java.util.List;

public class LikeList {

    private List<LikeListBean> like_list;

    public List<LikeListBean> getLike_list() {
        return like_list;
    }

    public void setLike_list(List<LikeListBean> like_list) {
        this.like_list = like_list;
    }

    public static class LikeListBean {

        private int id;
        /**
         * A string, while video_info carries the video's own int id. Nothing keeps the two in
         * step.
         */
        private String videoid;
        private String addtime;
        private AuthorInfoBean author_info;
        private VideoInfo video_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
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

        public VideoInfo getVideo_info() {
            return video_info;
        }

        public void setVideo_info(VideoInfo video_info) {
            this.video_info = video_info;
        }
    }
}
