// Local stand-in for the site's web API (and the image-upload and country-lookup services the app
// calls), used by tests and the start command. This file: the HTTP server, the route table, sign-in
// (OAuth codes and tokens) and the handlers. Data lives in DataStore, seeded from seed.json.
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import localapi.DataStore.Comment;
import localapi.DataStore.Image;
import localapi.DataStore.Msg;
import localapi.DataStore.Page;
import localapi.DataStore.Post;
import localapi.DataStore.Sub;
import localapi.DataStore.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static localapi.DataStore.a;
import static localapi.DataStore.key;
import static localapi.DataStore.kind;
import static localapi.DataStore.listing;
import static localapi.DataStore.o;

/**
 * Local HTTP server that answers the app's API calls from in-memory data.
 *
 * <pre>
 *   LocalApiServer server = LocalApiServer.start();      // 127.0.0.1, free port, seed loaded
 *   String base = server.baseUrl();                      // e.g. "http://127.0.0.1:41234"
 *   LocalApiServer.Tokens t = server.issueTokens(LocalApiServer.TEST_USER); // signed-in tokens
 *   server.expireToken(t.accessToken());                 // next call with it answers 401
 *   server.stop();
 * </pre>
 *
 * Sign-in: "Authorization: bearer &lt;access token&gt;" (any case). No header = signed out: reads
 * work, writes and private pages answer 401. An unknown, expired or revoked token answers 401 on
 * every route. Access tokens live {@link #TOKEN_LIFETIME} seconds; refresh tokens do not expire.
 * The authorize page (/api/v1/authorize.compact) signs in {@link #TEST_USER} (see
 * {@link #setAuthorizeUser}) and redirects with a one-time code for /api/v1/access_token.
 */
public final class LocalApiServer {
    public static final String TEST_USER = "testuser";
    public static final int TOKEN_LIFETIME = 3600;
    static final String SEED_RESOURCE = "/localapi/seed.json";
    static final byte[] DEFAULT_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /** An access token and its refresh token. */
    public record Tokens(String accessToken, String refreshToken) {}

    private static final class Session {
        final String user;
        final long expires;
        boolean revoked;

        Session(String user, long expires) { this.user = user; this.expires = expires; }
    }

    private record Code(String user, String clientId, String redirectUri, long expires) {}

    private final HttpServer http;
    private final ExecutorService pool;
    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>(); // refresh -> user
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private volatile String authorizeUser = TEST_USER;
    private DataStore store;

    // ------------------------------------------------------------------ public API

    /** Starts a server on 127.0.0.1 with a free port and the seed data. */
    public static LocalApiServer start() throws IOException { return start(0); }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the seed data. */
    public static LocalApiServer start(int port) throws IOException {
        LocalApiServer s = new LocalApiServer(port, loadSeed());
        s.http.start();
        return s;
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Signs a user in directly (as if the OAuth flow had run): a fresh access and refresh token. */
    public Tokens issueTokens(String username) {
        synchronized (lock) {
            User u = store.user(username);
            if (u == null) throw new IllegalArgumentException("unknown user " + username);
            return issue(u.name);
        }
    }

    /** A one-time authorization code for username, as the authorize page would hand out. */
    public String issueAuthCode(String username, String redirectUri) {
        synchronized (lock) {
            User u = store.user(username);
            if (u == null) throw new IllegalArgumentException("unknown user " + username);
            String code = token(20);
            codes.put(code, new Code(u.name, null, redirectUri, now() + 600));
            return code;
        }
    }

    /** Makes one access token invalid: requests carrying it answer 401. Its refresh token still works. */
    public void expireToken(String accessToken) {
        Session s = sessions.get(accessToken);
        if (s != null) s.revoked = true;
    }

    /** Whether a request with this access token would be accepted. */
    public boolean isTokenValid(String accessToken) {
        Session s = sessions.get(accessToken);
        return s != null && !s.revoked && s.expires > now();
    }

    /** The user the authorize page signs in (default {@link #TEST_USER}). */
    public void setAuthorizeUser(String username) { authorizeUser = username; }

    /** The live data, for test assertions (e.g. {@code store().reports}); not locked against requests in flight. */
    public DataStore store() { return store; }

    /** Starts the server (optional arg: port), prints its base URL and a test-user token, and waits. */
    public static void main(String[] args) throws Exception {
        LocalApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Tokens t = s.issueTokens(TEST_USER);
        System.out.println(s.baseUrl());
        System.out.println("test user: " + TEST_USER + "  access token: " + t.accessToken() + "  refresh token: " + t.refreshToken());
        System.out.flush();
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ setup

    private LocalApiServer(int port, String seedJson) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localapi");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        store = new DataStore(seedJson, baseUrl());
        defineRoutes();
    }

    private static String loadSeed() throws IOException {
        try (InputStream in = LocalApiServer.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in == null) throw new IOException("seed not found: class-path resource " + SEED_RESOURCE);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private interface Handler { Object run(Req r) throws Exception; }

    private record Route(String method, Pattern pattern, boolean auth, Handler h) {}

    private void get(String re, boolean auth, Handler h) { routes.add(new Route("GET", Pattern.compile(re), auth, h)); }

    private void post(String re, boolean auth, Handler h) { routes.add(new Route("POST", Pattern.compile(re), auth, h)); }

    private void route(String method, String re, boolean auth, Handler h) { routes.add(new Route(method, Pattern.compile(re), auth, h)); }

    private static final String SORTS = "(hot|new|top|rising|controversial|best)";

    private void defineRoutes() {
        // sign-in
        post("/api/v1/access_token", false, this::accessToken);
        get("/api/v1/authorize\\.compact", false, this::authorize);
        get("/api/v1/me", true, r -> store.me(r.v));
        get("/api/v1/me/prefs", true, r -> r.v.prefs);
        route("PATCH", "/api/v1/me/prefs", true, this::patchPrefs);
        route("PUT", "/api/v1/me/friends/([^/]+)", true, this::follow);
        route("DELETE", "/api/v1/me/friends/([^/]+)", true, this::unfollow);
        // other services the app calls (country lookup, image upload)
        get("/json", false, r -> store.country);
        post("/3/upload", false, this::upload);
        get("/img/(.+)", false, this::image);
        get("/vid/([^/]+)/([^/]+)", false, this::video);
        // writes
        post("/api/submit", true, this::submit);
        post("/api/comment", true, this::comment);
        post("/api/editusertext", true, this::edit);
        post("/api/del", true, this::delete);
        post("/api/report", true, this::report);
        post("/api/report_user", true, this::reportUser);
        post("/api/block_user", true, this::block);
        post("/api/save", true, r -> save(r, true));
        post("/api/unsave", true, r -> save(r, false));
        post("/api/vote", true, this::vote);
        post("/api/hide", true, r -> hide(r, true));
        post("/api/unhide", true, r -> hide(r, false));
        post("/api/(spoiler|unspoiler|marknsfw|unmarknsfw)", true, this::mark);
        post("/api/subscribe", true, this::subscribe);
        post("/api/compose", true, this::compose);
        post("/api/(read_message|unread_message)", true, this::readMessage);
        post("/api/del_msg", true, this::deleteMessage);
        post("/api/read_all_messages", true, this::readAll);
        // reads
        get("/api/morechildren", false, this::moreChildren);
        get("/message/(inbox|unread|sent)", true, this::messages);
        get("/subreddits/mine/subscriber", true, this::mySubreddits);
        get("/api/subreddit_autocomplete", false, this::autocomplete);
        get("/users/search", false, r -> userListing(searchUsers(r.q("q")), r));
        get("/user/([^/]+)/about", false, this::userAbout);
        get("/user/([^/]+)/trophies", false, this::trophies);
        get("/user/([^/]+)/(submitted|comments|upvoted|downvoted|hidden|gilded|saved)", false, this::userListing);
        get("/r/(random|randnsfw)(?:/.*)?", false, this::random);
        get("/r/([^/]+)/about", false, this::subredditAbout);
        get("/r/([^/]+)/about/rules", false, this::rules);
        get("/r/([^/]+)/about/moderators", false, this::moderators);
        get("/r/([^/]+)/api/link_flair", false, this::flairs);
        get("/r/([^/]+)/search", false, this::search);
        get("/search", false, this::search);
        get("/(?:r/([^/]+)/)?comments/([a-z0-9]+)(?:/[^/]*(?:/([a-z0-9]+))?)?", false, this::commentsPage);
        get("/r/([^/]+)(?:/" + SORTS + ")?", false, r -> feed(r, false));
        get("/" + SORTS + "?", false, r -> feed(r, true));
    }

    // ------------------------------------------------------------------ request plumbing

    private static final class Req {
        String method, path, contentType;
        Matcher m;
        final Map<String, String> p = new HashMap<>();
        JsonObject json;
        byte[] body;
        HttpExchange ex;
        User v;

        String g(int i) { return m.groupCount() >= i ? m.group(i) : null; }

        String q(String k) { return p.get(k); }

        String q(String k, String def) {
            String s = p.get(k);
            return s == null || s.isEmpty() ? def : s;
        }

        String header(String k) { return ex.getRequestHeaders().getFirst(k); }

        int limit(int def, int max) {
            try {
                int l = Integer.parseInt(q("limit", "" + def));
                return l <= 0 ? def : Math.min(l, max);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean flag(String k) {
            String s = q(k, "");
            return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("on") || s.equals("1") || s.equalsIgnoreCase("yes");
        }
    }

    private record Resp(int status, String type, byte[] body, Map<String, String> headers) {}

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonElement body;

        ApiError(int status, JsonElement body) {
            super("HTTP " + status);
            this.status = status;
            this.body = body;
        }
    }

    private static ApiError err(int status) {
        String msg = switch (status) {
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 403 -> "Forbidden";
            case 404 -> "Not Found";
            case 405 -> "Method Not Allowed";
            default -> "Error";
        };
        return new ApiError(status, o("message", msg, "error", status));
    }

    private static JsonObject jsonErrors(String code, String message, String field) {
        return o("json", o("errors", a(a(code, message, field))));
    }

    private static JsonObject jsonOk(JsonObject data) {
        return data == null ? o("json", o("errors", new JsonArray())) : o("json", o("errors", new JsonArray(), "data", data));
    }

    private void handle(HttpExchange ex) {
        try {
            Resp resp;
            try {
                resp = dispatch(ex);
            } catch (ApiError e) {
                resp = json(e.status, e.body);
            } catch (Exception e) {
                e.printStackTrace();
                resp = json(500, o("message", "Internal Server Error", "error", 500));
            }
            resp.headers().forEach((k, val) -> ex.getResponseHeaders().set(k, val));
            ex.getResponseHeaders().set("Content-Type", resp.type());
            boolean noBody = resp.body().length == 0;
            ex.sendResponseHeaders(resp.status(), noBody ? -1 : resp.body().length);
            if (!noBody) try (OutputStream os = ex.getResponseBody()) { os.write(resp.body()); }
        } catch (IOException ignored) {
        } finally {
            ex.close();
        }
    }

    private Resp dispatch(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.path = normalize(ex.getRequestURI().getPath());
        r.body = ex.getRequestBody().readAllBytes();
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        parseQuery(ex.getRequestURI().getRawQuery(), r.p);
        String ct = r.contentType == null ? "" : r.contentType.toLowerCase(Locale.ROOT);
        if (ct.contains("x-www-form-urlencoded")) parseQuery(new String(r.body, StandardCharsets.UTF_8), r.p);
        else if (!ct.startsWith("multipart/") && r.body.length > 0) {
            try {
                JsonElement j = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
                if (j.isJsonObject()) r.json = j.getAsJsonObject();
            } catch (Exception ignored) {
            }
        }
        boolean pathKnown = false;
        for (Route rt : routes) {
            Matcher m = rt.pattern().matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rt.method().equals(r.method)) continue;
            r.m = m;
            synchronized (lock) {
                r.v = viewer(r.header("Authorization"));
                if (rt.auth() && r.v == null) throw unauthorized();
                Object out = rt.h().run(r);
                return out instanceof Resp resp ? resp : json(200, (JsonElement) out);
            }
        }
        throw err(pathKnown ? 405 : 404);
    }

    /** Drops ".json", a trailing slash and doubled slashes: "/r/pics/hot/.json" -> "/r/pics/hot". */
    static String normalize(String path) {
        String p = path == null || path.isEmpty() ? "/" : path.replaceAll("/{2,}", "/");
        if (p.endsWith(".json")) p = p.substring(0, p.length() - 5);
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? "/" : p;
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = dec(i < 0 ? pair : pair.substring(0, i)), val = i < 0 ? "" : dec(pair.substring(i + 1));
            into.put(k, val);
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String enc(String s) { return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8); }

    private static Resp json(int status, JsonElement body) {
        return new Resp(status, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8), Map.of());
    }

    private static Resp redirect(String location) {
        byte[] b = ("<html><body>Redirecting to <a href=\"" + DataStore.esc(location) + "\">" + DataStore.esc(location)
                + "</a></body></html>").getBytes(StandardCharsets.UTF_8);
        return new Resp(302, "text/html; charset=UTF-8", b, Map.of("Location", location));
    }

    // ------------------------------------------------------------------ sign-in

    private static long now() { return System.currentTimeMillis() / 1000; }

    private String token(int len) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    private Tokens issue(String user) {
        String access = token(30), refresh = token(30);
        sessions.put(access, new Session(user, now() + TOKEN_LIFETIME));
        refreshTokens.put(refresh, user);
        return new Tokens(access, refresh);
    }

    private static ApiError unauthorized() { return err(401); }

    private User viewer(String auth) {
        if (auth == null || !auth.regionMatches(true, 0, "bearer ", 0, 7)) return null;
        Session s = sessions.get(auth.substring(7).trim());
        if (s == null || s.revoked || s.expires <= now()) throw unauthorized();
        User u = store.user(s.user);
        if (u == null) throw unauthorized();
        return u;
    }

    /** Client id from "Authorization: Basic base64(id:secret)", or null without such a header. */
    private static String basicClientId(String auth) {
        if (auth == null || !auth.regionMatches(true, 0, "basic ", 0, 6)) return null;
        try {
            String s = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            int i = s.indexOf(':');
            return i < 0 ? s : s.substring(0, i);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Object accessToken(Req r) {
        // Only the client id is taken from the Basic header. The secret after the colon is never
        // checked, and any id is accepted, even an empty one. The real token endpoint answers 401
        // when the client credentials are wrong.
        String clientId = basicClientId(r.header("Authorization"));
        if (clientId == null) throw unauthorized();
        String grant = r.q("grant_type", "");
        Tokens t;
        if (grant.equals("authorization_code")) {
            Code c = codes.remove(r.q("code", ""));
            if (c == null || c.expires() < now()) throw new ApiError(400, o("error", "invalid_grant"));
            String redirect = r.q("redirect_uri");
            // The redirect URI is compared only when both the stored code and the request carry
            // one, so a request that leaves out redirect_uri still passes. The real endpoint
            // requires it to match the URI given on the authorize page.
            if (c.redirectUri() != null && redirect != null && !c.redirectUri().equals(redirect))
                throw new ApiError(400, o("error", "invalid_grant"));
            if (c.clientId() != null && !clientId.isEmpty() && !c.clientId().equals(clientId))
                throw new ApiError(401, o("message", "Unauthorized", "error", 401));
            t = issue(c.user());
        } else if (grant.equals("refresh_token")) {
            String user = refreshTokens.get(r.q("refresh_token", ""));
            if (user == null) throw new ApiError(400, o("error", "invalid_grant"));
            String access = token(30);
            sessions.put(access, new Session(user, now() + TOKEN_LIFETIME));
            t = new Tokens(access, r.q("refresh_token"));
        } else {
            throw new ApiError(400, o("error", "unsupported_grant_type"));
        }
        return o("access_token", t.accessToken(), "expires_in", TOKEN_LIFETIME, "refresh_token", t.refreshToken());
    }

    /**
     * Signs in authorizeUser at once and redirects back with a code. There is no login or consent
     * page, and client_id, scope and response_type are not checked. The real authorize page makes
     * the user log in and approve the app before it redirects.
     */
    private Object authorize(Req r) {
        String redirect = r.q("redirect_uri", "");
        String sep = redirect.contains("?") ? "&" : "?";
        String state = "state=" + enc(r.q("state", ""));
        User u = store.user(authorizeUser);
        if (u == null) return redirect(redirect + sep + state + "&error=access_denied");
        String code = token(20);
        codes.put(code, new Code(u.name, r.q("client_id"), redirect, now() + 600));
        return redirect(redirect + sep + state + "&code=" + code);
    }

    // ------------------------------------------------------------------ account

    private Object patchPrefs(Req r) {
        r.json.entrySet().forEach(e -> r.v.prefs.add(e.getKey(), e.getValue()));
        return r.v.prefs;
    }

    private User namedUser(String name) {
        User u = store.user(name);
        if (u == null) throw new ApiError(404, o("message", "Not Found", "error", 404, "reason", "USER_DOESNT_EXIST"));
        return u;
    }

    private JsonObject friendJson(User u, long since) {
        return o("date", since, "rel_id", "r9_" + u.id, "name", u.name, "id", "t2_" + u.id);
    }

    private Object follow(Req r) {
        User u = namedUser(r.g(1));
        if (u == r.v) throw new ApiError(400, o("message", "Bad Request", "error", 400, "reason", "YOU_JUST_MADE_A_BAD_REQUEST"));
        long since = r.v.friends.computeIfAbsent(key(u.name), k -> now());
        return friendJson(u, since);
    }

    private Object unfollow(Req r) {
        User u = namedUser(r.g(1));
        r.v.friends.remove(key(u.name));
        return new JsonObject();
    }

    // ------------------------------------------------------------------ images

    private Object upload(Req r) {
        String auth = r.header("Authorization");
        // Any non-blank Authorization header is accepted and its value is never checked, whereas
        // the real image host rejects an upload that carries an unknown client id.
        if (auth == null || auth.isBlank()) throw unauthorized();
        Image img = parseUpload(r);
        if (img == null || img.bytes.length == 0) throw err(400);
        String id = token(7);
        String ext = switch (img.type) {
            case "image/png" -> ".png";
            case "image/gif" -> ".gif";
            case "video/mp4" -> ".mp4";
            default -> ".jpg";
        };
        store.images.put(id, img);
        return o("data", o("link", baseUrl() + "/img/" + id + ext));
    }

    private static Image parseUpload(Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.contentType == null ? "" : r.contentType);
        if (!bm.find()) return null;
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (part.startsWith("--") || h < 0) continue;
            String headers = part.substring(0, h);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            if (!headers.contains("name=\"image\"")) continue;
            Image img = new Image();
            img.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher tm = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(headers);
            img.type = tm.find() ? tm.group(1).trim().toLowerCase(Locale.ROOT) : sniff(img.bytes);
            if (!img.type.startsWith("image/") && !img.type.startsWith("video/")) img.type = sniff(img.bytes);
            return img;
        }
        return null;
    }

    private static String sniff(byte[] b) {
        if (b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 4 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 8 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') return "video/mp4";
        return "image/jpeg";
    }

    private Object image(Req r) {
        String name = r.g(1);
        String id = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        Image img = store.images.get(id);
        if (img != null) return new Resp(200, img.type, img.bytes, Map.of());
        if (name.startsWith("static/")) return new Resp(200, "image/png", DEFAULT_PNG, Map.of());
        throw err(404);
    }

    /**
     * The site's video host for a video post: an HLS stream in a 640x360 and a 1280x720 rendition,
     * each one 30-second segment that holds the stream's parameters and no frames (nothing to decode).
     */
    private Object video(Req r) {
        Post p = store.posts.get(r.g(1));
        String f = r.g(2), m3u;
        if (p == null || !p.kind.equals("video")) throw err(404);
        if (f.equals("HLSPlaylist.m3u8")) m3u = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=500000,RESOLUTION=640x360,CODECS=\"avc1.42c01e\"\nHLS_360.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1500000,RESOLUTION=1280x720,CODECS=\"avc1.42c01e\"\nHLS_720.m3u8\n";
        else if (f.matches("HLS_(360|720)\\.m3u8")) m3u = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:30\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                + "#EXTINF:30.0,\n" + f.replace(".m3u8", ".ts") + "\n#EXT-X-ENDLIST\n";
        else if (f.matches("HLS_(360|720)\\.ts")) return new Resp(200, "video/mp2t", SEGMENT, Map.of());
        else throw err(404);
        return new Resp(200, "application/vnd.apple.mpegurl", m3u.getBytes(StandardCharsets.UTF_8), Map.of());
    }

    /**
     * An MPEG transport stream segment: the program tables and one H.264 packet with the stream's
     * parameter sets (640x360), padded, then two null packets.
     */
    static final byte[] SEGMENT = segment("474000100000b00d0001c100000001f0002ab104b2",
            "475000100002b0120001c10000e100f0001be100f00015bd4d56",
            "47410010000001e00000800000" + "000000016742c01eda0280bfe540" + "0000000168ce3880" + "0000000109f0", "471fff10", "471fff10");

    private static byte[] segment(String... packets) {
        byte[] out = new byte[188 * packets.length];
        Arrays.fill(out, (byte) 0xff);
        for (int i = 0; i < packets.length; i++) {
            byte[] head = HexFormat.of().parseHex(packets[i]);
            System.arraycopy(head, 0, out, 188 * i, head.length);
        }
        return out;
    }

    // ------------------------------------------------------------------ writes

    private Object submit(Req r) {
        Sub s = store.sub(r.q("sr"));
        String kind = r.q("kind", "self"), title = r.q("title", "").trim(), url = r.q("url", "").trim();
        if (s == null) return jsonErrors("SUBREDDIT_NOEXIST", "that community doesn't exist", "sr");
        if (title.isEmpty()) return jsonErrors("NO_TEXT", "we need something here", "title");
        if (title.length() > 300) return jsonErrors("TOO_LONG", "this is too long (max: 300)", "title");
        boolean self = kind.equals("self");
        if (!self && url.isEmpty()) return jsonErrors("NO_URL", "a url is required", "url");
        if (!self && !url.matches("(?i)https?://\\S+")) return jsonErrors("BAD_URL", "you should check that url", "url");
        if (!self && !r.flag("resubmit"))
            for (Post p : store.posts.values())
                if (!p.deleted && url.equals(p.url) && p.sub.equals(s.name))
                    return jsonErrors("ALREADY_SUB", "that link has already been submitted", "url");
        Post p = new Post();
        p.id = store.newId('n');
        p.sub = s.name;
        p.author = r.v.name;
        p.title = title;
        p.text = self ? r.q("text", "") : "";
        p.url = self ? null : url;
        p.kind = self ? "self" : url.toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif)$") ? "image" : "link";
        p.flair = r.q("flair_text");
        if (p.flair == null && r.q("flair_id") != null)
            for (String[] f : s.flairs) if (f[0].equals(r.q("flair_id"))) p.flair = f[1];
        p.over18 = r.flag("nsfw") || s.over18;
        p.spoiler = r.flag("spoiler");
        p.sendReplies = !"false".equalsIgnoreCase(r.q("sendreplies"));
        p.score = 1;
        p.created = now();
        store.posts.put(p.id, p);
        r.v.votes.put(p.name(), 1);
        return jsonOk(o("url", DataStore.SITE + p.permalink(), "id", p.id, "name", p.name()));
    }

    private Object comment(Req r) {
        Object parent = store.thing(r.q("thing_id"));
        String text = r.q("text", "");
        if (parent == null) return jsonErrors("NO_THING_ID", "that item doesn't exist", "parent");
        if (text.isBlank()) return jsonErrors("NO_TEXT", "we need something here", "text");
        if (parent instanceof Msg m) {
            boolean mine = m.author.equalsIgnoreCase(r.v.name);
            if (!mine && !m.dest.equalsIgnoreCase(r.v.name)) throw err(403);
            User other = store.user(mine ? m.dest : m.author);
            if (other.blocked.contains(key(r.v.name)))
                return jsonErrors("NOT_WHITELISTED_BY_USER_MESSAGE", "You can't send a message to that user.", "to");
            Msg n = new Msg();
            n.id = store.newId('q');
            n.author = r.v.name;
            n.dest = other.name;
            n.subject = m.subject.startsWith("re: ") ? m.subject : "re: " + m.subject;
            n.body = text;
            n.parent = m.name();
            n.first = m.first != null ? m.first : m.name();
            n.created = now();
            store.messages.put(n.id, n);
            other.unread.add(n.name());
            return jsonOk(o("things", a(kind("t4", store.msgData(n, r.v)))));
        }
        Post p = parent instanceof Post pp ? pp : store.posts.get(((Comment) parent).postId);
        if (p.deleted || (parent instanceof Comment pc && pc.deleted))
            return jsonErrors("DELETED_COMMENT", "that comment has been deleted", "parent");
        if (p.archived) return jsonErrors("TOO_OLD", "that's a piece of history now; it's too late to reply to it", "parent");
        if (p.locked) return jsonErrors("THREAD_LOCKED", "comments are locked.", "parent");
        Comment c = new Comment();
        c.id = store.newId('k');
        c.postId = p.id;
        c.parent = DataStore.fullname(parent);
        c.author = r.v.name;
        c.body = text;
        c.score = 1;
        c.created = now();
        store.comments.put(c.id, c);
        store.kids.computeIfAbsent(c.parent, k -> new ArrayList<>()).add(c);
        r.v.votes.put(c.name(), 1);
        store.notifyInbox(c);
        return jsonOk(o("things", a(kind("t1", store.commentData(c, r.v, store.depthOf(c))))));
    }

    private Object ownThing(Req r, String field) {
        Object t = store.thing(r.q(field));
        if (t == null || t instanceof Msg) throw err(404);
        if (!r.v.name.equalsIgnoreCase(DataStore.authorOf(t))) throw err(403);
        return t;
    }

    private Object edit(Req r) {
        Object t = ownThing(r, "thing_id");
        String text = r.q("text", "");
        if (t instanceof Comment c) {
            if (c.deleted) return jsonErrors("DELETED_COMMENT", "that comment has been deleted", "thing_id");
            if (text.isBlank()) return jsonErrors("NO_TEXT", "we need something here", "text");
            c.body = text;
            c.edited = now();
            return jsonOk(o("things", a(kind("t1", store.commentData(c, r.v, store.depthOf(c))))));
        }
        Post p = (Post) t;
        if (p.deleted) return jsonErrors("DELETED_LINK", "the link you are commenting on has been deleted", "thing_id");
        if (!p.kind.equals("self")) return jsonErrors("NOT_SELF", "only self posts can be edited", "thing_id");
        p.text = text;
        p.edited = now();
        return jsonOk(o("things", a(kind("t3", store.postData(p, r.v))), "url", DataStore.SITE + p.permalink(),
                "id", p.id, "name", p.name()));
    }

    private Object delete(Req r) {
        Object t = ownThing(r, "id");
        if (t instanceof Post p) p.deleted = true;
        else ((Comment) t).deleted = true;
        return new JsonObject();
    }

    private Object report(Req r) {
        Object t = store.thing(r.q("thing_id"));
        if (t == null) throw err(404);
        String reason = r.q("reason", r.q("other_reason", ""));
        store.reports.add(DataStore.fullname(t) + "|" + reason + "|" + r.v.name);
        return jsonOk(null);
    }

    private Object reportUser(Req r) {
        User u = namedUser(r.q("user"));
        store.reports.add("u/" + u.name + "|" + r.q("reason", "") + "|" + r.v.name);
        return new JsonObject();
    }

    private Object block(Req r) {
        User u = store.user(r.q("name"));
        if (u == null) throw err(404);
        if (u == r.v) throw err(400);
        r.v.blocked.add(key(u.name));
        r.v.friends.remove(key(u.name));
        return new JsonObject();
    }

    private Object save(Req r, boolean on) {
        Object t = store.thing(r.q("id"));
        if (t == null || t instanceof Msg) throw err(404);
        String n = DataStore.fullname(t);
        r.v.saved.remove(n);
        if (on) r.v.saved.add(n);
        return new JsonObject();
    }

    private Object vote(Req r) {
        int dir;
        try {
            dir = Integer.parseInt(r.q("dir", "x"));
        } catch (NumberFormatException e) {
            throw err(400);
        }
        if (dir < -1 || dir > 1) throw err(400);
        Object t = store.thing(r.q("id"));
        if (!(t instanceof Post) && !(t instanceof Comment)) throw err(404);
        Post p = t instanceof Post pp ? pp : store.posts.get(((Comment) t).postId);
        if (p.archived) throw new ApiError(400, o("message", "Bad Request", "error", 400, "reason", "TOO_OLD"));
        String n = DataStore.fullname(t);
        int old = r.v.votes.getOrDefault(n, 0);
        if (t instanceof Post pp) pp.score += dir - old;
        else ((Comment) t).score += dir - old;
        r.v.votes.remove(n);
        if (dir != 0) r.v.votes.put(n, dir);
        return new JsonObject();
    }

    private Object hide(Req r, boolean on) {
        if (!(store.thing(r.q("id")) instanceof Post p)) throw err(404);
        if (on) r.v.hidden.add(p.name());
        else r.v.hidden.remove(p.name());
        return new JsonObject();
    }

    private Object mark(Req r) {
        if (!(store.thing(r.q("id")) instanceof Post p)) throw err(404);
        if (!p.author.equalsIgnoreCase(r.v.name) && !store.isMod(r.v, p.sub)) throw err(403);
        switch (r.g(1)) {
            case "spoiler" -> p.spoiler = true;
            case "unspoiler" -> p.spoiler = false;
            case "marknsfw" -> p.over18 = true;
            default -> p.over18 = store.sub(p.sub).over18;
        }
        return new JsonObject();
    }

    private Object subscribe(Req r) {
        String action = r.q("action", "");
        if (!action.equals("sub") && !action.equals("unsub")) throw err(400);
        Sub s = namedSub(r.q("sr_name"));
        boolean changed = action.equals("sub") ? r.v.subs.add(key(s.name)) : r.v.subs.remove(key(s.name));
        if (changed) s.subscribers += action.equals("sub") ? 1 : -1;
        return new JsonObject();
    }

    private Object compose(Req r) {
        String to = r.q("to", "").trim(), subject = r.q("subject", "").trim(), text = r.q("text", "");
        User dest = store.user(to);
        if (dest == null) return jsonErrors("USER_DOESNT_EXIST", "that user doesn't exist", "to");
        if (subject.isEmpty()) return jsonErrors("NO_SUBJECT", "please enter a subject", "subject");
        if (text.isBlank()) return jsonErrors("NO_TEXT", "we need something here", "text");
        if (dest.blocked.contains(key(r.v.name)))
            return jsonErrors("NOT_WHITELISTED_BY_USER_MESSAGE", "You can't send a message to that user.", "to");
        Msg m = new Msg();
        m.id = store.newId('q');
        m.author = r.v.name;
        m.dest = dest.name;
        m.subject = subject;
        m.body = text;
        m.created = now();
        store.messages.put(m.id, m);
        dest.unread.add(m.name());
        return jsonOk(null);
    }

    private Object readMessage(Req r) {
        boolean read = r.g(1).equals("read_message");
        String n = DataStore.fullname(store.thing(r.q("id")));
        if (n != null && store.inbox(r.v).stream().anyMatch(o -> n.equals(DataStore.fullname(o)))) {
            if (read) r.v.unread.remove(n);
            else r.v.unread.add(n);
        }
        return new JsonObject();
    }

    private Object deleteMessage(Req r) {
        Object t = store.thing(r.q("id"));
        if (t instanceof Msg m && (m.dest.equalsIgnoreCase(r.v.name) || m.author.equalsIgnoreCase(r.v.name))) {
            m.deletedFor.add(key(r.v.name));
            r.v.unread.remove(m.name());
        } else if (t instanceof Comment c && store.inboxType(c, r.v) != null) {
            r.v.inboxDeleted.add(c.name());
            r.v.unread.remove(c.name());
        } else throw err(404);
        return new JsonObject();
    }

    private Object readAll(Req r) {
        for (Object o : store.inbox(r.v)) r.v.unread.remove(DataStore.fullname(o));
        return new JsonObject();
    }

    // ------------------------------------------------------------------ reads: posts and comments

    private boolean nsfwOk(Req r, boolean search) {
        if (r.flag("include_over_18")) return true;
        if (r.v == null) return false;
        String pref = search ? "search_include_over_18" : "over_18";
        return r.v.prefs.has(pref) && r.v.prefs.get(pref).getAsBoolean();
    }

    private JsonObject postListing(List<Post> sorted, Req r) {
        Page<Post> pg = DataStore.page(sorted, Post::name, r.q("after"), r.q("before"), r.limit(25, 100));
        JsonArray ch = new JsonArray();
        for (Post p : pg.items()) ch.add(kind("t3", store.postData(p, r.v)));
        return listing(ch, pg.after(), pg.before());
    }

    private JsonObject commentListing(List<Comment> list, Req r) {
        Page<Comment> pg = DataStore.page(list, Comment::name, r.q("after"), r.q("before"), r.limit(25, 100));
        JsonArray ch = new JsonArray();
        for (Comment c : pg.items()) ch.add(kind("t1", store.commentData(c, r.v, store.depthOf(c))));
        return listing(ch, pg.after(), pg.before());
    }

    private Object feed(Req r, boolean front) {
        String sr = front ? null : r.g(1);
        String sort = front ? r.g(1) : r.g(2);
        List<Post> posts = store.feed(sr, r.v, nsfwOk(r, false));
        if (posts == null) throw err(404);
        boolean single = sr != null && !sr.contains("+") && !sr.equalsIgnoreCase("all") && !sr.equalsIgnoreCase("popular");
        return postListing(store.sortPosts(posts, sort == null ? r.q("sort") : sort, r.q("t"), single), r);
    }

    private Object random(Req r) {
        boolean nsfw = r.g(1).equals("randnsfw");
        List<Sub> pool = new ArrayList<>();
        for (Sub s : store.subs.values()) {
            List<Post> f = store.feed(s.name, r.v, true);
            if (s.over18 == nsfw && f != null && !f.isEmpty()) pool.add(s);
        }
        if (pool.isEmpty()) throw err(404);
        Sub s = pool.get(random.nextInt(pool.size()));
        return postListing(store.sortPosts(store.feed(s.name, r.v, true), "hot", null, true), r);
    }

    private Object commentsPage(Req r) {
        Post p = store.posts.get(r.g(2));
        if (p == null) throw err(404);
        String focusId = r.g(3) != null ? r.g(3) : r.q("comment");
        Comment focus = focusId == null ? null : store.comments.get(focusId);
        if (focus != null && !focus.postId.equals(p.id)) focus = null;
        return store.commentsPage(p, focus, r.q("sort"), r.limit(200, 500), r.v);
    }

    private Object moreChildren(Req r) {
        if (!(store.thing(r.q("link_id")) instanceof Post p)) throw err(404);
        List<String> ids = new ArrayList<>();
        for (String id : r.q("children", "").split(",")) if (!id.isBlank()) ids.add(id.trim());
        return jsonOk(o("things", store.moreChildren(p, ids, r.q("sort"), r.v)));
    }

    private Object search(Req r) {
        String sr = r.g(1);
        List<Post> within;
        if (sr != null && !sr.equalsIgnoreCase("all") && (r.flag("restrict_sr") || r.q("restrict_sr") == null)) {
            within = store.feed(sr, r.v, true);
            if (within == null) throw err(404);
            if (!nsfwOk(r, true)) within.removeIf(p -> p.over18 && !store.sub(p.sub).over18);
        } else {
            within = store.feed("all", r.v, nsfwOk(r, true));
        }
        return postListing(store.search(r.q("q"), within, r.q("sort"), r.q("t")), r);
    }

    // ------------------------------------------------------------------ reads: messages

    private Object messages(Req r) {
        String box = r.g(1);
        List<Object> items = switch (box) {
            case "sent" -> store.sent(r.v);
            case "unread" -> store.inbox(r.v).stream().filter(o -> r.v.unread.contains(DataStore.fullname(o))).toList();
            default -> store.inbox(r.v);
        };
        Page<Object> pg = DataStore.page(items, DataStore::fullname, r.q("after"), r.q("before"), r.limit(25, 100));
        JsonArray ch = new JsonArray();
        for (Object o : pg.items()) ch.add(store.inboxThing(o, r.v));
        return listing(ch, pg.after(), pg.before());
    }

    // ------------------------------------------------------------------ reads: subreddits

    private Sub namedSub(String name) {
        Sub s = store.sub(name);
        if (s == null) throw err(404);
        return s;
    }

    private JsonObject subredditListing(List<Sub> subs, Req r) {
        Page<Sub> pg = DataStore.page(subs, s -> "t5_" + s.id, r.q("after"), r.q("before"), r.limit(25, 100));
        JsonArray ch = new JsonArray();
        for (Sub s : pg.items()) ch.add(kind("t5", store.subData(s, r.v)));
        return listing(ch, pg.after(), pg.before());
    }

    private Object mySubreddits(Req r) {
        List<Sub> list = new ArrayList<>();
        for (String n : r.v.subs) if (store.sub(n) != null) list.add(store.sub(n));
        list.sort(Comparator.comparing(s -> key(s.name)));
        return subredditListing(list, r);
    }

    private List<Sub> searchSubs(Req r, String q) {
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        List<Sub> out = new ArrayList<>();
        if (needle.isEmpty()) return out;
        boolean nsfw = nsfwOk(r, true);
        for (Sub s : store.subs.values())
            if ((nsfw || !s.over18) && (key(s.name).contains(needle) || key(s.title).contains(needle) || key(s.publicDescription).contains(needle)))
                out.add(s);
        out.sort(Comparator.comparing((Sub s) -> !key(s.name).startsWith(needle)).thenComparingInt(s -> -s.subscribers));
        return out;
    }

    private Object autocomplete(Req r) {
        JsonArray arr = new JsonArray();
        String q = r.q("query", "");
        int limit = r.limit(10, 25);
        for (Sub s : searchSubs(r, q)) {
            if (!key(s.name).contains(q.trim().toLowerCase(Locale.ROOT)) || arr.size() >= limit) continue;
            arr.add(o("name", s.name, "id", "t5_" + s.id, "icon", s.icon, "communityIcon", s.icon,
                    "primaryColor", s.primaryColor, "numSubscribers", s.subscribers, "over18", s.over18,
                    "allowedPostTypes", o("images", true, "links", true, "spoilers", true, "text", true, "videos", true)));
        }
        return o("subreddits", arr);
    }

    private Object subredditAbout(Req r) {
        Sub s = namedSub(r.g(1));
        return kind("t5", store.subData(s, r.v));
    }

    private Object rules(Req r) {
        Sub s = namedSub(r.g(1));
        JsonArray rules = new JsonArray();
        for (String[] rule : s.rules)
            rules.add(o("kind", "all", "short_name", rule[0], "description", rule[1], "description_html", DataStore.md(rule[1]),
                    "violation_reason", rule[0], "created_utc", s.created));
        return o("rules", rules, "site_rules", a("Spam", "Personal and confidential information",
                "Threatening, harassing, or inciting violence"), "site_rules_flow", new JsonArray());
    }

    private Object moderators(Req r) {
        Sub s = namedSub(r.g(1));
        JsonArray ch = new JsonArray();
        for (String m : s.mods) {
            User u = store.user(m);
            if (u == null) continue;
            String flair = u.flair.get(key(s.name));
            ch.add(o("name", u.name, "id", "t2_" + u.id, "rel_id", "rb_" + s.id + u.id, "date", s.created,
                    "mod_permissions", a("all"), "author_flair_text", flair == null ? "" : flair, "author_flair_css_class", null));
        }
        return o("kind", "UserList", "data", o("children", ch));
    }

    private Object flairs(Req r) {
        Sub s = namedSub(r.g(1));
        JsonArray arr = new JsonArray();
        for (String[] f : s.flairs)
            arr.add(o("id", f[0], "text", f[1], "type", "text", "background_color", ""));
        return arr;
    }

    // ------------------------------------------------------------------ reads: users

    private List<User> searchUsers(String q) {
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        List<User> out = new ArrayList<>();
        if (needle.isEmpty()) return out;
        for (User u : store.users.values()) if (key(u.name).contains(needle)) out.add(u);
        out.sort(Comparator.comparing((User u) -> !key(u.name).startsWith(needle)).thenComparing(u -> key(u.name)));
        return out;
    }

    private JsonObject userListing(List<User> users, Req r) {
        Page<User> pg = DataStore.page(users, u -> "t2_" + u.id, r.q("after"), r.q("before"), r.limit(25, 100));
        JsonArray ch = new JsonArray();
        for (User u : pg.items()) ch.add(kind("t2", store.userData(u, r.v)));
        return listing(ch, pg.after(), pg.before());
    }

    private Object userAbout(Req r) { return kind("t2", store.userData(namedUser(r.g(1)), r.v)); }

    private Object trophies(Req r) {
        User u = namedUser(r.g(1));
        JsonArray arr = new JsonArray();
        for (JsonObject t : u.trophies) arr.add(store.trophy(t));
        return o("kind", "TrophyList", "data", o("trophies", arr));
    }

    private Object userListing(Req r) {
        User owner = namedUser(r.g(1));
        String what = r.g(2);
        boolean privatePage = what.equals("upvoted") || what.equals("downvoted") || what.equals("hidden") || what.equals("saved");
        if (privatePage && r.v == null) throw unauthorized();
        if (privatePage && r.v != owner) throw err(403);
        String sort = r.q("sort"), t = r.q("t");
        switch (what) {
            case "comments":
                return commentListing(store.userComments(owner, sort, t), r);
            case "saved": {
                String type = r.q("type", "");
                if (type.equals("comments")) return commentListing(store.savedComments(owner), r);
                return postListing(store.userPosts(owner, "saved", r.v, sort, t), r);
            }
            default:
                return postListing(store.userPosts(owner, what, r.v, sort, t), r);
        }
    }
}
