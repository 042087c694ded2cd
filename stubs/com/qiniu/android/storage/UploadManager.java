// Stand-in for Qiniu's upload SDK (com.qiniu.android): form-uploads a file to the upload host over HTTP.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * {@link #put} POSTs the file (OkHttp) on a background thread as multipart/form-data (fields {@code token},
 * {@code key} when not null, the options' params, {@code crc32} when asked, then {@code file}) to
 * the URL in system property {@value #UPLOAD_URL_PROPERTY} (read at each put; default
 * {@value #DEFAULT_UPLOAD_URL}). Progress fractions below 1 come while the bytes are written, 1.0
 * once the host answered 200; then {@code complete} gets the answer JSON ({"key","hash"}). Every
 * callback runs on the background thread, and {@code complete} runs exactly once.
 */
public final class UploadManager {
    public static final String UPLOAD_URL_PROPERTY = "qiniu.upload.url";
    /**
     * The real SDK picks its upload hosts from the configured zone and can fall back to backup
     * hosts. This stub posts to one URL only, taken from the system property or else this default.
     */
    public static final String DEFAULT_UPLOAD_URL = "http://upload.qiniup.com";

    /** No silent retry: a retried request would write the file (and its progress) twice. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "qiniu-upload");
        t.setDaemon(true);
        return t;
    });

    public UploadManager() {
    }

    /** {@code key} null lets the host choose the name (it is in the answer's "key"). */
    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        if (handler == null) {
            throw new IllegalArgumentException("no completion handler");
        }
        String url = System.getProperty(UPLOAD_URL_PROPERTY, DEFAULT_UPLOAD_URL);
        // Here the completion and progress callbacks run on this pool thread, whereas the real SDK
        // delivers the completion callback on the Android main thread.
        POOL.execute(() -> {
            long start = System.currentTimeMillis();
            Result r;
            try {
                r = upload(url, file, key, token, options);
            } catch (IOException e) {
                r = new Result(ResponseInfo.NETWORK_ERROR, null, e.toString(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = new Result(ResponseInfo.UNKNOWN_ERROR, null, e.toString(), null);
            }
            HttpUrl parsed = HttpUrl.parse(url);
            String host = parsed == null ? url : parsed.host();
            ResponseInfo info = new ResponseInfo(r.code, r.reqId, host, r.error, System.currentTimeMillis() - start);
            String doneKey = key != null || r.json == null ? key : r.json.optString("key", null);
            handler.complete(doneKey, info, r.json);
        });
    }

    private static final class Result {
        final int code;
        final String reqId;
        final String error;
        final JSONObject json;

        Result(int code, String reqId, String error, JSONObject json) {
            this.code = code;
            this.reqId = reqId;
            this.error = error;
            this.json = json;
        }
    }

    /**
     * Every file goes up as a single form POST with no second attempt. The real SDK switches to a
     * resumable, block-by-block upload for files above its size threshold and retries failed
     * requests.
     */
    private static Result upload(String url, File file, String key, String token, UploadOptions options) throws IOException {
        if (file == null || !file.isFile() || !file.canRead()) {
            return new Result(ResponseInfo.INVALID_ARGUMENT, null, "file not readable: " + file, null);
        }
        if (token == null || token.isEmpty()) {
            return new Result(ResponseInfo.INVALID_ARGUMENT, null, "no upload token", null);
        }
        HttpUrl target = HttpUrl.parse(url);
        if (target == null) {
            return new Result(ResponseInfo.INVALID_ARGUMENT, null, "bad upload URL: " + url, null);
        }
        UpProgressHandler progress = options == null ? null : options.progressHandler;
        UpCancellationSignal cancel = options == null ? null : options.cancellationSignal;
        if (cancel != null && cancel.isCancelled()) {
            return cancelled();
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        if (options != null) {
            for (Map.Entry<String, String> p : options.params.entrySet()) {
                if (p.getKey() != null && p.getValue() != null) {
                    form.addFormDataPart(p.getKey(), p.getValue());
                }
            }
            if (options.checkCrc) {
                CRC32 crc = new CRC32();
                crc.update(Files.readAllBytes(file.toPath()));
                form.addFormDataPart("crc32", Long.toString(crc.getValue()));
            }
        }
        String mime = options == null ? "application/octet-stream" : options.mimeType;
        FileBody fileBody = new FileBody(file, MediaType.parse(mime), key, progress, cancel);
        form.addFormDataPart("file", file.getName(), fileBody);
        if (progress != null) {
            progress.progress(key, 0.0);
        }
        Request request = new Request.Builder().url(target).post(form.build()).build();
        fileBody.call = CLIENT.newCall(request);
        try (Response response = fileBody.call.execute()) {
            int code = response.code();
            String reqId = response.header("X-Reqid");
            String text = response.body() == null ? "" : response.body().string();
            JSONObject json = null;
            try {
                json = text.trim().startsWith("{") ? new JSONObject(text) : null;
            } catch (JSONException ignored) {
                // not JSON: reported below
            }
            if (code == 200) {
                if (json == null) {
                    return new Result(code, reqId, "answer is not JSON: " + text, null);
                }
                if (progress != null) {
                    progress.progress(key, 1.0);
                }
                return new Result(code, reqId, null, json);
            }
            String error = json != null && json.has("error") ? json.optString("error")
                    : !text.isEmpty() ? text : "HTTP " + code + " " + response.message();
            return new Result(code, reqId, error, json);
        } catch (Cancelled e) {
            return cancelled();
        }
    }

    /** Thrown from inside the request body when the cancellation signal says so. */
    private static final class Cancelled extends IOException {
        private static final long serialVersionUID = 1L;
    }

    /** The file part: written in chunks (at most 64 KiB, about an eighth of the file), reporting progress below 1. */
    private static final class FileBody extends RequestBody {
        private final File file;
        private final MediaType type;
        private final String key;
        private final UpProgressHandler progress;
        private final UpCancellationSignal cancel;
        /** Cancelled along with the upload, which closes the connection. */
        Call call;

        FileBody(File file, MediaType type, String key, UpProgressHandler progress, UpCancellationSignal cancel) {
            this.file = file;
            this.type = type;
            this.key = key;
            this.progress = progress;
            this.cancel = cancel;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long size = file.length();
            byte[] buf = new byte[(int) Math.max(1, Math.min(64 * 1024, (size + 7) / 8))];
            try (InputStream in = new FileInputStream(file)) {
                long written = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (cancel != null && cancel.isCancelled()) {
                        call.cancel();
                        throw new Cancelled();
                    }
                    sink.write(buf, 0, n);
                    sink.flush();
                    written += n;
                    if (progress != null && written < size) {
                        progress.progress(key, written / (double) size);
                    }
                }
            }
        }
    }

    private static Result cancelled() {
        return new Result(ResponseInfo.CANCELLED, null, "cancelled by user", null);
    }
}
