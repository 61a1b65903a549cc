/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: the sharing and sign-in service
 * cannot be reached, so its platforms complete each share through the listener.
 */
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }
}
