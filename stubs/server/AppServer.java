// Stand-in for the app's REST server: the HTTP side, the dispatcher and the hooks for tests and the start.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.stream.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves {@code /app/index.php?...&r=<R>} on 127.0.0.1: looks up R in the {@link Router}, checks the
 * token, runs the handler and answers {status, message, result} JSON. Handlers and hooks run one at
 * a time under this object's lock, so parts keep plain maps. Also serves {@code /download/<name>}, and
 * {@code /upload} and {@code /files/<key>} (the file host, {@link FilePart}).
 */
public final class AppServer {
    /** Writes results; an {@link Account} returned as is shows its public view (no token, no IM password). */
    public static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(Account.class, (JsonSerializer<Account>) (a, type, ctx) -> a.json(false))
            .create();

    private final HttpServer http;
    private final ExecutorService pool;
    private volatile Router router = new Router();
    private volatile Accounts accounts = new Accounts();
    private final Map<Class<?>, Part> parts = new LinkedHashMap<>();
    private final Map<String, HttpHandler> extraPaths = new HashMap<>();
    private final Map<String, byte[]> downloads = new HashMap<>();
    private final Presence presence;
    /** Print each call and each "sent" SMS to stdout. */
    public volatile boolean verbose;

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/app/", this::serveApi);
        http.createContext("/download/", this::serveDownload);
        presence = new Presence(port == 0 ? 0 : port + 1);
        installParts();
    }

    /** The parts of the server; each new part adds one line here. */
    private void installParts() {
        install(new AccountPart(this));
        install(new OtherPart(this));
        install(new FilePart(this));
        install(new UserPart(this));
        install(new ActivePart(this));
        install(new NewsPart(this));
        install(new ImPart(this));
    }

    /** Forgets everything (accounts, parts' state, downloads), as a freshly started server. */
    public synchronized void reset() {
        router = new Router();
        accounts = new Accounts();
        parts.clear();
        downloads.clear();
        installParts();
    }

    /** Starts on {@code port} (0 = any free port) on 127.0.0.1, the presence server on the next port. */
    public static AppServer start(int port) {
        try {
            AppServer s = new AppServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        presence.stop();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>" */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** The app's base URL, "http://127.0.0.1:<port>/app/". */
    public String baseUrl() {
        return origin() + "/app/";
    }

    public Router router() {
        return router;
    }

    public Accounts accounts() {
        return accounts;
    }

    /** Who is connected to the presence server. */
    public Presence presence() {
        return presence;
    }

    /** For parts that serve their own paths besides the API (the file host). */
    void serve(String path, HttpHandler handler) {
        if (extraPaths.put(path, handler) == null) {
            http.createContext(path, exchange -> extraPaths.get(path).handle(exchange));
        }
    }

    private void install(Part part) {
        parts.put(part.getClass(), part);
        part.routes(router);
    }

    /** The installed part of that class (for parts that use each other's state). */
    public <T extends Part> T part(Class<T> type) {
        return type.cast(parts.get(type));
    }

    void log(String line) {
        if (verbose) {
            System.out.println("[app-server] " + line);
        }
    }

    // ---- HTTP ----

    private void serveApi(HttpExchange ex) throws IOException {
        try {
            if (!ex.getRequestURI().getPath().equals("/app/index.php")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request req = new Request(this, ex);
            Reply reply;
            synchronized (this) {
                reply = dispatch(req);
            }
            log(req.method() + " " + req.r() + " -> " + reply.status + " " + reply.message);
            send(ex, 200, "application/json; charset=utf-8", toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            Reply reply = new Reply(0, "服务器错误：" + e, null);
            send(ex, 500, "application/json; charset=utf-8", toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(Request req) throws Exception {
        Router.Route route = router.find(req.r());
        if (route == null) {
            return Reply.refuse("未知接口");
        }
        req.user = accounts.byToken(req.token());
        if (req.user != null) {
            req.user.locate(req.param("lat"), req.param("lng"));
        }
        if (route.needsToken && req.user == null) {
            return Reply.overdue();
        }
        try {
            Object out = route.handler.handle(req);
            return out instanceof Reply ? (Reply) out : Reply.ok(out);
        } catch (Reply.Refused refused) {
            return Reply.refuse(refused.getMessage());
        }
    }

    /** {"status":..,"message":..,"result":..}; result is written even when null. */
    static String toJson(Reply reply) throws IOException {
        StringWriter out = new StringWriter();
        JsonWriter w = new JsonWriter(out);
        w.setSerializeNulls(true);
        w.beginObject().name("status").value(reply.status).name("message").value(reply.message).name("result");
        if (reply.result == null) {
            w.nullValue();
        } else {
            JsonElement tree = reply.result instanceof JsonElement ? (JsonElement) reply.result : GSON.toJsonTree(reply.result);
            GSON.toJson(tree, w);
        }
        w.endObject().flush();
        return out.toString();
    }

    private void serveDownload(HttpExchange ex) throws IOException {
        try {
            byte[] data;
            synchronized (this) {
                data = downloads.get(ex.getRequestURI().getPath().substring("/download/".length()));
            }
            if (data == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/octet-stream", data);
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    // ---- hooks for tests and the start ----

    /** The last SMS code "sent" to that mobile (used or not), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return part(AccountPart.class).lastSmsCode(mobile);
    }

    /** What {@code mulan.other.version} answers from now on (download URL stays). */
    public synchronized void setVersion(int code, String name, String content, int updateStatus) {
        part(OtherPart.class).setVersion(code, name, content, updateStatus);
    }

    /** WeChat OAuth stand-in: the WeChat user {@code openid} authorised the app; a one-time code for bind_weixin. */
    public synchronized String wechatAuthorize(String openid) {
        return part(AccountPart.class).wechatAuthorize(openid);
    }

    /** The account with that mobile, or null (read its fields: pwd, token, code, imId ...). */
    public synchronized Account account(String mobile) {
        return accounts.byMobile(mobile);
    }

    /** The account holding that token, or null. */
    public synchronized Account accountByToken(String token) {
        return accounts.byToken(token);
    }

    /** Creates a signed-up account as register does (IM user included), not signed in (token null). */
    public synchronized Account addAccount(String mobile, String pwd) {
        if (accounts.byMobile(mobile) != null) {
            throw new IllegalStateException("mobile already registered: " + mobile);
        }
        try {
            return accounts.create(mobile, pwd, null, null);
        } catch (Reply.Refused e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** Signs the account in as login does; returns its new token. */
    public synchronized String signIn(Account account) {
        return accounts.signIn(account);
    }

    /** The token stops working: the next call that needs it gets status -1. */
    public synchronized void expireToken(String token) {
        Account a = accounts.byToken(token);
        if (a != null) {
            accounts.signOut(a);
        }
    }

    /** The account an upload token was given to, or null if unknown (for the file-host stand-in). */
    public synchronized Long uploadTokenOwner(String token) {
        return part(OtherPart.class).uploadTokenOwner(token);
    }

    /** The file host's base, "<origin>/files" (what upload_config gives as qiniu_url); a file is at filesUrl() + "/" + key. */
    public String filesUrl() {
        return origin() + "/files";
    }

    /** The file host's form-upload URL, "<origin>/upload": set system property qiniu.upload.url to it. */
    public String uploadUrl() {
        return origin() + "/upload";
    }

    /** The bytes stored on the file host under that key (a copy), or null. */
    public synchronized byte[] file(String key) {
        return part(FilePart.class).file(key);
    }

    /** The account whose upload token stored that key, or null. */
    public synchronized Long fileOwner(String key) {
        return part(FilePart.class).fileOwner(key);
    }

    /** Keys of the stored files, in upload order. */
    public synchronized java.util.List<String> fileKeys() {
        return part(FilePart.class).fileKeys();
    }

    /** Serves {@code data} at {@code <origin>/download/<name>} (e.g. "app.apk"). */
    public synchronized void putDownload(String name, byte[] data) {
        downloads.put(name, data.clone());
    }

    /** Starts on port args[0] (default 8686), prints the base and presence URLs, runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        s.verbose = true;
        System.out.println(s.baseUrl());
        System.out.println(s.presence.url());
        Thread.currentThread().join();
    }
}
