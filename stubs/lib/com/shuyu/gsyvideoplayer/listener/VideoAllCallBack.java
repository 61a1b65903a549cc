/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack: the app only ever clears it.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
