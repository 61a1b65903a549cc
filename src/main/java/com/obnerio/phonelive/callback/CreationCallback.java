package com.obnerio.phonelive.callback;

/**
 * Asks the works list to reload, as after an upload.
 */
public class CreationCallback {

    private final boolean refresh;

    public CreationCallback(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
