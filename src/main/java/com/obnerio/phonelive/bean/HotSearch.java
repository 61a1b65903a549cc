/*
 * Holds one list of VideoInfo under video_list, which is null until set.
 */
package com.obnerio.phonelive.bean;

import java.util.List;

public class HotSearch {

    private List<VideoInfo> video_list;

    public List<VideoInfo> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<VideoInfo> video_list) {
        this.video_list = video_list;
    }
}
