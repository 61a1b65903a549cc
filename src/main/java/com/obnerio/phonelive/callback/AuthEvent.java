/*
 * An event that carries one refresh flag, set at construction and changeable afterwards.
 */
package com.obnerio.phonelive.callback;

public class AuthEvent {
    private boolean isRefresh;

    public AuthEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
