/*
 * Stand-in for OkGo's PostRequest: a form POST, its reply handed to the callback on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String mUrl;
    private final FormBody.Builder mBody = new FormBody.Builder();
    private Object mTag;

    public PostRequest(String url) {
        mUrl = url;
    }

    public PostRequest tag(Object tag) {
        mTag = tag;
        return this;
    }

    public PostRequest params(String key, String value) {
        mBody.add(key, value == null ? "" : value);
        return this;
    }

    public void execute(final StringCallback callback) {
        Request request = new Request.Builder().url(mUrl).tag(mTag).post(mBody.build()).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<String>(null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body().string();
                // Every status outside 200 to 299 goes to onError here; OkGo itself sends only 404
                // and 500 or above there and hands other codes to onSuccess.
                boolean ok = response.isSuccessful();
                deliver(callback, new Response<>(body, ok ? null : new IOException("HTTP " + response.code())), ok);
            }
        });
    }

    private void deliver(final StringCallback callback, final Response<String> response, final boolean ok) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
