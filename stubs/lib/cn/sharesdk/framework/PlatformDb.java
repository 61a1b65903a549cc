/*
 * Stand-in for ShareSDK's PlatformDb: what a platform knows of its signed-in user.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private final String mPlatformName;
    private final Map<String, String> mValues = new HashMap<>();

    public PlatformDb(String platformName) {
        mPlatformName = platformName;
    }

    public String getPlatformNname() {
        return mPlatformName;
    }

    public String get(String key) {
        return mValues.get(key);
    }

    public void put(String key, String value) {
        mValues.put(key, value);
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }
}
