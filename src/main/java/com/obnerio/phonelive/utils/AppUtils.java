/*
 * Reads the running app's version name from the package manager and returns it wrapped in an
 * AppInfo.
 */
package com.obnerio.phonelive.utils;

import android.content.pm.PackageManager;

import com.obnerio.phonelive.App;

public class AppUtils {

    /**
     * The installed app's package information.
     */
    public static AppInfo getAppInfo() {
        try {
            // Flags 0 asks for the basic package info only, which is enough for versionName.
            return new AppInfo(App.getInstance().getPackageManager()
                    .getPackageInfo(App.getInstance().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should always succeed, so the checked exception
            // becomes an unchecked one and callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static class AppInfo {
        private final String versionName;

        AppInfo(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
