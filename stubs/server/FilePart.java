// Stand-in for the app's REST server: the file host (Qiniu's cloud stand-in): token-checked form uploads, stored files served back.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * {@code POST /upload}: multipart/form-data with {@code token} (one {@code mulan.other.upload_token}
 * gave out, else 401 {"error":"bad token"}), optional {@code key} and {@code file}; stores the bytes
 * in memory under {@code key}, or when absent under SHA-1 hex + the file name's extension; answers
 * {"key","hash"} (hash = SHA-1 hex). The same key with other bytes is refused (614 {"error":"file exists"}).
 * {@code GET /files/<key>}: the stored bytes, content type from the extension; 404 otherwise.
 * {@code mulan.other.upload_config}: {"qiniu_url": "<origin>/files", "sensitive_characters": "a,b"}.
 */
public final class FilePart implements Part {
    private static final Pattern EXTENSION = Pattern.compile("\\.([A-Za-z0-9]{1,10})$");
    private static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        String[] pairs = {"jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
                "webp", "image/webp", "bmp", "image/bmp", "mp4", "video/mp4", "3gp", "video/3gpp",
                "amr", "audio/amr", "mp3", "audio/mpeg", "m4a", "audio/mp4", "aac", "audio/aac", "wav", "audio/wav",
                "txt", "text/plain; charset=utf-8", "json", "application/json", "apk", "application/vnd.android.package-archive"};
        for (int i = 0; i < pairs.length; i += 2) {
            TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    private static final class Stored {
        final byte[] data;
        final String hash;
        final Long owner;

        Stored(byte[] data, String hash, Long owner) {
            this.data = data;
            this.hash = hash;
            this.owner = owner;
        }
    }

    private final AppServer server;
    /** key → file, in upload order. */
    private final Map<String, Stored> files = new LinkedHashMap<>();

    public FilePart(AppServer server) {
        this.server = server;
        server.serve("/upload", this::serveUpload);
        server.serve("/files/", this::serveFile);
    }

    @Override
    public void routes(Router router) {
        router.open("mulan.other.upload_config", this::uploadConfig);
    }

    /** Words chat messages may not contain; the operators set them. */
    public final List<String> sensitiveWords = new ArrayList<>();

    /** Field names of the app's UploadConfig. */
    private Object uploadConfig(Request req) {
        Map<String, String> config = new LinkedHashMap<>();
        config.put("qiniu_url", server.filesUrl());
        config.put("sensitive_characters", String.join(",", sensitiveWords));
        return config;
    }

    // ---- HTTP ----

    private void serveUpload(HttpExchange ex) throws IOException {
        try {
            ex.getResponseHeaders().set("X-Reqid", Rand.hex(16));
            if (!ex.getRequestURI().getPath().matches("/upload/?")) {
                answer(ex, 404, "error", "not found");
                return;
            }
            if (!ex.getRequestMethod().equalsIgnoreCase("POST")) {
                answer(ex, 405, "error", "method not allowed");
                return;
            }
            Map<String, Field> form = parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody().readAllBytes());
            if (form == null) {
                answer(ex, 400, "error", "not a multipart form");
                return;
            }
            synchronized (server) {
                store(ex, form);
            }
        } catch (IOException e) {
            server.log("upload aborted: " + e); // the uploader hung up (cancelled) or the server stopped
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer(ex, 500, "error", e.toString());
        } finally {
            ex.close();
        }
    }

    private void store(HttpExchange ex, Map<String, Field> form) throws IOException {
        Field token = form.get("token");
        // Qiniu accepts an upload token by checking its signature and its deadline. Here a token
        // passes only if uploadTokenOwner maps it to an account, and it has no expiry.
        Long owner = token == null ? null : server.part(OtherPart.class).uploadTokenOwner(token.text());
        if (owner == null) {
            server.log("upload refused: bad token");
            answer(ex, 401, "error", "bad token");
            return;
        }
        Field file = form.get("file");
        if (file == null) {
            answer(ex, 400, "error", "file is missing");
            return;
        }
        // The hash answered here is the lowercase SHA-1 hex of the bytes. Qiniu's form upload
        // answers its etag instead, a URL-safe Base64 string built from SHA-1, so a hash from this
        // stub never equals Qiniu's for the same file.
        String hash = sha1(file.data);
        Field keyField = form.get("key");
        // When no key is sent, Qiniu by default names the file by that etag alone. This stub uses
        // the SHA-1 hex plus the lowercased extension of the sent file name, so "a.JPG" is stored
        // as "<hex>.jpg".
        String key = keyField != null && !keyField.text().isEmpty() ? keyField.text() : hash + extension(file.filename);
        Stored old = files.get(key);
        if (old != null && !Arrays.equals(old.data, file.data)) {
            answer(ex, 614, "error", "file exists");
            return;
        }
        files.put(key, new Stored(file.data, hash, owner));
        server.log("upload " + key + " (" + file.data.length + " bytes) by account " + owner);
        answer(ex, 200, "key", key, "hash", hash);
    }

    private void serveFile(HttpExchange ex) throws IOException {
        try {
            String key = ex.getRequestURI().getPath().substring("/files/".length());
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            Stored s;
            synchronized (server) {
                s = files.get(key);
            }
            if (!method.equals("GET") && !method.equals("HEAD")) {
                AppServer.send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            } else if (s == null) {
                AppServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("HEAD")) {
                ex.getResponseHeaders().set("Content-Type", contentType(key));
                ex.sendResponseHeaders(200, -1);
            } else {
                AppServer.send(ex, 200, contentType(key), s.data);
            }
        } finally {
            ex.close();
        }
    }

    /** Sends a flat JSON object built from name, value, name, value ... */
    private static void answer(HttpExchange ex, int code, String... nameValues) throws IOException {
        Map<String, String> o = new LinkedHashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            o.put(nameValues[i], nameValues[i + 1]);
        }
        AppServer.send(ex, code, "application/json; charset=utf-8", AppServer.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static String contentType(String key) {
        String ext = extension(key);
        return ext.isEmpty() ? "application/octet-stream"
                : TYPES.getOrDefault(ext.substring(1).toLowerCase(Locale.ROOT), "application/octet-stream");
    }

    /** ".jpg" from "a/b.jpg", "" when there is no plain extension. */
    private static String extension(String name) {
        Matcher m = EXTENSION.matcher(name == null ? "" : name);
        return m.find() ? "." + m.group(1).toLowerCase(Locale.ROOT) : "";
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- multipart/form-data ----

    private static final class Field {
        final byte[] data;
        final String filename;

        Field(byte[] data, String filename) {
            this.data = data;
            this.filename = filename;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8).trim();
        }
    }

    /** name → first field of that name; null if the body is not multipart/form-data. */
    private static Map<String, Field> parseMultipart(String contentType, byte[] body) {
        String boundary = contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")
                ? null : headerParam(contentType, "boundary");
        if (boundary == null || boundary.isEmpty()) {
            return null;
        }
        byte[] open = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Field> form = new LinkedHashMap<>();
        int pos = indexOf(body, open, 0);
        if (pos < 0) {
            return form;
        }
        pos += open.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headEnd = indexOf(body, blank, pos);
            int end = headEnd < 0 ? -1 : indexOf(body, next, headEnd + blank.length);
            if (end < 0) {
                break;
            }
            String name = null;
            String filename = null;
            for (String line : new String(body, pos, headEnd - pos, StandardCharsets.UTF_8).split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                }
            }
            if (name != null) {
                form.putIfAbsent(name, new Field(Arrays.copyOfRange(body, headEnd + blank.length, end), filename));
            }
            pos = end + next.length;
        }
        return form;
    }

    /** The value of {@code name=...} or {@code name="..."} in a header line, or null. */
    private static String headerParam(String header, String name) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + Pattern.quote(name) + "\\s*=\\s*(?:\"([^\"]*)\"|([^;\\s]*))").matcher(header);
        return !m.find() ? null : m.group(1) != null ? m.group(1) : m.group(2);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- hooks (called through AppServer, under its lock) ----

    byte[] file(String key) {
        Stored s = files.get(key);
        return s == null ? null : s.data.clone();
    }

    Long fileOwner(String key) {
        Stored s = files.get(key);
        return s == null ? null : s.owner;
    }

    List<String> fileKeys() {
        return new ArrayList<>(files.keySet());
    }
}
