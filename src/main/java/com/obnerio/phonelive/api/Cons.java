package com.obnerio.phonelive.api;

import android.os.Environment;

/**
 * Settings: where the app finds its server.
 */
public class Cons {

    /**
     * The backend's address; tests and the start point it at the backend stand-in.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * The update check's host, as SettingActivity names it, and the address it is sent to.
     */
    public static String UPDATE_HOST = "https://api.example/";
    public static String UPDATE_SERVER = UPDATE_HOST;

    /**
     * Baidu's AI services' host, and the address it is sent to.
     */
    public static String BAIDU_HOST = "https://aip.baidubce.com/";
    public static String BAIDU_SERVER = BAIDU_HOST;

    /**
     * The Baidu AI key pair the token is asked with.
     */
    public static String BAIDU_API_KEY = "";
    public static String BAIDU_SECRET_KEY = "";

    /**
     * A Baidu AI address, sent to BAIDU_SERVER.
     */
    public static String baiduUrl(String url) {
        return url.startsWith(BAIDU_HOST) ? BAIDU_SERVER + url.substring(BAIDU_HOST.length()) : url;
    }

    /**
     * Where a downloaded update is saved.
     */
    public static String APK_PATH = Environment.getExternalStorageDirectory() + "/phonelive/";
}
