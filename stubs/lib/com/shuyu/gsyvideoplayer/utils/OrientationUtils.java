/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer), which no registry
 * serves: the app only holds a field of this type.
 */
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
}
