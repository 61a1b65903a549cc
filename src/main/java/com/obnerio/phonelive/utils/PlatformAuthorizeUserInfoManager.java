/*
 * Starts a third-party sign-in through a ShareSDK Platform, with the caller's listener receiving
 * the result.
 */
package com.obnerio.phonelive.utils;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Signs in with a third-party platform through ShareSDK.
 */
public class PlatformAuthorizeUserInfoManager {

    private final Activity mActivity;

    public PlatformAuthorizeUserInfoManager(Activity activity) {
        mActivity = activity;
    }

    public void doAuthorize(Platform platform, PlatformActionListener listener) {
        // The listener is set before authorize so that the outcome reaches it.
        platform.setPlatformActionListener(listener);
        platform.authorize();
    }
}
