/*
 * Holds one comment with its counts, its author and a list of replies. Both the author and each
 * reply's author are empty subclasses of the shared AuthorInfoBean, so they carry the same fields
 * and can be passed where that type is expected. Each reply holds only its text and its author.
 */
package com.obnerio.phonelive.bean;

import java.util.List;

/**
 * A comment on a video, with its replies.
 */
public class CommentBean {

    private int id;
    private String uid;
    /**
     * videoid is a string while id is an int, so comparing a comment's ids needs a conversion.
     */
    private String videoid;
    private String content;
    private String addtime;
    /**
     * likes is the count and is_like a separate int flag. Setting one does not update the other.
     */
    private int likes;
    private int is_like;
    /**
     * reply_num is never checked against reply_list's size, so the list can hold fewer replies
     * than the count.
     */
    private int reply_num;
    /**
     * Inside CommentBean this simple name means the nested CommentBean.AuthorInfoBean, which hides
     * the top-level class. That is why the nested class must name its parent in full.
     */
    private AuthorInfoBean author_info;
    private List<ReplyListBean> reply_list;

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

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public AuthorInfoBean getAuthor_info() {
        return author_info;
    }

    public void setAuthor_info(AuthorInfoBean author_info) {
        this.author_info = author_info;
    }

    public List<ReplyListBean> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<ReplyListBean> reply_list) {
        this.reply_list = reply_list;
    }

    /**
     * A comment's author.
     */
    public static class AuthorInfoBean extends com.obnerio.phonelive.bean.AuthorInfoBean {
    }

    /**
     * A reply carries only its content and its author.
     */
    public static class ReplyListBean {

        private String content;
        /**
         * AuthorInfoBeanX has its own name so it does not clash with CommentBean.AuthorInfoBean.
         * Both extend the top-level AuthorInfoBean.
         */
        private AuthorInfoBeanX author_info;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public AuthorInfoBeanX getAuthor_info() {
            return author_info;
        }

        public void setAuthor_info(AuthorInfoBeanX author_info) {
            this.author_info = author_info;
        }

        /**
         * A reply's author.
         */
        public static class AuthorInfoBeanX extends com.obnerio.phonelive.bean.AuthorInfoBean {
        }
    }
}
