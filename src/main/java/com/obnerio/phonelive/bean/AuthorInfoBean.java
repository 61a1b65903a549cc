/*
 * Holds a user's public fields as a plain bean. VideoInfo, LikeList, FollowList, SystemList and
 * UserInfo use it directly, and CommentBean subclasses it for comment and reply authors.
 */
package com.obnerio.phonelive.bean;

/**
 * An author, as a list names them.
 */
public class AuthorInfoBean {

    /**
     * user_id is a string, while other beans hold their own ids as ints.
     */
    private String user_id;
    private String avatar;
    private String nickname;
    private String signature;
    /**
     * An int, 0 when not set; its values are not interpreted here.
     */
    private int user_type;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
