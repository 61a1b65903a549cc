/*
 * An event that carries a comment text, the two user ids involved and a refresh flag; every field
 * can be changed after construction.
 */
package com.obnerio.phonelive.callback;

public class CommenEvent {


    private String uid;
    private String touid;
    private String commens;
    private boolean isRefresh;

    /**
     * The constructor takes touid before uid, the reverse of the field order. Swapping these
     * arguments compiles without error but exchanges the two ids.
     */
    public CommenEvent(String touid, String uid, String commens, boolean isRefresh) {
        this.touid = touid;
        this.commens = commens;
        this.isRefresh = isRefresh;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCommens() {
        return commens;
    }

    public void setCommens(String commens) {
        this.commens = commens;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
