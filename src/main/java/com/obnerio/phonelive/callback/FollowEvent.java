/*
 * An event that carries a target user id, an int follow state and a refresh flag, all settable
 * after construction. The int is stored exactly as given, and whoever receives the event
 * interprets its value.
 */
package com.obnerio.phonelive.callback;

public class FollowEvent {

    private String touid;
    private int isAttention;
    private boolean isRefresh;

    public FollowEvent(String touid, int isAttention, boolean isRefresh) {
        this.touid = touid;
        this.isAttention = isAttention;
        this.isRefresh = isRefresh;
    }

    public int getIsAttention() {
        return isAttention;
    }
    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }
    /**
     * Despite the parameter name, this method sets isAttention.
     */
    public void setIsAttention(int likes) {
        this.isAttention = likes;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
