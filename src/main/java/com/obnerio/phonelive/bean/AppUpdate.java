/*
 * Carries app version-update information as a mutable bean with one getter and setter per field
 * and no logic of its own. Every field is a String, so callers parse or compare version values
 * themselves.
 */
package com.obnerio.phonelive.bean;

/**
 * APP版本更新信息bean
 */

public class AppUpdate {
    /**
     * Each field stays null until it is set, and each getter returns it as stored, with no
     * default.
     */
    private String app_driver;
    private String app_version;
    private String app_store;//应用市场版本号
    private String app_url;
    private String app_desc;

    public String getApp_driver() {
        return app_driver;
    }

    public void setApp_driver(String app_driver) {
        this.app_driver = app_driver;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getApp_store() {
        return app_store;
    }

    public void setApp_store(String app_store) {
        this.app_store = app_store;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }
}
