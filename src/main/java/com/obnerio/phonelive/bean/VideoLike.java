/*
 * Carries a like's reward in VideoShare's EventExeBean shape, so like and share replies read the
 * same nested fields.
 */
package com.obnerio.phonelive.bean;

/**
 * The reward a like earned.
 */
public class VideoLike {

    private VideoShare.EventExeBean event_exe;

    public VideoShare.EventExeBean getEvent_exe() {
        return event_exe;
    }

    public void setEvent_exe(VideoShare.EventExeBean event_exe) {
        this.event_exe = event_exe;
    }
}
