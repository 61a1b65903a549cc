/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: the members the app calls,
 * with the HTTP work handed to OkHttp.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo sInstance = new OkGo();
    private final OkHttpClient mClient = new OkHttpClient();

    public static OkGo getInstance() {
        return sInstance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    public void cancelTag(Object tag) {
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
