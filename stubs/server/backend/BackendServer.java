/*
 * Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 whose starting data
 * is data.json beside it. Its state lives in memory and the calls change it. Tests and the start
 * run it in-process on a free port; `main` runs it alone.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class BackendServer {

    /** A call: the request's parameters in, the reply out. */
    interface Call {
        Reply handle(Map<String, String> params);
    }

    static class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private final HttpServer mServer;
    private final JSONObject mData;
    private final Map<String, Call> mCalls = new HashMap<>();
    private final Map<String, byte[]> mObjects = new HashMap<>();
    private final java.util.Set<String> mUploadTokens = new java.util.HashSet<>();
    private final java.util.Set<String> mBaiduTokens = new java.util.HashSet<>();

    public BackendServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String host = "http://127.0.0.1:" + mServer.getAddress().getPort();
        mData = JSON.parseObject(new String(read(resource("data.json")), StandardCharsets.UTF_8).replace("{host}", host));
        mServer.createContext("/", this::handle);
        register();
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + server.url());
    }

    /** The address the app is pointed at, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    /** The server's state, for tests to read and set. */
    public JSONObject data() {
        return mData;
    }

    /** The objects uploaded to the COS stand-in, by their path. */
    public synchronized Map<String, byte[]> objects() {
        return new HashMap<>(mObjects);
    }

    public void stop() {
        mServer.stop(0);
    }

    private void register() {
        mCalls.put("getConfig", p -> ok(mData.get("config")));
        mCalls.put("login", p -> {
            for (JSONObject user : list("users")) {
                if (user.getString("account").equals(p.get("account")) && user.getString("password").equals(p.get("password"))) {
                    JSONObject data = userJson(user, user.getString("uid"));
                    data.put("uid", user.getString("uid"));
                    data.put("token", user.getString("token"));
                    return ok(data);
                }
            }
            return fail(0, "账号或密码错误");
        });
        mCalls.put("getHomeVideoList", p -> {
            String me = me(p);
            JSONObject data = new JSONObject();
            data.put("banner_list", mData.get("banners"));
            data.put("ad_list", mData.get("ads"));
            data.put("hot_video_list", videos(me, v -> true, byDesc("views"), 0, 6));
            data.put("new_video_list", videos(me, v -> true, byDesc("id"), 0, 4));
            data.put("city_video_list", videos(me, v -> !v.getString("area_code").isEmpty(), byDesc("likes"), 0, 4));
            return ok(data);
        });
        mCalls.put("getVideoList", p -> ok(wrap("video_list", videos(me(p), v -> true, byDesc("views"), num(p, "offset"), 20))));
        mCalls.put("getNewVideoList", p -> ok(wrap("video_list", videos(me(p), v -> true, byDesc("id"), num(p, "offset"), 20))));
        mCalls.put("getArea", p -> ok(wrap("city_list", page(filter(list("areas"), a -> a.getString("parent").equals(p.get("code"))), 0, Integer.MAX_VALUE))));
        mCalls.put("getCityVideoList", p -> ok(wrap("video_list", videos(me(p), v -> v.getString("area_code").equals(p.get("code"))
                && v.getString("category").equals(p.get("category")), byDesc("id"), num(p, "offset"), 20))));
        mCalls.put("hotSearch", p -> ok(wrap("video_list", videos(me(p), v -> mData.getJSONArray("hot_search").contains(v.getIntValue("id")), byDesc("views"), 0, 20))));
        mCalls.put("videoSearch", p -> ok(wrap("video_list", videos(me(p), v -> v.getString("title").contains(p.get("keyword")), byDesc("id"), num(p, "offset"), 20))));
        mCalls.put("guessLikeVideos", p -> ok(wrap("video_list", videos(me(p), v -> true, byDesc("likes"), num(p, "offset"), num(p, "count")))));
        mCalls.put("getVideo", p -> {
            JSONObject video = find("videos", "id", p.get("video_id"));
            if (video == null) {
                return fail(1000, "视频已下架");
            }
            String me = me(p);
            JSONObject info = videoJson(video, me);
            info.put("works_list", videos(me, v -> v.getString("uid").equals(video.getString("uid"))
                    && v.getIntValue("id") != video.getIntValue("id"), byDesc("id"), 0, 20));
            JSONObject data = (JSONObject) info.clone();
            data.put("video_info", info);
            return ok(data);
        });
        mCalls.put("getComments", p -> {
            String me = me(p);
            List<JSONObject> comments = filter(list("comments"), c -> c.getString("video_id").equals(p.get("video_id"))
                    && c.getString("parent_id").equals(p.get("parent_id")));
            JSONArray page = page(sorted(comments, byDesc("id")), num(p, "offset"), 20);
            for (int i = 0; i < page.size(); i++) {
                page.set(i, commentJson(page.getJSONObject(i), me));
            }
            JSONObject data = wrap("comment_list", page);
            data.put("count", comments.size());
            return ok(data);
        });
        mCalls.put("setComment", p -> {
            String me = me(p);
            JSONObject video = find("videos", "id", p.get("video_id"));
            if (me.isEmpty() || video == null || p.get("content").trim().isEmpty()) {
                return fail(0, me.isEmpty() ? "请先登录" : "评论失败");
            }
            JSONObject comment = new JSONObject();
            comment.put("id", nextId("comments"));
            comment.put("video_id", video.getString("id"));
            comment.put("uid", me);
            comment.put("content", p.get("content"));
            comment.put("parent_id", p.get("parent_id"));
            comment.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            comment.put("likes", 0);
            mData.getJSONArray("comments").add(comment);
            if ("0".equals(p.get("parent_id"))) {
                video.put("comments", video.getIntValue("comments") + 1);
            }
            return new Reply(1, "评论成功", wrap("event_exe", reward(video).toJSONString()));
        });
        mCalls.put("setCommentLike", p -> {
            String me = me(p);
            JSONObject comment = find("comments", "id", p.get("comment_id"));
            if (me.isEmpty() || comment == null) {
                return fail(2, "请先登录");
            }
            if (comment.getString("uid").equals(me)) {
                return fail(0, "不能给自己点赞");
            }
            return toggle("comment_likes", me, "comment_id", comment, p.get("type"));
        });
        mCalls.put("addLike", p -> {
            String me = me(p);
            JSONObject video = find("videos", "id", p.get("video_id"));
            if (me.isEmpty() || video == null) {
                return fail(2, "请先登录");
            }
            if (video.getString("uid").equals(me)) {
                return fail(0, "不能给自己点赞");
            }
            toggle("likes", me, "video_id", video, p.get("type"));
            return ok(wrap("event_exe", reward(video)));
        });
        mCalls.put("setVideoShare", p -> {
            JSONObject video = find("videos", "id", p.get("video_id"));
            if (video == null) {
                return fail(1000, "视频已下架");
            }
            video.put("shares", video.getIntValue("shares") + 1);
            return new Reply(0, "", wrap("event_exe", reward(video)));
        });
        mCalls.put("setAttent", p -> {
            String me = me(p);
            if (me.isEmpty() || find("users", "uid", p.get("touid")) == null) {
                return fail(2, "请先登录");
            }
            JSONObject follow = find2("follows", "uid", me, "touid", p.get("touid"));
            if ("on".equals(p.get("type")) && follow == null) {
                JSONObject added = new JSONObject();
                added.put("uid", me);
                added.put("touid", p.get("touid"));
                added.put("id", nextId("follows"));
                mData.getJSONArray("follows").add(added);
            } else if ("off".equals(p.get("type")) && follow != null) {
                mData.getJSONArray("follows").remove(follow);
            }
            return ok(wrap("is_attent", "on".equals(p.get("type")) ? 1 : 0));
        });
        mCalls.put("getUserHome", p -> {
            JSONObject user = find("users", "uid", p.get("touid"));
            return user == null ? fail(0, "用户不存在") : ok(userJson(user, me(p)));
        });
        mCalls.put("getHomeVideo", p -> {
            JSONObject user = find("users", "uid", p.get("touid"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            JSONObject data = wrap("author_info", authorJson(user));
            data.put("works_list", videos(me(p), v -> v.getString("uid").equals(p.get("touid")), byDesc("id"), num(p, "offset"), 20));
            return ok(data);
        });
        mCalls.put("getActivity", p -> {
            JSONObject activity = find("activities", "id", p.get("activity_id"));
            if (activity == null) {
                return fail(1001, "活动已结束");
            }
            JSONObject info = (JSONObject) activity.clone();
            info.put("nowtime", String.valueOf(System.currentTimeMillis() / 1000));
            info.put("author_info", authorJson(find("users", "uid", activity.getString("uid"))));
            info.put("is_attent", find2("follows", "uid", me(p), "touid", activity.getString("uid")) != null ? 1 : 0);
            return ok(wrap("activity_info", info));
        });
        mCalls.put("getUserVideo", p -> ok(wrap("video_list", videos(me(p), v -> v.getString("activity_id").equals(p.get("activity_id")),
                byDesc("id"), num(p, "offset"), num(p, "count")))));
        mCalls.put("getActivityHotList", p -> ok(wrap("video_list", videos(me(p), v -> v.getIntValue("activity_id") != 0,
                byDesc("likes"), num(p, "offset"), num(p, "count")))));
        mCalls.put("getActivityNewList", p -> ok(wrap("video_list", videos(me(p), v -> v.getIntValue("activity_id") != 0,
                byDesc("id"), num(p, "offset"), num(p, "count")))));
        mCalls.put("getNearbyVideos", p -> {
            double lng = Double.parseDouble(p.get("lng"));
            double lat = Double.parseDouble(p.get("lat"));
            Comparator<JSONObject> nearest = Comparator.comparingDouble(v ->
                    Math.hypot(v.getDoubleValue("lng") - lng, v.getDoubleValue("lat") - lat));
            return ok(wrap("video_list", videos(me(p), v -> true, nearest, num(p, "offset"), num(p, "count"))));
        });
        mCalls.put("getUserAd", p -> ok(wrap("ad", mData.get("user_ad"))));
        mCalls.put("updateUserInfo", p -> {
            JSONObject user = find("users", "uid", me(p));
            if (user == null) {
                return fail(2, "请先登录");
            }
            user.put("nickname", p.get("nickname"));
            user.put("signature", p.get("signature"));
            return ok(userJson(user, me(p)));
        });
        mCalls.put("getFollowsList", p -> ok(wrap("follow_list", mine(p, "follows", "uid", f -> userRow(f, f.getString("touid"), me(p))))));
        mCalls.put("getFansList", p -> ok(wrap("fans_list", mine(p, "follows", "touid", f -> userRow(f, f.getString("uid"), me(p))))));
        mCalls.put("getLikeVideos", p -> ok(wrap("like_list", mine(p, "likes", "uid", l -> videoRow(l, l.getString("video_id"), null)))));
        mCalls.put("praiseLists", p -> {
            String me = me(p);
            List<JSONObject> likes = filter(list("likes"), l -> {
                JSONObject video = find("videos", "id", l.getString("video_id"));
                return video != null && video.getString("uid").equals(me);
            });
            return ok(wrap("like_list", rows(likes, p, l -> videoRow(l, l.getString("video_id"), l.getString("uid")))));
        });
        mCalls.put("getCommentMessages", p -> ok(wrap("comment_list", mine(p, "comments", "uid", c -> videoRow(c, c.getString("video_id"), null)))));
        mCalls.put("atLists", p -> {
            JSONObject me = find("users", "uid", me(p));
            List<JSONObject> mentions = me == null ? new ArrayList<>()
                    : filter(list("comments"), c -> c.getString("content").contains("@" + me.getString("nickname")));
            return ok(wrap("at_list", rows(mentions, p, c -> videoRow(c, c.getString("video_id"), c.getString("uid")))));
        });
        mCalls.put("pullNotify", p -> ok(wrap("notify_list", mine(p, "notices", "uid", n -> {
            JSONObject row = (JSONObject) n.clone();
            row.put("author_info", authorJson(find("users", "uid", "3")));
            return row;
        }))));
        mCalls.put("changeNotifyStatus", p -> {
            JSONObject notice = find("notices", "id", p.get("notify_id"));
            if (notice == null || !notice.getString("uid").equals(me(p))) {
                return fail(0, "通知不存在");
            }
            notice.put("status", 1);
            return ok("");
        });
        mCalls.put("videoDel", p -> {
            JSONObject video = find("videos", "id", p.get("video_id"));
            if (video == null || !video.getString("uid").equals(me(p))) {
                return fail(0, "不能删除");
            }
            mData.getJSONArray("videos").remove(video);
            return ok("");
        });
        mCalls.put("appUpdate", p -> ok(mData.get("app")));
        mCalls.put("sys/Upgrade", p -> ok(mData.get("app")));
        mCalls.put("getBaseInfo", p -> {
            JSONObject user = find("users", "uid", me(p));
            return user == null ? fail(2, "请先登录") : ok(userJson(user, me(p)));
        });
        mCalls.put("getProfit", p -> {
            JSONObject user = find("users", "uid", me(p));
            JSONObject wallet = find("wallets", "uid", me(p));
            if (user == null || wallet == null) {
                return fail(2, "请先登录");
            }
            JSONObject purse = (JSONObject) wallet.clone();
            purse.put("tips", mData.getString("wallet_tips"));
            purse.put("convert", wallet.getString("proportion") + "推介币=1元");
            JSONObject data = wrap("purse_info", purse.toJSONString());
            data.put("auth_info", user.getJSONObject("auth_info").toJSONString());
            return ok(data);
        });
        mCalls.put("getCashRecord", p -> ok(wrap("list_record", mine(p, "cash_records", "uid", r -> r))));
        mCalls.put("GetUserAccountList", p -> {
            if (me(p).isEmpty() || p.get("openid") == null || p.get("openid").isEmpty()) {
                return fail(0, "授权失败");
            }
            JSONObject account = find("cash_accounts", "openid", p.get("openid"));
            if (account == null) {
                account = wrap("account_id", String.valueOf(nextId("cash_accounts")));
                account.put("id", nextId("cash_accounts"));
                account.put("uid", me(p));
                account.put("openid", p.get("openid"));
                account.put("way", p.get("way"));
                mData.getJSONArray("cash_accounts").add(account);
            }
            return ok(wrap("account_id", account.getString("account_id")));
        });
        mCalls.put("setCash", p -> {
            JSONObject user = find("users", "uid", me(p));
            JSONObject wallet = find("wallets", "uid", me(p));
            JSONObject account = find("cash_accounts", "account_id", p.get("account_id"));
            if (user == null || wallet == null || account == null) {
                return fail(0, "提现账户无效");
            }
            if (user.getJSONObject("auth_info").getIntValue("is_auth") != 1) {
                return fail(1003, "请先实名认证");
            }
            int coins = Integer.parseInt(p.get("money"));
            int balance = wallet.getIntValue("point_money_last");
            int proportion = wallet.getIntValue("proportion");
            if (coins > balance) {
                return fail(1002, "余额不足");
            }
            if (coins < mData.getJSONObject("config").getJSONObject("config").getIntValue("cash_min") * proportion) {
                return fail(1001, "小于最小提现金额");
            }
            wallet.put("point_money_last", String.valueOf(balance - coins));
            JSONObject record = new JSONObject();
            record.put("id", nextId("cash_records"));
            record.put("uid", me(p));
            record.put("money", String.format(java.util.Locale.ROOT, "%.2f", coins / (double) proportion));
            record.put("type", account.getString("way"));
            record.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            record.put("status", "0");
            mData.getJSONArray("cash_records").add(record);
            return new Reply(1, "提现申请已提交", "");
        });
        mCalls.put("getFederationToken", p -> {
            if (me(p).isEmpty()) {
                return fail(2, "请先登录");
            }
            String token = java.util.UUID.randomUUID().toString();
            mUploadTokens.add(token);
            JSONObject credentials = wrap("Token", token);
            credentials.put("TmpSecretId", "id-" + me(p));
            credentials.put("TmpSecretKey", "key-" + token.hashCode());
            JSONObject data = wrap("credentials", credentials);
            long now = System.currentTimeMillis() / 1000;
            data.put("now_time", now);
            data.put("expired_time", now + 1800);
            return ok(data);
        });
        mCalls.put("getSdkToken", p -> ok(wrap("signature", mData.get("cos"))));
        mCalls.put("uploadVideo", p -> {
            String me = me(p);
            if (me.isEmpty()) {
                return fail(2, "请先登录");
            }
            JSONObject video = new JSONObject();
            video.put("id", nextId("videos"));
            video.put("uid", me);
            video.put("title", p.get("title"));
            video.put("thumb", p.get("cover_url"));
            video.put("href", p.get("video_url"));
            for (String count : new String[]{"views", "likes", "comments", "shares"}) {
                video.put(count, 0);
            }
            video.put("activity_id", num(p, "activity_id"));
            video.put("area_code", "");
            video.put("category", "0");
            video.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            video.put("status", 0);
            mData.getJSONArray("videos").add(video);
            return ok(wrap("video_id", video.getIntValue("id")));
        });
        // Unlike Baidu's token endpoint, which checks the client id and secret, this issues a
        // token to any request; the tokens live only in memory.
        mCalls.put("oauth/2.0/token", p -> {
            String token = java.util.UUID.randomUUID().toString();
            mBaiduTokens.add(token);
            JSONObject data = wrap("access_token", token);
            data.put("expires_in", 2592000);
            return new Reply(0, null, data);
        });
        mCalls.put("rpc/2.0/ai_custom/v1/classification/sxzg_ai", p -> {
            if (!mBaiduTokens.contains(p.get("access_token"))) {
                // Baidu's error reply also carries an error_code; this one has only the message.
                return new Reply(0, null, wrap("error_msg", "Access token invalid"));
            }
            return new Reply(0, null, wrap("results", java.util.Collections.singletonList(classify(p.get("image")))));
        });
        // No token check: any access_token, or none, is served, unlike Baidu's OCR, which refuses
        // a missing or unknown token; errors carry only error_msg and the reply has no log_id.
        mCalls.put("rest/2.0/ocr/v1/accurate_basic", p -> new Reply(0, null, ocr(p.get("image"))));
        mCalls.put("getScan", p -> {
            for (JSONObject action : list("scan_actions")) {
                if (action.getString("keyword").equals(p.get("keyword")) && (action.getString("word").isEmpty()
                        || String.join(" ", p.get("word1"), p.get("word2"), p.get("word3")).contains(action.getString("word")))) {
                    return new Reply(200, "", action.toJSONString());
                }
            }
            return new Reply(200, "", "");
        });
        mCalls.put("getActivityList", p -> ok(wrap("activity_list", page(sorted(list("activities"), byDesc("id")), num(p, "offset"), num(p, "count")))));
    }

    /** The signed-in user that the request's uid and token name, or "". */
    private String me(Map<String, String> p) {
        JSONObject user = find("users", "uid", p.get("uid"));
        return user != null && user.getString("token").equals(p.get("token")) ? user.getString("uid") : "";
    }

    List<JSONObject> list(String key) {
        List<JSONObject> items = new ArrayList<>();
        for (Object item : mData.getJSONArray(key)) {
            items.add((JSONObject) item);
        }
        return items;
    }

    public synchronized JSONObject find(String key, String field, Object value) {
        for (JSONObject item : list(key)) {
            if (String.valueOf(item.get(field)).equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    private static List<JSONObject> filter(List<JSONObject> items, Predicate<JSONObject> keep) {
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject item : items) {
            if (keep.test(item)) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static List<JSONObject> sorted(List<JSONObject> items, Comparator<JSONObject> order) {
        items.sort(order);
        return items;
    }

    private static Comparator<JSONObject> byDesc(String field) {
        return (a, b) -> Double.compare(b.getDoubleValue(field), a.getDoubleValue(field));
    }

    /** Up to count items after the one whose id is offset; offset 0 starts at the first. */
    private static JSONArray page(List<JSONObject> items, int offset, int count) {
        int start = 0;
        if (offset != 0) {
            start = items.size();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIntValue("id") == offset) {
                    start = i + 1;
                }
            }
        }
        return new JSONArray(new ArrayList<>(items.subList(start, Math.min(items.size(), start + Math.max(count, 0)))));
    }

    /** A page of the videos that pass, in order, as the app sees them. */
    private JSONArray videos(String me, Predicate<JSONObject> keep, Comparator<JSONObject> order, int offset, int count) {
        JSONArray page = page(sorted(filter(list("videos"), keep), order), offset, count);
        for (int i = 0; i < page.size(); i++) {
            page.set(i, videoJson(page.getJSONObject(i), me));
        }
        return page;
    }

    /** A video with its author, and whether the signed-in user likes it and follows its author. */
    JSONObject videoJson(JSONObject video, String me) {
        JSONObject json = (JSONObject) video.clone();
        JSONObject author = find("users", "uid", video.getString("uid"));
        json.put("author_info", authorJson(author));
        json.put("is_like", find2("likes", "uid", me, "video_id", video.getString("id")) != null ? 1 : 0);
        json.put("is_attent", find2("follows", "uid", me, "touid", video.getString("uid")) != null ? 1 : 0);
        JSONObject activity = find("activities", "id", video.getIntValue("activity_id"));
        if (activity != null) {
            JSONObject info = wrap("title", activity.getString("title"));
            info.put("content", activity.getString("content"));
            json.put("activity_info", info);
        }
        return json;
    }

    public synchronized JSONObject find2(String key, String field1, Object value1, String field2, Object value2) {
        for (JSONObject item : list(key)) {
            if (String.valueOf(item.get(field1)).equals(String.valueOf(value1)) && String.valueOf(item.get(field2)).equals(String.valueOf(value2))) {
                return item;
            }
        }
        return null;
    }

    static JSONObject authorJson(JSONObject user) {
        JSONObject author = new JSONObject();
        author.put("user_id", user.getString("uid"));
        author.put("avatar", user.getString("avatar"));
        author.put("nickname", user.getString("nickname"));
        author.put("signature", user.getString("signature"));
        author.put("user_type", user.getIntValue("user_type"));
        return author;
    }

    /** A user's profile and counts, and whether the signed-in user follows them. */
    public JSONObject userJson(JSONObject user, String me) {
        String uid = user.getString("uid");
        JSONObject json = new JSONObject();
        json.put("user_info", authorJson(user));
        JSONObject counts = new JSONObject();
        counts.put("follow", filter(list("follows"), f -> f.getString("uid").equals(uid)).size());
        counts.put("fans", filter(list("follows"), f -> f.getString("touid").equals(uid)).size());
        int likes = 0;
        for (JSONObject video : filter(list("videos"), v -> v.getString("uid").equals(uid))) {
            likes += video.getIntValue("likes");
        }
        counts.put("like", likes);
        json.put("user_cut", counts);
        json.put("is_attent", find2("follows", "uid", me, "touid", uid) != null ? 1 : 0);
        json.put("auth_info", user.getJSONObject("auth_info").toJSONString());
        return json;
    }

    private int nextId(String key) {
        int max = 0;
        for (JSONObject item : list(key)) {
            max = Math.max(max, item.getIntValue("id"));
        }
        return max + 1;
    }

    /** A page, newest first, of the signed-in user's rows of a list, as the app sees them. */
    private JSONArray mine(Map<String, String> p, String key, String field, java.util.function.Function<JSONObject, JSONObject> row) {
        String me = me(p);
        return rows(filter(list(key), item -> item.getString(field).equals(me)), p, row);
    }

    private static JSONArray rows(List<JSONObject> items, Map<String, String> p, java.util.function.Function<JSONObject, JSONObject> row) {
        JSONArray page = page(sorted(items, byDesc("id")), num(p, "offset"), 20);
        for (int i = 0; i < page.size(); i++) {
            page.set(i, row.apply(page.getJSONObject(i)));
        }
        return page;
    }

    /** A row about a user: who they are, and whether the signed-in user follows them. */
    private JSONObject userRow(JSONObject item, String uid, String me) {
        JSONObject row = wrap("id", item.getIntValue("id"));
        row.put("uid", uid);
        row.put("author_info", authorJson(find("users", "uid", uid)));
        row.put("is_attent", find2("follows", "uid", me, "touid", uid) != null ? 1 : 0);
        return row;
    }

    /** A row about a video: the video, and who acted, or else its author. */
    private JSONObject videoRow(JSONObject item, String videoId, String actor) {
        JSONObject row = (JSONObject) item.clone();
        JSONObject video = find("videos", "id", videoId);
        row.put("videoid", videoId);
        row.put("video_info", video == null ? null : videoJson(video, ""));
        String uid = actor != null ? actor : video == null ? item.getString("uid") : video.getString("uid");
        row.put("author_info", authorJson(find("users", "uid", uid)));
        return row;
    }

    /**
     * The classification model's stand-in: the label whose colour in the data file is nearest the
     * picture's average colour, scored 1 at that colour down to 0 at a distance of 100, or
     * "[default]" when none scores.
     */
    private JSONObject classify(String image) {
        int[] average = averageColour(image);
        JSONObject best = wrap("name", "[default]");
        best.put("score", 0.0);
        for (JSONObject label : list("scan_labels")) {
            int rgb = Integer.parseInt(label.getString("color").substring(1), 16);
            double distance = Math.sqrt(Math.pow(average[0] - (rgb >> 16 & 0xff), 2)
                    + Math.pow(average[1] - (rgb >> 8 & 0xff), 2) + Math.pow(average[2] - (rgb & 0xff), 2));
            double score = Math.max(0, 1 - distance / 100);
            if (score > best.getDoubleValue("score")) {
                best = wrap("name", label.getString("name"));
                best.put("score", score);
            }
        }
        return best;
    }

    private static int[] averageColour(String image) {
        try {
            java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(
                    new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(image)));
            long[] sum = new long[3];
            for (int y = 0; y < picture.getHeight(); y++) {
                for (int x = 0; x < picture.getWidth(); x++) {
                    int rgb = picture.getRGB(x, y);
                    sum[0] += rgb >> 16 & 0xff;
                    sum[1] += rgb >> 8 & 0xff;
                    sum[2] += rgb & 0xff;
                }
            }
            long pixels = (long) picture.getWidth() * picture.getHeight();
            return new int[]{(int) (sum[0] / pixels), (int) (sum[1] / pixels), (int) (sum[2] / pixels)};
        } catch (IOException | RuntimeException e) {
            return new int[]{-1000, -1000, -1000};
        }
    }

    /** The OCR service's stand-in: Debian's tesseract reads the picture, a result a line. */
    private static JSONObject ocr(String image) {
        JSONArray words = new JSONArray();
        try {
            java.io.File picture = java.io.File.createTempFile("ocr", ".jpg");
            java.nio.file.Files.write(picture.toPath(), java.util.Base64.getDecoder().decode(image));
            Process tesseract = new ProcessBuilder("tesseract", picture.getPath(), "stdout").redirectErrorStream(false).start();
            for (String line : new String(read(tesseract.getInputStream()), StandardCharsets.UTF_8).split("\n")) {
                if (!line.trim().isEmpty()) {
                    words.add(wrap("words", line.trim()));
                }
            }
            tesseract.waitFor();
            picture.delete();
        } catch (IOException | InterruptedException e) {
            JSONObject error = wrap("error_msg", e.getMessage());
            return error;
        }
        JSONObject result = wrap("words_result", words);
        result.put("words_result_num", words.size());
        return result;
    }

    /** Likes ("on") or unlikes ("off") an item, counting its likes. */
    private Reply toggle(String key, String me, String field, JSONObject item, String type) {
        JSONObject like = find2(key, "uid", me, field, item.getString("id"));
        if ("on".equals(type) && like == null) {
            JSONObject added = new JSONObject();
            added.put("uid", me);
            added.put(field, item.getString("id"));
            added.put("id", nextId(key));
            added.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            mData.getJSONArray(key).add(added);
            item.put("likes", item.getIntValue("likes") + 1);
        } else if ("off".equals(type) && like != null) {
            mData.getJSONArray(key).remove(like);
            item.put("likes", item.getIntValue("likes") - 1);
        }
        return ok("");
    }

    /** What taking part earns: a coin on an activity's video (error 0), nothing elsewhere. */
    private static JSONObject reward(JSONObject video) {
        JSONObject exe = new JSONObject();
        boolean earns = video.getIntValue("activity_id") != 0;
        exe.put("error", earns ? 0 : 1);
        exe.put("event_info", wrap("event_num", earns ? 1 : 0));
        return exe;
    }

    /** A comment with its author, like state, and its first replies. */
    private JSONObject commentJson(JSONObject comment, String me) {
        JSONObject json = (JSONObject) comment.clone();
        json.put("videoid", comment.getString("video_id"));
        json.put("author_info", authorJson(find("users", "uid", comment.getString("uid"))));
        json.put("is_like", find2("comment_likes", "uid", me, "comment_id", comment.getString("id")) != null ? 1 : 0);
        List<JSONObject> replies = sorted(filter(list("comments"), c -> c.getString("parent_id").equals(comment.getString("id"))), byDesc("id"));
        json.put("reply_num", replies.size());
        JSONArray replyList = new JSONArray();
        for (JSONObject reply : replies.subList(0, Math.min(2, replies.size()))) {
            JSONObject item = new JSONObject();
            item.put("content", reply.getString("content"));
            item.put("author_info", authorJson(find("users", "uid", reply.getString("uid"))));
            replyList.add(item);
        }
        json.put("reply_list", replyList);
        return json;
    }

    static JSONObject wrap(String key, Object value) {
        JSONObject json = new JSONObject();
        json.put(key, value);
        return json;
    }

    static int num(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    static Reply ok(Object data) {
        return new Reply(1, "", data);
    }

    static Reply fail(int code, String msg) {
        return new Reply(code, msg, "");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("cos/")) {
            synchronized (this) {
                if ("PUT".equals(exchange.getRequestMethod())) {
                    // COS checks a request signature; this checks only that the session token
                    // header is one that getFederationToken issued.
                    boolean allowed = mUploadTokens.contains(exchange.getRequestHeaders().getFirst("x-cos-security-token"));
                    byte[] object = read(exchange.getRequestBody());
                    if (allowed) {
                        mObjects.put(path, object);
                    }
                    status = allowed ? 200 : 403;
                    body = new byte[0];
                } else {
                    body = mObjects.containsKey(path) ? mObjects.get(path) : new byte[0];
                    status = mObjects.containsKey(path) ? 200 : 404;
                }
            }
            type = "application/octet-stream";
        } else if (path.startsWith("files/")) {
            InputStream in = resource(path);
            body = in == null ? new byte[0] : read(in);
            status = in == null ? 404 : 200;
            type = "application/octet-stream";
        } else if (path.startsWith("h5/")) {
            body = ("<html><body><h1>" + path.substring(3) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            Call call = mCalls.get(path);
            Reply reply;
            if (call == null) {
                status = 404;
                reply = fail(404, "no such call");
            } else {
                synchronized (this) {
                    reply = call.handle(params(exchange));
                }
            }
            JSONObject out = new JSONObject();
            out.put("code", reply.code);
            out.put("msg", reply.msg);
            out.put("data", reply.data);
            // Baidu's services answer with their own JSON, not the app's envelope.
            body = (reply.msg == null ? JSON.toJSONString(reply.data) : out.toJSONString()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json")) {
            for (Map.Entry<String, Object> entry : JSON.parseObject(form).entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            form = null;
        }
        for (String text : new String[]{query, form}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static InputStream resource(String name) {
        return BackendServer.class.getResourceAsStream(name);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
