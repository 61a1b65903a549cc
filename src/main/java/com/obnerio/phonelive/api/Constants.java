package com.obnerio.phonelive.api;

import com.obnerio.phonelive.bean.AppConfigBean;
import com.obnerio.phonelive.utils.SharedPreferencesUtil;

/**
 * The session: who is signed in, the app config and the device's location.
 */
public class Constants {

    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "token";
    private static final Constants sInstance = new Constants();

    private AppConfigBean appConfig;
    private String city;
    private String district;
    private String street;
    private double lng;
    private double lat;

    public static Constants getInstance() {
        return sInstance;
    }

    public boolean isLogin() {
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
        login("", "");
    }

    public AppConfigBean getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfigBean appConfig) {
        this.appConfig = appConfig;
    }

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
}
