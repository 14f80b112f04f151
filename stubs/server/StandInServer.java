/*
 * Stand-in for the app's own HTTP API server, which can't be had here. It listens on loopback
 * only and answers the paths the app calls, in the envelope the app parses
 * ({"status":0,"msg":...,"res":...}), from what it stores: the users, profiles and data that a run
 * or a test puts in before it starts, and what the app posts. An empty store gives empty answers.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    public static final int STATUS_OK = 0;
    public static final int STATUS_FAILED = 1;

    private static final Pattern USER_PATH = Pattern.compile("/api/v1\\.0/users/(\\d+)/(\\w+)");

    private final HttpServer http;
    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<Long, User> usersById = new ConcurrentHashMap<>();
    private final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, Object> data = new ConcurrentHashMap<>();
    private long nextCode = 1000;
    private long nextToken = 1;

    /**
     * A user of the stand-in server: login by phone and SMS code or by password, and the profile
     * that /users/{id}/userProfile answers.
     */
    public static class User {
        public final long userId;
        public final String phone;
        public final String password;
        public final JSONObject profile;

        public User(long userId, String phone, String password, JSONObject profile) {
            this.userId = userId;
            this.phone = phone;
            this.password = password;
            this.profile = profile;
        }
    }

    private StandInServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::handle);
    }

    /**
     * Starts on 127.0.0.1; port 0 takes any free port.
     */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void addUser(User user) {
        usersByPhone.put(user.phone, user);
        usersById.put(user.userId, user);
    }

    /**
     * Stores the answer of a GET path, e.g. a list the app reads.
     */
    public void put(String path, Object value) {
        data.put(path, value);
    }

    /**
     * The last SMS code sent to a phone (what the user reads on the phone).
     */
    public String lastVerifyCode(String phone) {
        return verifyCodes.get(phone);
    }

    /**
     * What the app posted last to a path.
     */
    public Object posted(String path) {
        return data.get("POST " + path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        JSONObject body = readBody(exchange);
        JSONObject result;
        try {
            result = answer(method, path, body);
        } catch (RuntimeException e) {
            result = failure(String.valueOf(e.getMessage()));
        }
        byte[] bytes = result.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String method, String path, JSONObject body) {
        if ("POST".equals(method) && path.equals("/api/v1.0/users/sendVerifyCode")) {
            String phone = body.getString("accountNo");
            if (phone == null || phone.isEmpty()) {
                return failure("手机号不能为空");
            }
            String code;
            synchronized (this) {
                code = String.valueOf(nextCode++);
            }
            verifyCodes.put(phone, code);
            return success("");
        }
        if ("POST".equals(method) && path.equals("/api/v1.0/oauth/token")) {
            return token(body);
        }
        Matcher m = USER_PATH.matcher(path);
        if (m.matches()) {
            User user = usersById.get(Long.parseLong(m.group(1)));
            if ("userProfile".equals(m.group(2)) && "GET".equals(method)) {
                return user == null ? failure("用户不存在") : success(user.profile);
            }
            if ("postDetailSendComment".equals(m.group(2)) && "POST".equals(method) && user != null) {
                // a new comment on a post: the server gives it an id, its author and its time
                data.put("POST " + path, body);
                JSONObject comment = new JSONObject(body);
                synchronized (this) {
                    comment.put("id", nextToken++);
                }
                comment.put("userId", user.userId);
                comment.put("user", user.profile.getJSONObject("userInfo"));
                comment.put("gmtCreate", System.currentTimeMillis());
                return success(comment);
            }
            if ("logout".equals(m.group(2))) {
                tokens.values().remove(Long.parseLong(m.group(1)));
                return success(null);
            }
        }
        if ("POST".equals(method)) {
            data.put("POST " + path, body);
            return success(null);
        }
        return success(data.get(path));
    }

    private JSONObject token(JSONObject body) {
        String grantType = body.getString("grant_type");
        User user = null;
        if ("verifyCode".equals(grantType)) {
            String phone = body.getString("providerId");
            String code = body.getString("verifyCode");
            if (code == null || !code.equals(verifyCodes.get(phone))) {
                return failure("验证码错误");
            }
            verifyCodes.remove(phone);
            user = usersByPhone.get(phone);
        } else if ("password".equals(grantType)) {
            User candidate = usersByPhone.get(String.valueOf(body.getString("username")));
            if (candidate == null || candidate.password == null || !candidate.password.equals(body.getString("password"))) {
                return failure("账号或密码错误");
            }
            user = candidate;
        } else if ("refresh_token".equals(grantType)) {
            Long userId = tokens.remove(String.valueOf(body.getString("refresh_token")));
            user = userId == null ? null : usersById.get(userId);
        }
        if (user == null) {
            return failure("用户不存在");
        }
        String accessToken;
        String refreshToken;
        synchronized (this) {
            accessToken = "access-" + nextToken;
            refreshToken = "refresh-" + nextToken++;
        }
        tokens.put(accessToken, user.userId);
        tokens.put(refreshToken, user.userId);
        JSONObject oauth = new JSONObject();
        oauth.put("access_token", accessToken);
        oauth.put("refresh_token", refreshToken);
        JSONObject res = new JSONObject();
        res.put("userId", user.userId);
        res.put("oAuth2AccessToken", oauth);
        res.put("imPassword", "im-" + user.userId);
        return success(res);
    }

    private static JSONObject success(Object res) {
        JSONObject result = new JSONObject();
        result.put("status", STATUS_OK);
        result.put("res", res);
        result.put("time", System.currentTimeMillis());
        return result;
    }

    private static JSONObject failure(String msg) {
        JSONObject result = new JSONObject();
        result.put("status", STATUS_FAILED);
        result.put("msg", msg);
        result.put("time", System.currentTimeMillis());
        return result;
    }

    private static JSONObject readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        String text = buffer.toString("UTF-8").trim();
        if (text.startsWith("{")) {
            return JSON.parseObject(text);
        }
        JSONObject form = new JSONObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
