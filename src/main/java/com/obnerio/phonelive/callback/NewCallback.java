package com.obnerio.phonelive.callback;

/**
 * A server reply: its code, message and data (as JSON text).
 */
public abstract class NewCallback {

    public abstract void onSuccess(int code, String msg, String data);

    /**
     * The request failed before a reply came.
     */
    public void onError() {
    }
}
