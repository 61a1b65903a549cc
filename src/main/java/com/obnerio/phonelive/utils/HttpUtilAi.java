package com.obnerio.phonelive.utils;

import com.obnerio.phonelive.api.Cons;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A blocking POST to Baidu's AI services, with the access token; the Baidu host that api.Cons
 * names is sent to the address that it maps to.
 */
public class HttpUtilAi {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static String post(String url, String accessToken, String contentType, String body) throws Exception {
        Request request = new Request.Builder()
                .url(Cons.baiduUrl(url) + "?access_token=" + accessToken)
                .post(RequestBody.create(MediaType.parse(contentType), body))
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
