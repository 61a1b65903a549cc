package com.obnerio.phonelive.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.obnerio.phonelive.bean.AppConfigBean;
import com.obnerio.phonelive.callback.CommonCallback;
import com.obnerio.phonelive.callback.NewCallback;

/**
 * The server's calls. Each is tagged with its own name, sends the signed-in uid and token, and
 * answers on the main thread.
 */
public class BaseApi {

    private static PostRequest request(String method) {
        return OkGo.post(Cons.BASE_URL + method).tag(method)
                .params("uid", Constants.getInstance().getUid())
                .params("token", Constants.getInstance().getToken());
    }

    private static void execute(PostRequest request, final NewCallback callback) {
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject reply;
                try {
                    reply = JSON.parseObject(response.body());
                } catch (JSONException e) {
                    callback.onError();
                    return;
                }
                callback.onSuccess(reply.getIntValue("code"), reply.getString("msg"), reply.getString("data"));
            }

            @Override
            public void onError(Response<String> response) {
                callback.onError();
            }
        });
    }

    /**
     * Parses the data of a reply with code 1 into the callback's bean, or hands it null.
     */
    private static <T> void execute(PostRequest request, final Class<T> type, final CommonCallback<T> callback) {
        execute(request, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                callback.callback(code == 1 ? JSON.parseObject(data, type) : null);
            }

            @Override
            public void onError() {
                callback.callback(null);
            }
        });
    }

    public static void getConfig(final CommonCallback<AppConfigBean> callback) {
        execute(request("getConfig"), AppConfigBean.class, new CommonCallback<AppConfigBean>() {
            @Override
            public void callback(AppConfigBean bean) {
                if (bean != null) {
                    Constants.getInstance().setAppConfig(bean);
                }
                callback.callback(bean);
            }
        });
    }

    public static void cancel(String tag) {
        OkGo.getInstance().cancelTag(tag);
    }
}
