/*
 * Reads and writes the app's key-value settings in the "phonelive" preferences file: a first-run
 * flag, plain strings, and the signed-in user stored as JSON text.
 */
package com.obnerio.phonelive.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.obnerio.phonelive.App;
import com.obnerio.phonelive.bean.UserInfo;

public class SharedPreferencesUtil {

    private static final String KEY_FIRST = "isFirst";
    private static final String KEY_USER = "user";
    /**
     * Created lazily in getInstance; synchronized there so that two threads cannot create two
     * instances.
     */
    private static SharedPreferencesUtil sInstance;

    private SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("phonelive", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreferencesUtil();
        }
        return sInstance;
    }

    public boolean getIsFIrst() {
        // Defaults to true, so a fresh install counts as the first run until isFisrtIn(false) is
        // saved.
        return preferences().getBoolean(KEY_FIRST, true);
    }

    public void isFisrtIn(boolean first) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences().edit().putBoolean(KEY_FIRST, first).apply();
    }

    public String getString(String key) {
        // A missing key gives "" rather than null, so callers test isEmpty.
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void saveUserBeanJson(String json) {
        putString(KEY_USER, json);
    }

    /**
     * The saved user, or null when none is saved.
     */
    public UserInfo readUserBean() {
        String json = getString(KEY_USER);
        // Saving "" as the user JSON therefore reads back as no user.
        return json.isEmpty() ? null : JSON.parseObject(json, UserInfo.class);
    }
}
