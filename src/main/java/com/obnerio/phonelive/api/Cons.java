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
     * Where a downloaded update is saved.
     */
    public static String APK_PATH = Environment.getExternalStorageDirectory() + "/phonelive/";
}
