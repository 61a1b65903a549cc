/*
 * An event that asks for a refresh of user data. needFresh starts as true. The no-arg constructor
 * leaves type at 0; the other constructor stores the given value, for example TYPE_EDIT_PROFILE.
 */
package com.obnerio.phonelive.callback;

public class NeedRefreshUserDataEvent {

    public static final int TYPE_EDIT_PROFILE = 1;

    private int type;
    private boolean needFresh = true;

    public NeedRefreshUserDataEvent() {

    }

    public NeedRefreshUserDataEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isNeedFresh() {
        return needFresh;
    }

    public void setNeedFresh(boolean needFresh) {
        this.needFresh = needFresh;
    }
}
