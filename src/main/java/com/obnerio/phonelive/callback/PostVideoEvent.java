/*
 * Bundles the values needed to publish an uploaded video: the VideoUploadBean, a title, the
 * activity, save-type and music ids, an at-user info string, and a flag for adding the city. All
 * values come in through the constructor and can be replaced with setters, and the getters return
 * them unchanged.
 */
package com.obnerio.phonelive.callback;

import com.obnerio.phonelive.upload.VideoUploadBean;

public class PostVideoEvent {

    private VideoUploadBean videoUploadBean;
    private int mActivityId;
    private String title;
    private int mSaveType;
    private int mMusicId;

    private String atUserInfo;
    private boolean isAddCity;

    /**
     * The argument order differs from the field order: the upload bean comes sixth, after
     * atUserInfo. The three int ids sit between title and atUserInfo, so mixing up mActivityId,
     * mSaveType and mMusicId compiles without error.
     */
    public PostVideoEvent(int mActivityId, String title, int mSaveType, int mMusicId, String atUserInfo, VideoUploadBean videoUploadBean, boolean isAddCity) {
        this.mActivityId = mActivityId;
        this.title = title;
        this.mSaveType = mSaveType;
        this.mMusicId = mMusicId;
        this.atUserInfo = atUserInfo;
        this.videoUploadBean = videoUploadBean;
        this.isAddCity = isAddCity;
    }

    public int getmActivityId() {
        return mActivityId;
    }

    public void setmActivityId(int mActivityId) {
        this.mActivityId = mActivityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getmSaveType() {
        return mSaveType;
    }

    public void setmSaveType(int mSaveType) {
        this.mSaveType = mSaveType;
    }

    public VideoUploadBean getVideoUploadBean() {
        return videoUploadBean;
    }

    public void setVideoUploadBean(VideoUploadBean videoUploadBean) {
        this.videoUploadBean = videoUploadBean;
    }

    public int getmMusicId() {
        return mMusicId;
    }

    public void setmMusicId(int mMusicId) {
        this.mMusicId = mMusicId;
    }

    public String getAtUserInfo() {
        return atUserInfo;
    }

    public void setAtUserInfo(String atUserInfo) {
        this.atUserInfo = atUserInfo;
    }

    public boolean isAddCity() {
        return isAddCity;
    }

    public void setAddCity(boolean addCity) {
        isAddCity = addCity;
    }
}
