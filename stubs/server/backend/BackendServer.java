/*
 * Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 whose starting data
 * is data.json beside it. Its state lives in memory and the calls change it. Tests and the start
 * run it in-process on a free port; `main` runs it alone.
 */
package backend;

import com.alibaba.fastjson.JSON;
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
import java.util.HashMap;
import java.util.Map;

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

    public void stop() {
        mServer.stop(0);
    }

    private void register() {
        mCalls.put("getConfig", p -> ok(mData.get("config")));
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
        if (path.startsWith("files/")) {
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
            body = out.toJSONString().getBytes(StandardCharsets.UTF_8);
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
