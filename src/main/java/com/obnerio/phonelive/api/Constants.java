/*
 * Holds app-wide session state in one shared instance. Each call for the uid or token reads or
 * writes SharedPreferencesUtil, and the signed-in user comes from there too. The config, location,
 * watched video and comment, upload activity and upload flag live only in this object's fields.
 * Signing out stores empty strings, which isLogin reads as signed out.
 */
package com.obnerio.phonelive.api;

import com.obnerio.phonelive.bean.AppConfigBean;
import com.obnerio.phonelive.bean.CommentBean;
import com.obnerio.phonelive.bean.UserInfo;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.utils.SharedPreferencesUtil;
import com.obnerio.phonelive.widget.SampleCoverVideo;

/**
 * The session: who is signed in, the app config, the device's location, the video and comment
 * being watched, the activity chosen for the next upload and whether an upload may start.
 */
public class Constants {

    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "token";
    /**
     * Created when the class loads; every caller of getInstance shares this one object.
     */
    private static final Constants sInstance = new Constants();

    private AppConfigBean appConfig;
    private String city;
    private String district;
    private String street;
    private double lng;
    private double lat;
    private VideoInfo videoBean;
    private CommentBean commonBean;
    private boolean choosedActivity;
    private String activityName;
    private int activityId;
    /**
     * Starts true, so an upload may begin until setCanUpload(false) is called.
     */
    private boolean canUpload = true;

    public static Constants getInstance() {
        return sInstance;
    }

    public boolean isLogin() {
        // Signed in means a non-empty stored uid, so after logout, which stores "", this returns
        // false.
        return !getUid().isEmpty();
    }

    public String getUid() {
        return SharedPreferencesUtil.getInstance().getString(KEY_UID);
    }

    public String getToken() {
        return SharedPreferencesUtil.getInstance().getString(KEY_TOKEN);
    }

    public void login(String uid, String token) {
        SharedPreferencesUtil.getInstance().putString(KEY_UID, uid);
        SharedPreferencesUtil.getInstance().putString(KEY_TOKEN, token);
    }

    public void logout() {
        // Reuses login to overwrite uid and token with empty strings, then clears the saved user
        // JSON.
        login("", "");
        SharedPreferencesUtil.getInstance().saveUserBeanJson("");
    }

    /**
     * The signed-in user, as the server last sent it.
     */
    public UserInfo getUserBean() {
        return SharedPreferencesUtil.getInstance().readUserBean();
    }

    /**
     * The sign-in's uid and token as a query suffix for the H5 pages.
     */
    public String getH5Data() {
        // Starts with "&", so it must be appended to a URL that already has a query; uid 42 and
        // token abc give "&uid=42&token=abc".
        return "&uid=" + getUid() + "&token=" + getToken();
    }

    public AppConfigBean getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfigBean appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * All five are replaced together. Before the first call the strings are null and lng and lat
     * are 0.0.
     */
    public void setLocation(String city, String district, String street, double lng, double lat) {
        this.city = city;
        this.district = district;
        this.street = street;
        this.lng = lng;
        this.lat = lat;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public VideoInfo getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoInfo videoBean) {
        this.videoBean = videoBean;
    }

    public CommentBean getCommonBean() {
        return commonBean;
    }

    public void setCommonBean(CommentBean commonBean) {
        this.commonBean = commonBean;
    }

    /**
     * Before the first call choosedActivity is false, the name null and the id 0.
     */
    public void setActivity(boolean choosed, String name, int id) {
        this.choosedActivity = choosed;
        this.activityName = name;
        this.activityId = id;
    }

    public boolean isChoosedActivity() {
        return choosedActivity;
    }

    public String getActivityNmae() {
        return activityName;
    }

    public int getActivityId() {
        return activityId;
    }

    public boolean isCanUpload() {
        return canUpload;
    }

    public void setCanUpload(boolean canUpload) {
        this.canUpload = canUpload;
    }

    /**
     * Sets the player up for a video: its address and title.
     */
    public void setVideoBuild(SampleCoverVideo player, VideoInfo video) {
        player.setUp(video.getHref(), true, video.getTitle());
    }
}
