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
    private final Map<String, String> smsKeys = new ConcurrentHashMap<>();
    private final Map<String, Object> data = new ConcurrentHashMap<>();
    private final Map<String, String> uploadTokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private long nextCode = 1000;
    private long nextToken = 1;

    /**
     * A user of the stand-in server: login by phone and SMS code or by password, and the profile
     * that /users/{id}/userProfile answers.
     */
    public static class User {
        public final long userId;
        public final String phone;
        public String password;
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

    /**
     * What the app sent last to a path with another method than GET and POST: its query (e.g. a DELETE's),
     * or its body when it has no query (e.g. a PUT's).
     */
    public Object received(String method, String path) {
        return data.get(method + " " + path);
    }

    /**
     * The files that the upload service (Qiniu's, at this server's address) received, by key; a GET of
     * /key downloads one.
     */
    public Map<String, byte[]> uploads() {
        return uploads;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        System.out.println("[server] " + method + " " + exchange.getRequestURI());
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int status = 200;
        JSONObject result;
        byte[] stored = "GET".equals(method) ? uploads.get(path.substring(1)) : null;
        if (stored != null) {
            // a file the upload service holds, downloaded from this server's address under its key
            exchange.sendResponseHeaders(200, stored.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(stored);
            }
            return;
        }
        if (contentType.startsWith("multipart/form-data")) {
            // the upload service: a file under a key, with a token this server gave out
            Map<String, byte[]> form = multipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9));
            String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : null;
            result = new JSONObject();
            if (!uploadTokens.containsKey(token) || form.get("file") == null || (key != null && !key.equals(uploadTokens.get(token)))) {
                status = 401;
                result.put("error", "bad token");
            } else {
                key = uploadTokens.remove(token);
                uploads.put(key, form.get("file"));
                result.put("key", key);
                result.put("hash", md5(form.get("file")));
            }
        } else {
            Object sent = parseBody(new String(raw, StandardCharsets.UTF_8).trim());
            JSONObject body = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
            String query = exchange.getRequestURI().getRawQuery();
            try {
                if (!"GET".equals(method) && !"POST".equals(method)) {
                    data.put(method + " " + path, query != null ? query : sent);
                }
                if (query != null) {
                    // query values count as request values (the host's GET paths carry them)
                    parseForm(query, body);
                }
                result = answer(method, path, body, sent);
            } catch (RuntimeException e) {
                result = failure(String.valueOf(e.getMessage()));
            }
        }
        byte[] bytes = result.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String method, String path, JSONObject body, Object sent) {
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
        // the host's own SMS and login paths
        if ("GET".equals(method) && path.equals("/api/v1.0/getSmsVerify")) {
            String code;
            synchronized (this) {
                code = String.format("%06d", nextCode++);
            }
            verifyCodes.put(body.getString("phoneNumber"), code);
            return success("sms-" + body.getString("phoneNumber"));
        }
        if ("GET".equals(method) && path.equals("/api/v1.0/checkSmsVerify")) {
            String code = verifyCodes.get(body.getString("phoneNumber"));
            return code != null && code.equals(body.getString("smsValidateKey")) ? success(null) : failure("验证码错误");
        }
        if ("GET".equals(method) && path.equals("/api/v1.0/socialCheck") && "0".equals(body.getString("providerId"))) {
            return success(usersByPhone.containsKey(body.getString("accountNo")));
        }
        if ("POST".equals(method) && path.equals("/api/v1.0/login")) {
            data.put("POST " + path, body);
            return login(body);
        }
        if ("POST".equals(method) && path.equals("/api/v1.0/upload/tokens")) {
            // one upload token and path for each file the app asks for
            com.alibaba.fastjson.JSONArray tokens = new com.alibaba.fastjson.JSONArray();
            com.alibaba.fastjson.JSONArray files = body.getJSONArray("files");
            for (int i = 0; files != null && i < files.size(); i++) {
                JSONObject file = files.getJSONObject(i);
                String uploadPath = body.get("bizType") + "/" + body.get("userId") + "/" + file.getString("fileName");
                JSONObject answer = new JSONObject();
                answer.put("token", uploadToken(uploadPath));
                answer.put("uploadPath", uploadPath);
                answer.put("fileHash", file.getString("fileHash"));
                tokens.add(answer);
            }
            return success(tokens);
        }
        if ("POST".equals(method) && path.matches("/api/v1\\.0/users/\\d+/getUploadTokens") && sent instanceof com.alibaba.fastjson.JSONArray) {
            // the host's upload tokens: one token and file path for each file asked for, in its order
            data.put("POST " + path, sent);
            com.alibaba.fastjson.JSONArray tokens = new com.alibaba.fastjson.JSONArray();
            for (Object asked : (com.alibaba.fastjson.JSONArray) sent) {
                String filePath = "post/" + path.split("/")[4] + "/" + ((JSONObject) asked).getString("fileName");
                JSONObject answer = new JSONObject();
                answer.put("uploadToken", uploadToken(filePath));
                answer.put("filePath", filePath);
                tokens.add(answer);
            }
            return success(tokens);
        }
        if ("POST".equals(method) && path.matches("/api/v1\\.0/users/\\d+/upload/tokens") && sent instanceof com.alibaba.fastjson.JSONArray) {
            // the uploader library's tokens: one token and path for each file asked for, in its order
            data.put("POST " + path, sent);
            com.alibaba.fastjson.JSONArray tokens = new com.alibaba.fastjson.JSONArray();
            com.alibaba.fastjson.JSONArray files = (com.alibaba.fastjson.JSONArray) sent;
            for (int i = 0; i < files.size(); i++) {
                String uploadPath = body.get("bizType") + "/" + path.split("/")[4] + "/" + i + "/" + files.getJSONObject(i).getString("fileName");
                JSONObject answer = new JSONObject();
                answer.put("token", uploadToken(uploadPath));
                answer.put("uploadPath", uploadPath);
                answer.put("fileHash", files.getJSONObject(i).getString("fileHash"));
                tokens.add(answer);
            }
            return success(tokens);
        }
        if ("POST".equals(method) && path.equals("/api/v1.1/users/checkVerifyCode")) {
            // a right code passes once and gives the key that /users/resetpw takes for that phone
            String phone = body.getString("accountNo");
            JSONObject check = new JSONObject();
            check.put("pass", body.getString("verifyCode") != null && body.getString("verifyCode").equals(verifyCodes.get(phone)));
            if (check.getBooleanValue("pass")) {
                verifyCodes.remove(phone);
                check.put("uniqueSmsKey", "sms-" + phone);
                smsKeys.put("sms-" + phone, phone);
            }
            return success(check);
        }
        if ("POST".equals(method) && path.equals("/api/v1.0/users/resetpw")) {
            User user = usersByPhone.get(String.valueOf(smsKeys.remove(String.valueOf(body.getString("uniqueSmsKey")))));
            if (user == null || !user.phone.equals(body.getString("accountNo"))) {
                return failure("验证码已失效");
            }
            data.put("POST " + path, body);
            user.password = body.getString("newPassword");
            return success(null);
        }
        if ("GET".equals(method) && path.equals("/api/v1.0/userInfo") && !data.containsKey(path)) {
            // the host's profile of a user it holds, unless one was put
            User user = usersById.get(body.getLongValue("userId"));
            return user == null ? failure("用户不存在") : success(hostProfile(user.profile));
        }
        Matcher m = USER_PATH.matcher(path);
        if (m.matches()) {
            User user = usersById.get(Long.parseLong(m.group(1)));
            if ("userProfile".equals(m.group(2)) && "GET".equals(method)) {
                return user == null ? failure("用户不存在") : success(user.profile);
            }
            if ("getSig".equals(m.group(2)) && "GET".equals(method) && user != null && !data.containsKey(path)) {
                // the chat service's signature of a user it holds, unless one was put
                JSONObject sig = new JSONObject();
                sig.put("sig", "sig-" + user.userId);
                return success(sig);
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
                data.put("POST " + path, body);
                tokens.values().remove(Long.parseLong(m.group(1)));
                return success(null);
            }
        }
        if ("POST".equals(method)) {
            // what the app posts is kept; a POST answers what was put under its path (e.g. a computed list)
            data.put("POST " + path, sent);
            return success(data.get(path));
        }
        return success(data.get(path));
    }

    /**
     * A user's profile as the host's /userInfo gives it, from the profile held (the partner's userInfo and
     * userCounter): the user with its counters (an empty cart where none is held) and a plain user's role.
     */
    public static JSONObject hostProfile(JSONObject profile) {
        JSONObject user = profile.getJSONObject("userInfo").clone();
        JSONObject counter = profile.getJSONObject("userCounter").clone();
        counter.putIfAbsent("courseShoppingCartCount", 0L);
        user.put("userCounter", counter);
        JSONObject host = new JSONObject();
        host.put("user", user);
        host.put("userRoleInfo", JSON.parseObject("{\"showIcon\":false}"));
        return host;
    }

    /**
     * A token that lets the upload service take one file under this path.
     */
    private String uploadToken(String uploadPath) {
        String token;
        synchronized (this) {
            token = "upload-" + nextToken++;
        }
        uploadTokens.put(token, uploadPath);
        return token;
    }

    /**
     * The host's login: by password, by SMS code; the answer also tells whether the user has a password.
     */
    private JSONObject login(JSONObject body) {
        JSONObject grant = body.clone();
        if ("verification_code".equals(body.getString("grant_type"))) {
            grant.put("grant_type", "verifyCode");
            grant.put("providerId", body.getString("username"));
            grant.put("verifyCode", body.getString("code"));
        }
        JSONObject result = token(grant);
        JSONObject res = result.getJSONObject("res");
        if (res != null) {
            User user = usersById.get(res.getLongValue("userId"));
            res.put("hasPw", user.password != null);
            res.put("userInfo", user.profile.get("user"));
        }
        return result;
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

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = input) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        return buffer.toByteArray();
    }

    /**
     * The parts of a multipart form by name.
     */
    private static Map<String, byte[]> multipart(byte[] raw, String boundary) {
        Map<String, byte[]> parts = new ConcurrentHashMap<>();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headerEnd > 0 && name.find() && name.start() < headerEnd) {
                String content = part.substring(headerEnd + 4, part.length() - 2);
                parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object parseBody(String text) throws IOException {
        if (text.startsWith("{") || text.startsWith("[")) {
            return JSON.parse(text);
        }
        return parseForm(text, new JSONObject());
    }

    private static JSONObject parseForm(String text, JSONObject form) throws IOException {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
