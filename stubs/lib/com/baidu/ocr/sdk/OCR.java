/*
 * Stand-in for the Baidu OCR SDK's OCR client: it takes a token from Baidu's OAuth service and
 * sends pictures to the accurate recognition service, at Baidu's host or at the host that the
 * "baidu.host" system property names. Replies come on the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OCR {

    private static OCR sInstance;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private String mToken;

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    private static String host() {
        return System.getProperty("baidu.host", "https://aip.baidubce.com/");
    }

    /**
     * The context goes unused and the token request carries only grant_type, with no client
     * credentials; the SDK instead uses the context to read the app's license file and sends the
     * keys from it.
     */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        post("oauth/2.0/token", new FormBody.Builder().add("grant_type", "client_credentials").build(), new Reply() {
            @Override
            public void handle(String body) throws JSONException {
                mToken = new JSONObject(body).getString("access_token");
                final AccessToken token = new AccessToken(mToken);
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(token);
                    }
                });
            }
        }, listener);
    }

    public void recognizeAccurateBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String image = Base64.encodeToString(Files.readAllBytes(params.getImageFile().toPath()), Base64.NO_WRAP);
                    post("rest/2.0/ocr/v1/accurate_basic?access_token=" + mToken, new FormBody.Builder().add("image", image).build(), new Reply() {
                        @Override
                        public void handle(final String body) {
                            mMain.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onResult(new GeneralResult(body));
                                }
                            });
                        }
                    }, listener);
                } catch (IOException e) {
                    fail(listener, e.getMessage());
                }
            }
        }).start();
    }

    private interface Reply {
        void handle(String body) throws JSONException;
    }

    private void post(final String path, final RequestBody body, final Reply reply, final OnResultListener<?> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Response response = CLIENT.newCall(new Request.Builder().url(host() + path).post(body).build()).execute()) {
                    if (!response.isSuccessful()) {
                        fail(listener, "HTTP " + response.code());
                        return;
                    }
                    reply.handle(response.body().string());
                } catch (IOException | JSONException e) {
                    fail(listener, e.getMessage());
                }
            }
        }).start();
    }

    private void fail(final OnResultListener<?> listener, final String message) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(message));
            }
        });
    }
}
