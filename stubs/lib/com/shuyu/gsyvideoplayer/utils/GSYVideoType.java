/*
 * Stand-in for GSYVideoPlayer's GSYVideoType: the render and show types.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int TEXTURE = 0;
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;
    public static final int SCREEN_TYPE_4_3 = 2;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    /**
     * The value is fixed here; the library returns whatever setRenderType last set.
     */
    public static int getRenderType() {
        return TEXTURE;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static int getShowType() {
        return sShowType;
    }
}
