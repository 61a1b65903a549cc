/*
 * A mutable event that describes a change to a video's comments: a position, counts, content and
 * the affected CommentBean. Unless the sender changes them, a receiver sees isAdd as true and
 * needFresh as false.
 */
package com.obnerio.phonelive.callback;

import com.obnerio.phonelive.bean.CommentBean;

public class NeedRefreshCommon {

    private String videoId;
    private int position;
    /**
     * Defaults to true, so an event built without calling setAdd is read as an addition.
     */
    private boolean isAdd = true;
    private int num;
    private int replys;
    /**
     * Defaults to false, unlike in NeedRefreshUserDataEvent, where the same flag starts as true.
     */
    private boolean needFresh = false;
    private CommentBean commonBean;

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getReplys() {
        return replys;
    }

    public void setReplys(int replys) {
        this.replys = replys;
    }

    public boolean isNeedFresh() {
        return needFresh;
    }

    public void setNeedFresh(boolean needFresh) {
        this.needFresh = needFresh;
    }

    public CommentBean getCommonBean() {
        return commonBean;
    }

    public void setCommonBean(CommentBean commonBean) {
        this.commonBean = commonBean;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
