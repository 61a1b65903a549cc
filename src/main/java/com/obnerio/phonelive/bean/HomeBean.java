/*
 * Holds the home page reply as five lists, all of VideoInfo, so banners and ads use the same type
 * as the video sections. Each list is null until set, and nothing here checks or fills them in.
 */
package com.obnerio.phonelive.bean;

import java.util.List;

/**
 * The home page: banners, ads and its three sections.
 */
public class HomeBean {

    private List<VideoInfo> banner_list;
    private List<VideoInfo> ad_list;
    /**
     * The hot, new and city sections sit in separate fields rather than one keyed collection, so a
     * new section needs a new field.
     */
    private List<VideoInfo> hot_video_list;
    private List<VideoInfo> new_video_list;
    private List<VideoInfo> city_video_list;

    public List<VideoInfo> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<VideoInfo> banner_list) {
        this.banner_list = banner_list;
    }

    public List<VideoInfo> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<VideoInfo> ad_list) {
        this.ad_list = ad_list;
    }

    public List<VideoInfo> getHot_video_list() {
        return hot_video_list;
    }

    public void setHot_video_list(List<VideoInfo> hot_video_list) {
        this.hot_video_list = hot_video_list;
    }

    public List<VideoInfo> getNew_video_list() {
        return new_video_list;
    }

    public void setNew_video_list(List<VideoInfo> new_video_list) {
        this.new_video_list = new_video_list;
    }

    public List<VideoInfo> getCity_video_list() {
        return city_video_list;
    }

    public void setCity_video_list(List<VideoInfo> city_video_list) {
        this.city_video_list = city_video_list;
    }
}
