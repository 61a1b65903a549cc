/*
 * Wraps one VideoInfo under the ad field, which is null until set.
 */
package com.obnerio.phonelive.bean;

public class MyAdBean {

    private VideoInfo ad;

    public VideoInfo getAd() {
        return ad;
    }

    public void setAd(VideoInfo ad) {
        this.ad = ad;
    }

}
