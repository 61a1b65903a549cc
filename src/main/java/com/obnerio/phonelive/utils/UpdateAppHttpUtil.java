/*
 * Performs the update library's HTTP requests over a shared OkHttp client. GET and POST build a
 * query or form from the parameter map and hand the request to send. Download streams the reply
 * body to a file. Every request address first passes through resolve, so the update host is
 * replaced by its server. Failures, replies and finished downloads are posted to the main thread.
 * Download progress is reported on OkHttp's background thread.
 */
package com.obnerio.phonelive.utils;

import com.obnerio.phonelive.api.Cons;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update check's HTTP, on OkHttp: the update host that api.Cons names is sent to the address
 * that it maps to, and replies come on the main thread.
 */
public class UpdateAppHttpUtil implements HttpManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * A handler on the main looper carries results from OkHttp's worker threads back to the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String resolve(String url) {
        // Only a URL beginning with UPDATE_HOST is changed: that prefix is replaced by
        // UPDATE_SERVER and the rest kept, e.g. UPDATE_HOST + "/check" becomes UPDATE_SERVER +
        // "/check". Any other URL is passed through.
        return url.startsWith(Cons.UPDATE_HOST) ? Cons.UPDATE_SERVER + url.substring(Cons.UPDATE_HOST.length()) : url;
    }

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException on a malformed address, before any request
        // is made.
        HttpUrl.Builder query = HttpUrl.get(resolve(url)).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // addQueryParameter encodes each key and value, so the map may hold raw text.
            query.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(query.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Each pair goes into a URL-encoded form body.
            form.add(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(resolve(url)).post(form.build()).build(), callBack);
    }

    private static void send(Request request, final Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The error message alone is passed on; it may be null for some
                        // exceptions.
                        callBack.onError(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread, because reading it on the main
                // thread is not allowed, and it is delivered whatever the status code.
                final String body = response.body().string();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(body);
                    }
                });
            }
        });
    }

    @Override
    public void download(String url, final String path, final String fileName, final FileCallback callback) {
        // onBefore runs on the caller's thread before the request is queued.
        callback.onBefore();
        CLIENT.newCall(new Request.Builder().url(resolve(url)).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final File file = new File(path, fileName);
                // The target folder is created if needed; the file is then created or overwritten.
                file.getParentFile().mkdirs();
                // contentLength is -1 when the server gives no length, and then progress is
                // reported as 0.
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Progress is a fraction of the total, e.g. 250 of 1000 bytes gives 0.25;
                        // these calls are not posted, so the callback runs on the worker thread.
                        callback.onProgress(total > 0 ? (float) done / total : 0, total);
                    }
                }
                // The finished file is posted only after the try block has closed both streams.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(file);
                    }
                });
            }
        });
    }
}
