// Stand-in for Glide 4 (com.bumptech.glide.request.SingleRequest, with the work of Glide's Engine): one load from
// model to target. Shows the placeholder at once, waits for the target's size, then on a background pool fetches
// the data (http(s) through OkHttp; files; content/file/android.resource Uris; resource ids), decodes it with
// BitmapFactory (sampled down for the size), applies the transformation, keeps the
// result in a memory cache, and hands it (or the error drawable) to the target on the callback executor (the main
// thread, except for submit()). clear() cancels it.
package com.bumptech.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.LruCache;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okio.Okio;

public final class SingleRequest<R> implements Request, SizeReadyCallback {
    private static final String TAG = "Glide";
    private static final int POOL_SIZE = Math.min(4, Math.max(1, Runtime.getRuntime().availableProcessors()));
    private static final ThreadPoolExecutor SOURCE_EXECUTOR = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE,
            0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(), threadFactory("glide-source-thread-"));
    private static final ExecutorService UNLIMITED_SOURCE_EXECUTOR =
            Executors.newCachedThreadPool(threadFactory("glide-source-unlimited-thread-"));
    private static final AtomicLong SEQUENCE = new AtomicLong();
    /**
     * The cache is sized at an eighth of the maximum heap, unlike Glide, which sizes its memory
     * cache from the screen size and the app's memory class.
     */
    private static final LruCache<String, Bitmap> MEMORY_CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return Math.max(1, value.getByteCount());
                }
            };
    private static OkHttpClient client;

    private final Context context;
    private final Object model;
    private final Class<R> transcodeClass;
    private final RequestOptions options;
    private final Executor callbackExecutor;
    // Dropped once the target has its result, so a finished request holds no view.
    private volatile Target<R> target;
    private volatile boolean cancelled;

    private SingleRequest(Context context, Object model, Class<R> transcodeClass, RequestOptions options,
                          Target<R> target, Executor callbackExecutor) {
        this.context = context;
        this.model = model;
        this.transcodeClass = transcodeClass;
        this.options = options;
        this.target = target;
        this.callbackExecutor = callbackExecutor;
    }

    public static <R> SingleRequest<R> obtain(Context context, Object model, Class<R> transcodeClass,
                                              RequestOptions requestOptions, Target<R> target,
                                              Executor callbackExecutor) {
        SingleRequest<R> request =
                new SingleRequest<>(context, model, transcodeClass, requestOptions, target, callbackExecutor);
        if (target instanceof RequestFutureTarget) {
            ((RequestFutureTarget<R>) target).request = request;
        }
        return request;
    }

    @Override
    public void begin() {
        Target<R> t = target;
        if (model == null) {
            onLoadFailed(new FileNotFoundException("Received null model"));
            return;
        }
        if (options.isSet(RequestOptions.OVERRIDE)) {
            onSizeReady(options.overrideWidth, options.overrideHeight);
        } else {
            t.getSize(this);
        }
        t = target;
        if (t != null && !cancelled) {
            t.onLoadStarted(placeholderDrawable());
        }
    }

    @Override
    public void clear() {
        // This only raises the flag. A running job still finishes its fetch and caches the bitmap,
        // then drops the result, and the target keeps what it shows and is never told. Glide's
        // clear() instead releases the resource and calls the target's onLoadCleared with the
        // placeholder.
        cancelled = true;
    }

    @Override
    public void onSizeReady(int width, int height) {
        if (cancelled) {
            return;
        }
        int w = width == Target.SIZE_ORIGINAL ? width : Math.round(width * options.sizeMultiplier);
        int h = height == Target.SIZE_ORIGINAL ? height : Math.round(height * options.sizeMultiplier);
        String key = memoryCacheKey(w, h);
        Bitmap cached = options.skipMemoryCache ? null : MEMORY_CACHE.get(key);
        if (cached != null) {
            onResourceReady(cached);
            return;
        }
        Job job = new Job(options.priority, () -> {
            if (cancelled) {
                return;
            }
            try {
                Bitmap bitmap = load(w, h);
                if (!options.skipMemoryCache) {
                    MEMORY_CACHE.put(key, bitmap);
                }
                callbackExecutor.execute(() -> onResourceReady(bitmap));
            } catch (Exception | OutOfMemoryError e) {
                callbackExecutor.execute(() -> onLoadFailed(e));
            }
        });
        (options.useUnlimitedSourceGeneratorsPool ? UNLIMITED_SOURCE_EXECUTOR : SOURCE_EXECUTOR).execute(job);
    }

    private void onResourceReady(Bitmap bitmap) {
        Target<R> t = target;
        if (cancelled || t == null) {
            return;
        }
        Object resource;
        if (transcodeClass.isInstance(bitmap)) {
            resource = bitmap;
        } else if (transcodeClass.isAssignableFrom(BitmapDrawable.class)) {
            resource = new BitmapDrawable(context.getResources(), bitmap);
        } else {
            onLoadFailed(new IllegalArgumentException("Cannot transcode a Bitmap to " + transcodeClass));
            return;
        }
        target = null;
        t.onResourceReady(transcodeClass.cast(resource), null);
    }

    private void onLoadFailed(Throwable cause) {
        Target<R> t = target;
        if (cancelled || t == null) {
            return;
        }
        target = null;
        Log.w(TAG, "Load failed for " + model, cause);
        if (t instanceof RequestFutureTarget) {
            ((RequestFutureTarget<R>) t).onLoadFailed(cause);
            return;
        }
        Drawable error = options.errorId != 0 ? context.getDrawable(options.errorId) : null;
        t.onLoadFailed(error != null ? error : placeholderDrawable());
    }

    private Drawable placeholderDrawable() {
        if (options.placeholderDrawable != null) {
            return options.placeholderDrawable;
        }
        return options.placeholderId != 0 ? context.getDrawable(options.placeholderId) : null;
    }

    // Runs on a pool thread.
    private Bitmap load(int width, int height) throws IOException {
        if (!options.resourceClass.isAssignableFrom(Bitmap.class)) {
            throw new IOException("No decoder for " + options.resourceClass.getName());
        }
        Bitmap bitmap;
        if (model instanceof Integer) {
            bitmap = drawableToBitmap(context.getDrawable((Integer) model), width, height);
        } else {
            bitmap = decode(fetch(), width, height);
        }
        if (options.transformation != null) {
            bitmap = options.transformation.transform(context, bitmap, width, height);
        }
        return bitmap;
    }

    private byte[] fetch() throws IOException {
        File file = null;
        Uri uri = null;
        if (model instanceof File) {
            file = (File) model;
        } else if (model instanceof Uri) {
            uri = (Uri) model;
        } else if (model instanceof String) {
            String string = (String) model;
            uri = Uri.parse(string);
            if (string.startsWith("/") || uri.getScheme() == null) {
                file = new File(string);
            }
        } else {
            throw new IOException("No loader for model " + model.getClass().getName());
        }
        if (file == null && "file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        }
        if (file != null) {
            return readFully(new FileInputStream(file));
        }
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return download(uri.toString());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("No stream for " + uri);
        }
        return readFully(in);
    }

    private byte[] download(String url) throws IOException {
        try (Response response = client().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Request failed with status code: " + response.code() + " for " + url);
            }
            return response.body().bytes();
        }
    }

    private Bitmap decode(byte[] bytes, int width, int height) throws IOException {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
        int sourceWidth = decodeOptions.outWidth;
        int sourceHeight = decodeOptions.outHeight;
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            throw new IOException("Not an image: " + model);
        }
        int targetWidth = width == Target.SIZE_ORIGINAL ? sourceWidth : width;
        int targetHeight = height == Target.SIZE_ORIGINAL ? sourceHeight : height;
        Object strategy = options.options.get(DownsampleStrategy.OPTION);
        float scale = (strategy != null ? (DownsampleStrategy) strategy : DownsampleStrategy.OPTION.getDefaultValue())
                .getScaleFactor(sourceWidth, sourceHeight, targetWidth, targetHeight);
        decodeOptions.inJustDecodeBounds = false;
        // Only power-of-two sampling is done, with no further scaling, unlike Glide's decoder,
        // which also scales to the size the strategy asks for. For a strategy scale of 0.3 (a
        // 1000-pixel side for a 300-pixel target), 1/0.3 truncates to 3 and highestOneBit gives 2,
        // so the side decodes at 500 pixels, where Glide would decode it at about 300.
        decodeOptions.inSampleSize = scale < 1 ? Math.max(1, Integer.highestOneBit((int) (1 / scale))) : 1;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + model);
        }
        return bitmap;
    }

    private static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, width);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, height);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private String memoryCacheKey(int width, int height) {
        MessageDigest digest = sha256();
        digest.update((model + "|" + width + "x" + height + "|" + options.resourceClass.getName() + "|"
                + options.options).getBytes(StandardCharsets.UTF_8));
        if (options.transformation != null) {
            options.transformation.updateDiskCacheKey(digest);
        }
        if (options.signature != null) {
            options.signature.updateDiskCacheKey(digest);
        }
        return hex(digest.digest());
    }

    private static byte[] readFully(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return Okio.buffer(Okio.source(stream)).readByteArray();
        }
    }

    private static MessageDigest sha256() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static ThreadFactory threadFactory(String prefix) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, prefix + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    // Queued loads start by priority, then in the order they were asked for.
    private static final class Job implements Runnable, Comparable<Job> {
        private final Priority priority;
        private final Runnable work;
        private final long sequence = SEQUENCE.getAndIncrement();

        Job(Priority priority, Runnable work) {
            this.priority = priority;
            this.work = work;
        }

        @Override
        public void run() {
            work.run();
        }

        @Override
        public int compareTo(Job other) {
            int byPriority = priority.compareTo(other.priority);
            return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
        }
    }
}
