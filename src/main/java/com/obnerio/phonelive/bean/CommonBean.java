package com.obnerio.phonelive.bean;

import java.util.List;

public class CommonBean {

    private List<CommentListBean> comment_list;

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentListBean> comment_list) {
        this.comment_list = comment_list;
    }

    /**
     * A comment of mine, on a video: a liked video's row with the comment's text.
     */
    public static class CommentListBean extends LikeList.LikeListBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
