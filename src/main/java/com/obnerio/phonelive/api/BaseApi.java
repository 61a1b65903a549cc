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

    /**
     * Signs in: data holds uid, token and the user.
     */
    public static void login(String account, String password, NewCallback callback) {
        execute(request("login")
                .params("account", account)
                .params("password", password), callback);
    }

    /**
     * The home page: banners, ads and sections.
     */
    public static void getHomeVideoList(NewCallback callback) {
        execute(request("getHomeVideoList"), callback);
    }

    /**
     * The hot ranking, after the video with id offset.
     */
    public static void getVideoList(int offset, int count, NewCallback callback) {
        execute(request("getVideoList")
                .params("offset", String.valueOf(offset))
                .params("count", String.valueOf(count)), callback);
    }

    /**
     * The newest videos, after the video with id offset.
     */
    public static void getNewVideoList(int offset, NewCallback callback) {
        execute(request("getNewVideoList")
                .params("offset", String.valueOf(offset)), callback);
    }

    /**
     * The sub-areas of an area; "0" is the top level.
     */
    public static void getArea(String code, NewCallback callback) {
        execute(request("getArea")
                .params("code", code), callback);
    }

    /**
     * The activities, after the one with id offset.
     */
    public static void getActivityList(int offset, int count, NewCallback callback) {
        execute(request("getActivityList")
                .params("offset", String.valueOf(offset))
                .params("count", String.valueOf(count)), callback);
    }

    /**
     * An area's videos of one category.
     */
    public static void getCityVideoList(int offset, String code, String category, NewCallback callback) {
        execute(request("getCityVideoList")
                .params("offset", String.valueOf(offset))
                .params("code", code)
                .params("category", category), callback);
    }

    /**
     * The hot search list.
     */
    public static void hotSearch(NewCallback callback) {
        execute(request("hotSearch"), callback);
    }

    /**
     * The videos whose titles hold the keyword.
     */
    public static void getVideoSearch(String keyword, int offset, NewCallback callback) {
        execute(request("videoSearch")
                .params("keyword", keyword)
                .params("offset", String.valueOf(offset)), callback);
    }

    /**
     * Videos the user may like.
     */
    public static void guessLikeVideos(int offset, int count, NewCallback callback) {
        execute(request("guessLikeVideos")
                .params("offset", String.valueOf(offset))
                .params("count", String.valueOf(count)), callback);
    }

    /**
     * One video: code 1000 when it is gone.
     */
    public static void getVideo(String video_id, NewCallback callback) {
        execute(request("getVideo")
                .params("video_id", video_id), callback);
    }

    /**
     * A video's comments, or a comment's replies.
     */
    public static void getComments(int offset, String video_id, String parent_id, NewCallback callback) {
        execute(request("getComments")
                .params("offset", String.valueOf(offset))
                .params("video_id", video_id)
                .params("parent_id", parent_id), callback);
    }

    /**
     * Comments on a video, or replies to a comment.
     */
    public static void setComment(String video_id, String content, String parent_id, NewCallback callback) {
        execute(request("setComment")
                .params("video_id", video_id)
                .params("content", content)
                .params("parent_id", parent_id), callback);
    }

    /**
     * Likes ("on") or unlikes ("off") a comment.
     */
    public static void setCommentLike(String comment_id, String video_id, String type, NewCallback callback) {
        execute(request("setCommentLike")
                .params("comment_id", comment_id)
                .params("video_id", video_id)
                .params("type", type), callback);
    }

    /**
     * Likes ("on") or unlikes ("off") a video.
     */
    public static void setVideoLike(String video_id, String type, NewCallback callback) {
        execute(request("addLike")
                .params("video_id", video_id)
                .params("type", type), callback);
    }

    /**
     * Counts a share: code 0 on success.
     */
    public static void setVideoShare(String video_id, NewCallback callback) {
        execute(request("setVideoShare")
                .params("video_id", video_id), callback);
    }

    /**
     * A user's profile, counts and follow state.
     */
    public static void getUserHome(String touid, NewCallback callback) {
        execute(request("getUserHome")
                .params("touid", touid), callback);
    }

    /**
     * A user's works, after the video with id offset.
     */
    public static void getHomeVideo(String touid, int offset, NewCallback callback) {
        execute(request("getHomeVideo")
                .params("touid", touid)
                .params("offset", String.valueOf(offset)), callback);
    }

    /**
     * An activity: code 1001 when it is gone.
     */
    public static void getActivity(String activity_id, NewCallback callback) {
        execute(request("getActivity")
                .params("activity_id", activity_id), callback);
    }

    /**
     * An activity's videos.
     */
    public static void getUserVideo(int offset, int count, String activity_id, NewCallback callback) {
        execute(request("getUserVideo")
                .params("offset", String.valueOf(offset))
                .params("count", String.valueOf(count))
                .params("activity_id", activity_id), callback);
    }

    /**
     * The activities' videos, most liked first.
     */
    public static void getActivityHotList(int offset, int count, int loaded, NewCallback callback) {
        execute(request("getActivityHotList")
                .params("offset", String.valueOf(offset))
                .params("count", String.valueOf(count))
                .params("loaded", String.valueOf(loaded)), callback);
    }

    /**
     * The activities' videos, newest first.
     */
    public static void getActivityNewList(int offset, int count, NewCallback callback) {
        execute(request("getActivityNewList")
                .params("offset", String.valueOf(offset))
                .params("count", String.valueOf(count)), callback);
    }

    /**
     * Videos nearest to the place first.
     */
    public static void getNearbyVideos(int offset, int count, double lng, double lat, NewCallback callback) {
        execute(request("getNearbyVideos")
                .params("offset", String.valueOf(offset))
                .params("count", String.valueOf(count))
                .params("lng", String.valueOf(lng))
                .params("lat", String.valueOf(lat)), callback);
    }

    /**
     * Changes the signed-in user's name and signature.
     */
    public static void updateUserInfo(String nickname, String signature, NewCallback callback) {
        execute(request("updateUserInfo")
                .params("nickname", nickname)
                .params("signature", signature), callback);
    }

    /**
     * The me page's invite image and its target.
     */
    public static void getUserAd(NewCallback callback) {
        execute(request("getUserAd"), callback);
    }

    /**
     * The users I follow.
     */
    public static void getFollowsList(int offset, NewCallback callback) {
        execute(request("getFollowsList")
                .params("offset", String.valueOf(offset)), callback);
    }

    /**
     * The users who follow me.
     */
    public static void getFansList(int offset, NewCallback callback) {
        execute(request("getFansList")
                .params("offset", String.valueOf(offset)), callback);
    }

    /**
     * The videos I liked.
     */
    public static void getLikeVideos(int offset, NewCallback callback) {
        execute(request("getLikeVideos")
                .params("offset", String.valueOf(offset)), callback);
    }

    /**
     * My comments.
     */
    public static void getCommentMessages(int offset, NewCallback callback) {
        execute(request("getCommentMessages")
                .params("offset", String.valueOf(offset)), callback);
    }

    /**
     * The system notices.
     */
    public static void pullNotify(int offset, NewCallback callback) {
        execute(request("pullNotify")
                .params("offset", String.valueOf(offset)), callback);
    }

    /**
     * Marks a notice read.
     */
    public static void changeNotifyStatus(String notify_id, NewCallback callback) {
        execute(request("changeNotifyStatus")
                .params("notify_id", notify_id), callback);
    }

    /**
     * The likes my videos received.
     */
    public static void praiseLists(int offset, NewCallback callback) {
        execute(request("praiseLists")
                .params("offset", String.valueOf(offset)), callback);
    }

    /**
     * The comments that mention me.
     */
    public static void atLists(int offset, NewCallback callback) {
        execute(request("atLists")
                .params("offset", String.valueOf(offset)), callback);
    }

    /**
     * Deletes one of my videos.
     */
    public static void videoDel(String video_id, NewCallback callback) {
        execute(request("videoDel")
                .params("video_id", video_id), callback);
    }

    /**
     * The signed-in user, with the verification state.
     */
    public static void getBaseInfo(NewCallback callback) {
        execute(request("getBaseInfo"), callback);
    }

    /**
     * The newest version of the app.
     */
    public static void appUpdate(String version, NewCallback callback) {
        execute(request("appUpdate")
                .params("version", version), callback);
    }

    /**
     * The wallet.
     */
    public static void getProfit(NewCallback callback) {
        execute(request("getProfit"), callback);
    }

    /**
     * The withdrawals, after the one with id offset.
     */
    public static void getCashRecord(int offset, int count, NewCallback callback) {
        execute(request("getCashRecord")
                .params("offset", String.valueOf(offset))
                .params("count", String.valueOf(count)), callback);
    }

    /**
     * Adds a withdrawal account: way 2 is WeChat.
     */
    public static void addCashAccount(String openid, String account, int way, NewCallback callback) {
        execute(request("GetUserAccountList")
                .params("openid", openid)
                .params("account", account)
                .params("way", String.valueOf(way)), callback);
    }

    /**
     * Withdraws to an account.
     */
    public static void doCash(String money, String account_id, NewCallback callback) {
        execute(request("setCash")
                .params("money", money)
                .params("account_id", account_id), callback);
    }

    /**
     * Temporary credentials for the COS upload.
     */
    public static void getFederationToken(NewCallback callback) {
        execute(request("getFederationToken"), callback);
    }

    /**
     * Where and how the upload's files are stored.
     */
    public static void getSdkToken(String wm_cover_name, String wm_video_name, String cover_name, String video_name, NewCallback callback) {
        execute(request("getSdkToken")
                .params("wm_cover_name", wm_cover_name)
                .params("wm_video_name", wm_video_name)
                .params("cover_name", cover_name)
                .params("video_name", video_name), callback);
    }

    /**
     * Publishes an uploaded video.
     */
    public static void uploadVideo(int activity_id, String title, String video_url, String cover_url, boolean add_city, NewCallback callback) {
        execute(request("uploadVideo")
                .params("activity_id", String.valueOf(activity_id))
                .params("title", title)
                .params("video_url", video_url)
                .params("cover_url", cover_url)
                .params("add_city", String.valueOf(add_city)), callback);
    }

    /**
     * Follows ("on") or unfollows ("off") a user; the callback gets the new follow state, 1
     * following, or null on failure.
     */
    public static void setAttention(String touid, String type, final CommonCallback<Integer> callback) {
        execute(request("setAttent").params("touid", touid).params("type", type), new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                callback.callback(code == 1 ? JSON.parseObject(data).getInteger("is_attent") : null);
            }

            @Override
            public void onError() {
                callback.callback(null);
            }
        });
    }

    /**
     * A token for Baidu's AI services, from Baidu's OAuth service; the reply is Baidu's own JSON.
     */
    public static void getBaiduToken(StringCallback callback) {
        OkGo.post(Cons.baiduUrl(Cons.BAIDU_HOST + "oauth/2.0/token")).tag("getBaiduToken")
                .params("grant_type", "client_credentials")
                .params("client_id", Cons.BAIDU_API_KEY)
                .params("client_secret", Cons.BAIDU_SECRET_KEY)
                .execute(callback);
    }

    /**
     * What a recognised scene opens: code 200 with the action as JSON text.
     */
    public static void getScan(String keyword, String word1, String word2, String word3, StringCallback callback) {
        request("getScan").params("keyword", keyword).params("word1", word1)
                .params("word2", word2).params("word3", word3).execute(callback);
    }

    public static void cancel(String tag) {
        OkGo.getInstance().cancelTag(tag);
    }
}
