// Stand-in for the Qiniu Android SDK (com.qiniu.android.storage.UploadManager): uploads a file for real to
// the upload service of the backend replacement (POST <api.base.url>upload, raw bytes, headers
// X-Upload-Token / X-Upload-Key; answer {"hash","key"}) on a background thread, and calls the handler on
// the main thread with that JSON.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(filePath == null ? null : new File(filePath), key, token, handler, options);
    }

    /**
     * options is ignored here; Qiniu's UploadOptions carries MIME type, params, progress and
     * cancellation.
     */
    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        if (token == null || token.isEmpty()) {
            finish(handler, key, new ResponseInfo(ResponseInfo.InvalidToken, "invalid token"), null);
            return;
        }
        if (file == null || !file.isFile()) {
            finish(handler, key, new ResponseInfo(ResponseInfo.InvalidArgument, "file not found: " + file), null);
            return;
        }
        Thread worker = new Thread(() -> upload(file, key, token, handler), "qiniu-upload");
        worker.setDaemon(true);
        worker.start();
    }

    private void upload(File file, String key, String token, UpCompletionHandler handler) {
        // The whole file goes in one POST; Qiniu's SDK uploads large files block by block and can
        // resume.
        Request request = new Request.Builder()
                .url(baseUrl() + "upload")
                .header("X-Upload-Token", token)
                .header("X-Upload-Key", key == null ? "" : key)
                .post(RequestBody.create(OCTET_STREAM, file))
                .build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            JSONObject json = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            if (response.code() == 200) {
                finish(handler, json.optString("key", key), new ResponseInfo(200, null), json);
            } else {
                finish(handler, key, new ResponseInfo(response.code(), json.optString("error", response.message())), json);
            }
        } catch (Exception e) {
            // Every exception becomes NetworkError, including a timeout or a body that isn't JSON;
            // the SDK has separate codes such as TimedOut.
            finish(handler, key, new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e)), null);
        }
    }

    private static String baseUrl() {
        String base = System.getProperty("api.base.url", "http://127.0.0.1:8089/");
        return base.endsWith("/") ? base : base + "/";
    }

    private void finish(UpCompletionHandler handler, String key, ResponseInfo info, JSONObject response) {
        mainHandler.post(() -> handler.complete(key, info, response));
    }
}
