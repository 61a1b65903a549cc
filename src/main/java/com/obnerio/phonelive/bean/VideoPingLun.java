package com.obnerio.phonelive.bean;

/**
 * The reward a comment earned; event_exe is JSON text of an EventExeBean.
 */
public class VideoPingLun {

    private String event_exe;

    public String getEvent_exe() {
        return event_exe;
    }

    public void setEvent_exe(String event_exe) {
        this.event_exe = event_exe;
    }

    /**
     * The reward, as event_exe's text holds it.
     */
    public static class EventExeBean extends VideoShare.EventExeBean {
    }
}
