// Stand-in: the app's API server (the real one can't be had), for tests and local runs; see stubs/server/README.md.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import unnamed.AesUtil;
import unnamed.ApiUrls;
import unnamed.AppConstants;

/**
 * Stand-in for the app's server (the real one can't be had): a plain HTTP server on loopback that answers
 * every call of unnamed.ApiService from the data file stubs/server/data.json (system property
 * "stubserver.data" names another). Answers are {"context", "data":{"code","context","data"}}, code 1 =
 * success, 0 = refused (message in context), 2 = wrong or missing user token. Lists are 10 items a page
 * (recommended avatar groups 3). Fields the app decrypts are encrypted with unnamed.AesUtil. Users, their
 * tokens, collections, favourites, made images, uploads and pay orders live in memory; orders stay unpaid.
 * It also takes the Qiniu form upload (multipart POST to "/" with token / key / file, as
 * com.qiniu.android.storage.UploadManager sends it to a FixedZone host) and serves the bytes back under
 * files/KEY, serves generated placeholder images under img/, and stands in for the body segmentation service
 * (humanbodypp/v2/segment) with a cut-out computed from the uploaded image.
 * <p>
 * Alone: java -cp target/test-classes:target/classes:DEPS stubserver.StubServer [port]
 * (port default: system property "ky.api.port", else unnamed.ApiUrls.DEFAULT_PORT).
 */
public class StubServer {
    public static final int CODE_OK = 1;
    public static final int CODE_REFUSED = 0;
    public static final int CODE_BAD_TOKEN = 2;
    public static final String MSG_BAD_TOKEN = "token invalid, please log in";
    public static final String MSG_COLLECTED = "collection of success";
    public static final String MSG_UNCOLLECTED = "cancel the collection";
    static final int PAGE_SIZE = 10;
    static final int GROUPS_PAGE_SIZE = 3;

    private final HttpServer http;
    private final JsonObject data;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final byte[] uploadSecret = new byte[20];

    private final List<User> users = new ArrayList<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();

    static class User {
        int id;
        String token;
        String identity;
        String openId;
        String email;
        String password;
        String userName;
        String userImg = "";
        String sex = "1";
        final Set<String> collects = new LinkedHashSet<>();
        final Set<String> favorites = new LinkedHashSet<>();
        final List<JsonObject> makes = new ArrayList<>();
        final List<String> feedback = new ArrayList<>();
    }

    private StubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        new SecureRandom().nextBytes(uploadSecret);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts on loopback; port 0 takes a free one. The data file comes from {@link #dataFile()}. */
    public static StubServer start(int port) throws IOException {
        File file = dataFile();
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new StubServer(port, JsonParser.parseString(json).getAsJsonObject());
    }

    static File dataFile() throws IOException {
        String path = System.getProperty("stubserver.data", "stubs/server/data.json");
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("data file not found: " + file.getAbsolutePath() + " (set -Dstubserver.data=...)");
        }
        return file;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** How many pay orders were created (they all stay unpaid). */
    public synchronized int orderCount() {
        return orders.size();
    }

    /** The ids of the orders created by pay/order (the app's order ids), oldest first. */
    public synchronized List<String> orderIds() {
        List<String> ids = new ArrayList<>();
        for (JsonObject order : orders) {
            if (order.has("orderId")) {
                ids.add(str(order, "orderId"));
            }
        }
        return ids;
    }

    /** The next request for path (e.g. "expression/list") is answered with this HTTP status and no data. */
    public void failNext(String path, int status) {
        failures.put(path, status);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : ApiUrls.port;
        StubServer server = start(port);
        System.out.println("stub server on " + server.getBaseUrl() + " (data " + dataFile().getAbsolutePath() + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if ("POST".equals(method) && contentType.startsWith("multipart/form-data")
                    && (path.isEmpty() || path.equals("upload"))) {
                upload(ex, multipart(body, contentType));
                return;
            }
            if (path.startsWith("img/")) {
                byte[] image = images.computeIfAbsent(path, StubServer::placeholder);
                send(ex, 200, path.endsWith(".gif") ? "image/gif" : "image/png", image);
                return;
            }
            if (path.startsWith("files/")) {
                byte[] file = uploads.get(path.substring("files/".length()));
                if (file == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, sniff(file), file);
                }
                return;
            }
            if (path.startsWith("agreement/") && path.endsWith(".html")) {
                JsonObject page = data.getAsJsonObject("agreements").getAsJsonObject(
                        path.substring("agreement/".length(), path.length() - ".html".length()));
                if (page == null) {
                    send(ex, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html(str(page, "title"), str(page, "body")));
                }
                return;
            }
            if (path.startsWith("article/page/")) {
                JsonObject article = byId(arr("articles"), parseInt(path.substring("article/page/".length()), -1));
                if (article == null) {
                    send(ex, 404, "text/plain", "no such article".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html(str(article, "title"), str(article, "body")));
                }
                return;
            }
            Integer failure = failures.remove(path);
            if (failure != null) {
                send(ex, failure, "text/plain", "failure asked for".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("humanbodypp/v2/segment")) {
                segment(ex, multipart(body, contentType).get("image_file"));
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            JsonObject answer;
            synchronized (this) {
                answer = api(path, p);
            }
            if (answer == null) {
                send(ex, 404, "application/json", "{\"error\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- API

    private JsonObject api(String path, Map<String, String> p) throws Exception {
        int page = Math.max(1, parseInt(p.get("page"), 1));
        switch (path) {
            case "app/checking":
                return ok(arr("checking"));

            // accounts
            case "user/guestLogin": {
                String identity = p.getOrDefault("identity", "");
                if (identity.isEmpty()) {
                    return refused("device identity required", JsonNull.INSTANCE);
                }
                User user = find(u -> identity.equals(u.identity));
                if (user == null) {
                    user = newUser();
                    user.identity = identity;
                    user.userName = "游客" + user.id;
                }
                return ok(login(user));
            }
            case "user/thirdLogin": {
                String openId = p.getOrDefault("openId", "");
                if (openId.isEmpty()) {
                    return refused("open id required", JsonNull.INSTANCE);
                }
                User user = find(u -> openId.equals(u.openId));
                if (user == null) {
                    user = newUser();
                    user.openId = openId;
                }
                user.userName = p.getOrDefault("userName", "用户" + user.id);
                user.userImg = p.getOrDefault("userImg", "");
                user.sex = sexCode(p.get("sex"), user.sex);
                return ok(login(user));
            }
            case "user/register": {
                String email = p.getOrDefault("email", "").trim();
                String password = p.getOrDefault("password", "");
                if (email.isEmpty() || password.isEmpty()) {
                    return refused("email and password required", JsonNull.INSTANCE);
                }
                if (find(u -> email.equalsIgnoreCase(u.email)) != null) {
                    return refused("email already registered", JsonNull.INSTANCE);
                }
                User user = newUser();
                user.email = email;
                user.password = password;
                user.userName = email;
                JsonObject o = new JsonObject();
                o.addProperty("id", user.id);
                o.addProperty("token", user.token);
                o.addProperty("userMail", user.email);
                o.addProperty("sex", Integer.parseInt(user.sex));
                return ok(o);
            }
            case "user/login": {
                String name = p.getOrDefault("userName", "").trim();
                String password = p.getOrDefault("password", "");
                User user = find(u -> u.email != null && u.email.equalsIgnoreCase(name) && u.password.equals(password));
                return user == null ? refused("wrong account or password", JsonNull.INSTANCE) : ok(login(user));
            }
            case "user/update": {
                User user = user(p);
                if (user == null) {
                    return badToken(JsonNull.INSTANCE);
                }
                if (!p.getOrDefault("userName", "").isEmpty()) {
                    user.userName = p.get("userName");
                }
                if (!p.getOrDefault("userImg", "").isEmpty()) {
                    user.userImg = p.get("userImg");
                }
                user.sex = sexCode(p.get("sex"), user.sex);
                return ok("modify successfully", JsonNull.INSTANCE);
            }

            // memes
            case "expression/sections":
                return ok(sections());
            case "expression/list": {
                int classId = parseInt(p.get("classId"), 0);
                List<JsonObject> memes = filter(arr("memes"), m -> classId == 0 || num(m, "packId") == classId);
                memes.sort(parseInt(p.get("sort"), 0) == 1
                        ? Comparator.comparingInt((JsonObject m) -> -num(m, "hot")) : Comparator.comparingInt(m -> -num(m, "id")));
                JsonArray out = new JsonArray();
                for (JsonObject m : page(memes, page, PAGE_SIZE)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", num(m, "id"));
                    o.addProperty("image", enc(url(str(m, "image"))));
                    out.add(o);
                }
                return ok(out);
            }
            case "expression/packs": {
                int categoryId = parseInt(p.get("categoryId"), 0);
                return ok(packs(page(filter(arr("memePacks"), k -> categoryId == 0 || num(k, "categoryId") == categoryId), page, PAGE_SIZE)));
            }
            case "expression/typePacks": {
                int type = parseInt(p.get("type"), 0);
                return ok(packs(page(filter(arr("memePacks"), k -> type == 0 || num(k, "type") == type), page, PAGE_SIZE)));
            }
            case "expression/categories": {
                JsonArray out = new JsonArray();
                for (JsonObject c : list(arr("memeCategories"))) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("classImage", url(str(c, "classImage")));
                    out.add(o);
                }
                return ok(out);
            }
            case "search/hotWords": {
                JsonArray out = new JsonArray();
                for (JsonElement w : arr("hotWords")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("hotName", w.getAsString());
                    out.add(o);
                }
                return ok(out);
            }
            case "search/list":
                return ok(search(p.getOrDefault("keyword", "").trim(), page));
            case "collect/add": {
                User user = user(p);
                if (user == null) {
                    return badToken(JsonNull.INSTANCE);
                }
                int type = parseInt(p.get("type"), 0);
                int imageId = parseInt(p.get("imageId"), 0);
                JsonArray items = type == 3 ? arr("memes") : type == 4 ? arr("avatars") : null;
                if (items == null || byId(items, imageId) == null) {
                    return refused("no such image", JsonNull.INSTANCE);
                }
                boolean added = user.collects.add(type + ":" + imageId);
                return ok(added ? MSG_COLLECTED : "already collected", JsonNull.INSTANCE);
            }

            // avatars
            case "avatar/list": {
                int classId = parseInt(p.get("classId"), 0);
                List<JsonObject> avatars = filter(arr("avatars"), a -> classId == 0 || num(a, "classId") == classId);
                avatars.sort(Comparator.comparingInt(a -> -num(a, "id")));
                return ok(idImages(page(avatars, page, PAGE_SIZE), "image", "image"));
            }
            case "avatar/recommend": {
                List<JsonObject> groups = list(arr("avatarGroups"));
                groups.sort(Comparator.comparing((JsonObject g) -> str(g, "time")).reversed());
                JsonArray out = new JsonArray();
                for (JsonObject g : page(groups, page, GROUPS_PAGE_SIZE)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("time", str(g, "time"));
                    o.addProperty("className", str(g, "className"));
                    List<JsonObject> heads = new ArrayList<>();
                    for (JsonElement id : g.getAsJsonArray("avatarIds")) {
                        JsonObject a = byId(arr("avatars"), id.getAsInt());
                        if (a != null) {
                            heads.add(a);
                        }
                    }
                    o.add("headLists", idImages(heads, "image", "image"));
                    out.add(o);
                }
                return ok(out);
            }
            case "avatar/categories": {
                JsonArray out = new JsonArray();
                for (JsonObject c : list(arr("avatarCategories"))) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("image", url(str(c, "image")));
                    out.add(o);
                }
                return ok(out);
            }

            // showcase
            case "showcase/oneCats": {
                JsonArray out = new JsonArray();
                for (JsonObject c : list(arr("showcaseOneCats"))) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("oneClassImage", url(str(c, "oneClassImage")));
                    out.add(o);
                }
                return ok(out);
            }
            case "showcase/twoCats": {
                int oneClassId = parseInt(p.get("oneClassId"), 0);
                JsonArray out = new JsonArray();
                for (JsonObject c : filter(arr("showcaseTwoCats"), c -> num(c, "oneClassId") == oneClassId)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", num(c, "id"));
                    o.addProperty("twoClassName", str(c, "twoClassName"));
                    out.add(o);
                }
                return ok(out);
            }
            case "showcase/list": {
                int twoClassId = parseInt(p.get("twoClassId"), 0);
                JsonArray out = new JsonArray();
                for (JsonObject s : page(filter(arr("showcasePosts"), s -> num(s, "twoClassId") == twoClassId), page, PAGE_SIZE)) {
                    List<String> full = new ArrayList<>();
                    List<String> thumbs = new ArrayList<>();
                    for (JsonElement img : s.getAsJsonArray("images")) {
                        full.add(url(img.getAsString()));
                        thumbs.add(url(img.getAsString().replaceFirst("\\.(\\w+)$", "_s.$1")));
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("name", str(s, "name"));
                    o.addProperty("headImage", url(str(s, "headImage")));
                    o.addProperty("showImageMin", enc(String.join(",", thumbs)));
                    o.addProperty("showImage", enc(String.join(",", full)));
                    o.addProperty("showCharacter", enc(str(s, "text")));
                    o.addProperty("showImageNumber", full.size());
                    o.addProperty("memberLockType", num(s, "memberLockType"));
                    out.add(o);
                }
                return ok(out);
            }

            // makers
            case "maker/random": {
                JsonArray out = new JsonArray();
                for (int type = 1; type <= 3; type++) {
                    int t = type;
                    List<JsonObject> of = filter(arr("materials"), m -> num(m, "type") == t);
                    out.add(material(of.get(random.nextInt(of.size()))));
                }
                return ok(out);
            }
            case "maker/materials": {
                int type = parseInt(p.get("type"), 1);
                JsonArray out = new JsonArray();
                for (JsonObject m : page(filter(arr("materials"), m -> num(m, "type") == type), page, PAGE_SIZE)) {
                    out.add(material(m));
                }
                return ok(out);
            }
            case "maker/frames": {
                JsonArray out = new JsonArray();
                for (JsonObject f : page(list(arr("frames")), page, PAGE_SIZE)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("lipstickName", str(f, "lipstickName"));
                    o.addProperty("lipstickImage", enc(url(str(f, "lipstickImage"))));
                    o.addProperty("lipstickLocation", str(f, "lipstickLocation"));
                    o.addProperty("lipstickType", num(f, "lipstickType"));
                    out.add(o);
                }
                return ok(out);
            }
            case "upload/token":
            case "open/uploadToken": { // the older UploadTokenApi asks here
                JsonObject policy = new JsonObject();
                policy.addProperty("scope", "ky-images");
                policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
                String encoded = b64url(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
                return ok(new com.google.gson.JsonPrimitive("stub:" + b64url(hmac(encoded)) + ":" + encoded));
            }
            case "make/add": {
                User user = user(p);
                if (user == null) {
                    return badToken(JsonNull.INSTANCE);
                }
                String imageUrl = p.getOrDefault("imageUrl", "");
                if (imageUrl.isEmpty()) {
                    return refused("image url required", JsonNull.INSTANCE);
                }
                // An address ending in the key of an upload made here is served from here.
                String key = imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
                JsonObject made = new JsonObject();
                made.addProperty("id", user.makes.size() + 1);
                made.addProperty("makeType", parseInt(p.get("makeType"), 1));
                made.addProperty("url", uploads.containsKey(key) ? base + "files/" + key : imageUrl);
                user.makes.add(made);
                return ok("save successfully", JsonNull.INSTANCE);
            }
            case "make/list": {
                User user = user(p);
                if (user == null) {
                    return badToken(new JsonArray());
                }
                int makeType = parseInt(p.get("makeType"), 1);
                List<JsonObject> makes = new ArrayList<>(user.makes);
                Collections.reverse(makes);
                makes.removeIf(m -> num(m, "makeType") != makeType);
                JsonArray out = new JsonArray();
                for (JsonObject m : page(makes, page, PAGE_SIZE)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", num(m, "id"));
                    o.addProperty("userMakeImage", enc(str(m, "url")));
                    out.add(o);
                }
                return ok(out);
            }

            // QR, messages, articles
            case "qr/templates": {
                JsonArray out = new JsonArray();
                for (JsonObject q : page(list(arr("qrTemplates")), page, PAGE_SIZE)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("content", enc(url(str(q, "content"))));
                    o.addProperty("qrImage", enc(url(str(q, "qrImage"))));
                    o.addProperty("qrLocation", enc(str(q, "qrLocation")));
                    out.add(o);
                }
                return ok(out);
            }
            case "message/list": {
                if (user(p) == null) {
                    return badToken(new JsonArray());
                }
                JsonArray out = new JsonArray();
                page(list(arr("messages")), page, PAGE_SIZE).forEach(out::add);
                return ok(out);
            }
            case "article/detail": {
                int id = parseInt(p.get("articleId"), 0);
                if (byId(arr("articles"), id) == null) {
                    return refused("no such article", JsonNull.INSTANCE);
                }
                User user = user(p);
                JsonObject o = new JsonObject();
                o.addProperty("content", enc(base + "article/page/" + id));
                o.addProperty("collectType", user != null && user.favorites.contains("1:" + id) ? 2 : 1);
                return ok(o);
            }
            case "favorite/toggle": {
                User user = user(p);
                if (user == null) {
                    return badToken(JsonNull.INSTANCE);
                }
                int type = parseInt(p.get("type"), 0);
                int id = parseInt(p.get("id"), 0);
                JsonArray items = type == 1 ? arr("articles") : type == 2 ? texts("question", "items") : null;
                if (items == null || byId(items, id) == null) {
                    return refused("nothing to collect", JsonNull.INSTANCE);
                }
                String favorite = type + ":" + id;
                boolean added = user.favorites.add(favorite);
                if (!added) {
                    user.favorites.remove(favorite);
                }
                return ok(added ? MSG_COLLECTED : MSG_UNCOLLECTED, JsonNull.INSTANCE);
            }

            case "favorite/list": {
                User user = user(p);
                if (user == null) {
                    return badToken(new JsonArray());
                }
                List<JsonObject> all = new ArrayList<>();
                for (String collect : user.collects) {
                    // images collected in the viewer (3 meme / 4 avatar): their picture and title
                    JsonObject item = byId(arr(collect.startsWith("3:") ? "memes" : "avatars"), parseInt(collect.substring(2), 0));
                    JsonObject o = new JsonObject();
                    o.addProperty("image", url(str(item, "image")));
                    o.addProperty("title", str(item, "title"));
                    o.addProperty("content", "");
                    all.add(o);
                }
                for (String favorite : user.favorites) {
                    int type = parseInt(favorite.substring(0, 1), 0);
                    JsonObject item = byId(type == 1 ? arr("articles") : texts("question", "items"),
                            parseInt(favorite.substring(2), 0));
                    JsonObject o = new JsonObject();
                    o.addProperty("image", "");
                    o.addProperty("title", type == 1 ? str(item, "title") : "");
                    o.addProperty("content", enc(str(item, type == 1 ? "title" : "content")));
                    all.add(o);
                }
                JsonArray out = new JsonArray();
                page(all, page, PAGE_SIZE).forEach(out::add);
                return ok(out);
            }
            case "feedback/add": {
                User user = user(p);
                if (user == null) {
                    return badToken(JsonNull.INSTANCE);
                }
                if (p.getOrDefault("content", "").trim().isEmpty()) {
                    return refused("feedback required", JsonNull.INSTANCE);
                }
                user.feedback.add(p.get("content") + " / " + p.getOrDefault("contact", ""));
                return ok("thanks", JsonNull.INSTANCE);
            }

            // payment: orders are created and stay unpaid; nothing here marks one paid
            case "pay/wechat":
            case "pay/alipay":
            case "pay/order": {
                User user = user(p);
                if (user == null) {
                    return badToken(JsonNull.INSTANCE);
                }
                JsonObject order = new JsonObject();
                if (path.equals("pay/order")) {
                    String orderId = p.getOrDefault("orderId", "");
                    if (orderId.isEmpty()) {
                        return refused("order id required", JsonNull.INSTANCE);
                    }
                    order.addProperty("orderId", orderId);
                    order.addProperty("subject", "order " + orderId);
                    order.addProperty("price", "0.00");
                } else {
                    JsonObject product = byId(arr("products"), parseInt(p.get("productId"), 0));
                    if (product == null) {
                        return refused("no such product", JsonNull.INSTANCE);
                    }
                    order.addProperty("subject", str(product, "name"));
                    order.addProperty("price", str(product, "price"));
                }
                String tradeNo = "KY" + System.currentTimeMillis() + (orders.size() + 1);
                order.addProperty("tradeNo", tradeNo);
                order.addProperty("userId", user.id);
                order.addProperty("channel", path.equals("pay/alipay") ? "alipay" : "wechat");
                order.addProperty("state", "UNPAID");
                orders.add(order);
                if (path.equals("pay/alipay")) {
                    String info = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + tradeNo
                            + "&subject=" + str(order, "subject") + "&total_amount=" + str(order, "price");
                    return ok(new com.google.gson.JsonPrimitive(info + "&sign=" + hex(hmac(info))));
                }
                JsonObject o = new JsonObject();
                o.addProperty("appid", "wxstub");
                o.addProperty("partnerid", "stubpartner");
                o.addProperty("prepayid", "wx" + tradeNo);
                o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                o.addProperty("package", "Sign=WXPay");
                o.addProperty("sign", hex(hmac(gson.toJson(o))).toUpperCase(Locale.ROOT));
                return ok(o);
            }

            // quotes, questions, analyses, pickup lines
            case "quotes/categories":
            case "analysis/categories":
            case "pickup/categories":
                return ok(texts(path.substring(0, path.indexOf('/')), "categories"));
            case "quotes/list":
            case "question/list":
            case "analysis/list":
            case "pickup/list": {
                String kind = path.substring(0, path.indexOf('/'));
                int classId = parseInt(p.get("classId"), 0);
                User user = user(p);
                JsonArray out = new JsonArray();
                for (JsonObject t : page(filter(texts(kind, "items"), t -> classId == 0 || num(t, "classId") == classId), page, PAGE_SIZE)) {
                    JsonObject o = t.deepCopy();
                    o.remove("classId");
                    if (kind.equals("question")) {
                        o.addProperty("content", enc(str(t, "content")));
                        o.addProperty("collectType", user != null && user.favorites.contains("2:" + num(t, "id")) ? 2 : 1);
                    }
                    out.add(o);
                }
                return ok(out);
            }
            default:
                return null;
        }
    }

    private JsonArray sections() {
        List<JsonObject> packs = list(arr("memePacks"));
        List<JsonObject> hot = new ArrayList<>(packs);
        hot.sort(Comparator.comparingInt(k -> -num(k, "hot")));
        List<JsonObject> newest = new ArrayList<>(packs);
        newest.sort(Comparator.comparingInt(k -> -num(k, "id")));
        List<JsonObject> picked = filter(arr("memePacks"), k -> k.get("picked").getAsBoolean());
        JsonArray out = new JsonArray();
        String[] names = {"hot", "new", "picked"};
        List<List<JsonObject>> lists = List.of(hot, newest, picked);
        for (int i = 0; i < 3; i++) {
            JsonObject section = new JsonObject();
            section.addProperty("sectionName", names[i]);
            section.add("faceClasses", packs(lists.get(i).subList(0, Math.min(6, lists.get(i).size()))));
            out.add(section);
        }
        return out;
    }

    private JsonArray packs(List<JsonObject> packs) {
        JsonArray out = new JsonArray();
        for (JsonObject k : packs) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(k, "id"));
            o.addProperty("className", str(k, "className"));
            o.addProperty("classImage", url(str(k, "classImage")));
            o.addProperty("classDescribe", str(k, "classDescribe"));
            out.add(o);
        }
        return out;
    }

    /** Memes and avatars whose title, pack or category name holds the keyword; collectType 1 = meme, 2 = avatar. */
    private JsonArray search(String keyword, int page) throws Exception {
        List<JsonObject> hits = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (JsonObject m : list(arr("memes"))) {
                JsonObject pack = byId(arr("memePacks"), num(m, "packId"));
                JsonObject cat = byId(arr("memeCategories"), num(pack, "categoryId"));
                if ((str(m, "title") + " " + str(pack, "className") + " " + str(cat, "className")).contains(keyword)) {
                    hits.add(hit(m, 1));
                }
            }
            for (JsonObject a : list(arr("avatars"))) {
                JsonObject cat = byId(arr("avatarCategories"), num(a, "classId"));
                if ((str(a, "title") + " " + str(cat, "className")).contains(keyword)) {
                    hits.add(hit(a, 2));
                }
            }
        }
        JsonArray out = new JsonArray();
        page(hits, page, PAGE_SIZE).forEach(out::add);
        return out;
    }

    private JsonObject hit(JsonObject item, int collectType) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(item, "id"));
        o.addProperty("image", enc(url(str(item, "image"))));
        o.addProperty("collectType", collectType);
        return o;
    }

    private JsonObject material(JsonObject m) throws Exception {
        JsonObject o = new JsonObject();
        String content = str(m, "content");
        o.addProperty("imageContent", enc(num(m, "type") == 3 ? content : url(content)));
        return o;
    }

    private JsonArray idImages(List<JsonObject> items, String from, String to) throws Exception {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(item, "id"));
            o.addProperty(to, enc(url(str(item, from))));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- users

    private User newUser() {
        User user = new User();
        user.id = users.size() + 1;
        user.token = UUID.randomUUID().toString().replace("-", "");
        users.add(user);
        usersByToken.put(user.token, user);
        return user;
    }

    private User find(Predicate<User> test) {
        for (User u : users) {
            if (test.test(u)) {
                return u;
            }
        }
        return null;
    }

    private User user(Map<String, String> p) {
        return usersByToken.get(p.getOrDefault("token", ""));
    }

    private static JsonObject login(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("token", user.token);
        o.addProperty("userName", user.userName);
        o.addProperty("userImg", user.userImg);
        o.addProperty("accountNumber", String.valueOf(100000 + user.id));
        return o;
    }

    /** "1" male, "2" female; ShareSDK's "m"/"f" and the app's own "1"/"2" are both taken. */
    private static String sexCode(String sex, String current) {
        if (sex == null || sex.isEmpty()) {
            return current;
        }
        switch (sex) {
            case "1": case "m": return "1";
            case "2": case "f": return "2";
            default: return current;
        }
    }

    // ---------------------------------------------------------------- answers

    static JsonObject answer(int code, String message, JsonElement payload) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("context", message);
        inner.add("data", payload);
        JsonObject outer = new JsonObject();
        outer.addProperty("context", message);
        outer.add("data", inner);
        return outer;
    }

    private static JsonObject ok(JsonElement payload) {
        return answer(CODE_OK, "success", payload);
    }

    private static JsonObject ok(String message, JsonElement payload) {
        return answer(CODE_OK, message, payload);
    }

    private static JsonObject refused(String message, JsonElement payload) {
        return answer(CODE_REFUSED, message, payload);
    }

    private static JsonObject badToken(JsonElement payload) {
        return answer(CODE_BAD_TOKEN, MSG_BAD_TOKEN, payload);
    }

    // ---------------------------------------------------------------- data helpers

    private JsonArray arr(String name) {
        return data.getAsJsonArray(name);
    }

    private JsonArray texts(String kind, String part) {
        return data.getAsJsonObject("texts").getAsJsonObject(kind).getAsJsonArray(part);
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> filter(JsonArray array, Predicate<JsonObject> test) {
        List<JsonObject> out = list(array);
        out.removeIf(test.negate());
        return out;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject byId(JsonArray array, int id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int num(JsonObject o, String name) {
        return o == null || !o.has(name) ? 0 : o.get(name).getAsInt();
    }

    private static byte[] html(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String str(JsonObject o, String name) {
        return o == null || !o.has(name) || o.get(name).isJsonNull() ? "" : o.get(name).getAsString();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private String url(String relative) {
        return relative.isEmpty() || relative.startsWith("http") ? relative : base + relative;
    }

    private static String enc(String plain) throws Exception {
        return AesUtil.encrypt(plain, AppConstants.SECRET_IV);
    }

    private byte[] hmac(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(uploadSecret, "HmacSHA1"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String b64url(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- uploads (Qiniu form upload)

    private void upload(HttpExchange ex, Map<String, byte[]> parts) throws Exception {
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        byte[] file = parts.get("file");
        String[] t = token.split(":");
        String error = null;
        // Only the policy's signature and deadline are checked here. Its scope is never compared
        // with the upload's key, which Qiniu does before taking an upload.
        if (t.length != 3 || !t[1].equals(b64url(hmac(t[2])))) {
            error = "bad token";
        } else if (JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8))
                .getAsJsonObject().get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            error = "expired token";
        } else if (file == null || file.length == 0) {
            error = "file is empty";
        }
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        ex.getResponseHeaders().set("X-Log", "stubserver");
        if (error != null) {
            send(ex, error.endsWith("token") ? 401 : 400, "application/json", ("{\"error\":\"" + error + "\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The hash answered is the lowercase hex SHA-1 of the file. Qiniu's upload answer gives
        // the file's etag instead, a URL-safe Base64 string built from its SHA-1.
        String hash = hex(MessageDigest.getInstance("SHA-1").digest(file));
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        uploads.put(key, file);
        JsonObject o = new JsonObject();
        o.addProperty("hash", hash);
        o.addProperty("key", key);
        send(ex, 200, "application/json", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static final Pattern PART_NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");

    /** Form fields of a multipart/form-data body by name (a file part gives its bytes). */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String boundary = contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = PART_NAME.matcher(headers);
            int contentEnd = next - 2; // the CRLF before the delimiter
            if (name.find() && contentEnd >= headersEnd + 4) {
                byte[] content = new byte[contentEnd - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                parts.put(name.group(1), content);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Stand-in for the body segmentation service (humanbodypp/v2/segment; key and secret are not checked): the
     * person is taken to be what differs from the image's border colour (the mean of its edge pixels), so pixels
     * close to that colour become transparent. Answers {"body_image": base64 PNG}; an image it can't read, 400.
     */
    private void segment(HttpExchange ex, byte[] file) throws IOException {
        BufferedImage in = file == null ? null : ImageIO.read(new ByteArrayInputStream(file));
        if (in == null) {
            send(ex, 400, "application/json", "{\"error_message\":\"IMAGE_ERROR_UNSUPPORTED_FORMAT\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int w = in.getWidth(), h = in.getHeight();
        long[] sum = new long[3];
        int n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x += (y == 0 || y == h - 1) ? 1 : Math.max(1, w - 1)) {
                int c = in.getRGB(x, y);
                sum[0] += (c >> 16) & 0xff;
                sum[1] += (c >> 8) & 0xff;
                sum[2] += c & 0xff;
                n++;
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = in.getRGB(x, y);
                int d = Math.abs(((c >> 16) & 0xff) - (int) (sum[0] / n)) + Math.abs(((c >> 8) & 0xff) - (int) (sum[1] / n))
                        + Math.abs((c & 0xff) - (int) (sum[2] / n));
                out.setRGB(x, y, d < 60 ? 0 : c | 0xff000000);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        JsonObject o = new JsonObject();
        o.addProperty("body_image", Base64.getEncoder().encodeToString(png.toByteArray()));
        send(ex, 200, "application/json", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static String sniff(byte[] file) {
        if (file.length > 3 && file[0] == 'G' && file[1] == 'I' && file[2] == 'F') {
            return "image/gif";
        }
        if (file.length > 3 && (file[0] & 0xff) == 0xFF && (file[1] & 0xff) == 0xD8) {
            return "image/jpeg";
        }
        if (file.length > 3 && (file[0] & 0xff) == 0x89 && file[1] == 'P') {
            return "image/png";
        }
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- placeholder images

    /** A small image whose colours follow from its path: GIF for ".gif", else PNG; "_s." names are thumbnails. */
    static byte[] placeholder(String path) {
        int h = path.hashCode();
        int size = path.contains("_s.") ? 32 : 96;
        int[] fg = {(h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff};
        int[] bg = {255 - fg[0] / 3, 255 - fg[1] / 3, 255 - fg[2] / 3};
        try {
            return path.endsWith(".gif") ? gif(size, fg, bg) : png(size, fg, bg);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean stripe(int x, int y, int size) {
        return ((x + y) / Math.max(1, size / 8)) % 2 == 0;
    }

    static byte[] png(int size, int[] fg, int[] bg) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                int[] c = stripe(x, y, size) ? fg : bg;
                raw.write(c[0]);
                raw.write(c[1]);
                raw.write(c[2]);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, size);
        writeInt(ihdr, size);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        writeInt(out, content.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(content);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(content);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /**
     * GIF with a 128-colour table (two used): 7-bit LZW codes written as 8-bit codes, with a clear code
     * every 100 pixels so the code width never grows.
     */
    static byte[] gif(int size, int[] fg, int[] bg) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("GIF89a".getBytes(StandardCharsets.ISO_8859_1));
        out.write(size & 0xff);
        out.write(size >> 8);
        out.write(size & 0xff);
        out.write(size >> 8);
        out.write(0xF6); // global colour table, 128 entries
        out.write(0);
        out.write(0);
        for (int i = 0; i < 128; i++) {
            int[] c = i == 0 ? bg : i == 1 ? fg : new int[]{0, 0, 0};
            out.write(c[0]);
            out.write(c[1]);
            out.write(c[2]);
        }
        out.write(0x2C);
        out.write(new byte[]{0, 0, 0, 0});
        out.write(size & 0xff);
        out.write(size >> 8);
        out.write(size & 0xff);
        out.write(size >> 8);
        out.write(0);
        out.write(7); // LZW minimum code size
        ByteArrayOutputStream codes = new ByteArrayOutputStream();
        int n = 0;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (n % 100 == 0) {
                    codes.write(128);
                }
                codes.write(stripe(x, y, size) ? 1 : 0);
                n++;
            }
        }
        codes.write(129);
        byte[] c = codes.toByteArray();
        for (int i = 0; i < c.length; i += 255) {
            int len = Math.min(255, c.length - i);
            out.write(len);
            out.write(c, i, len);
        }
        out.write(0);
        out.write(0x3B);
        return out.toByteArray();
    }
}
