// Stand-in for Glide 4 (com.bumptech.glide.request.RequestOptions): the settings of a load (placeholder, error,
// transformation, size, caching, priority...). apply() copies over only what the other options set. Once
// autoClone() is on, every change returns a changed copy (RequestManager's defaults are such).
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.HashMap;
import java.util.Map;

public class RequestOptions implements Cloneable {
    private static final int PRIORITY = 1 << 1;
    private static final int PLACEHOLDER = 1 << 2;
    private static final int PLACEHOLDER_ID = 1 << 3;
    private static final int ERROR_ID = 1 << 4;
    static final int OVERRIDE = 1 << 5;
    private static final int SIZE_MULTIPLIER = 1 << 6;
    private static final int SKIP_MEMORY_CACHE = 1 << 7;
    private static final int SIGNATURE = 1 << 8;
    private static final int TRANSFORMATION = 1 << 9;
    private static final int RESOURCE_CLASS = 1 << 10;
    private static final int USE_UNLIMITED_SOURCE_GENERATORS_POOL = 1 << 11;

    private int fields;
    private boolean isAutoCloneEnabled;

    Priority priority = Priority.NORMAL;
    Drawable placeholderDrawable;
    int placeholderId;
    int errorId;
    int overrideWidth;
    int overrideHeight;
    float sizeMultiplier = 1f;
    boolean skipMemoryCache;
    Key signature;
    Transformation<Bitmap> transformation;
    Class<?> resourceClass = Object.class;
    boolean useUnlimitedSourceGeneratorsPool;
    Map<Option<?>, Object> options = new HashMap<>();

    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return new RequestOptions().transform(transformation);
    }

    boolean isSet(int flag) {
        return (fields & flag) != 0;
    }

    public final boolean isTransformationSet() {
        return isSet(TRANSFORMATION);
    }

    /** Taken and not kept: this stand-in has no disk cache. */
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions priority(Priority priority) {
        if (isAutoCloneEnabled) {
            return clone().priority(priority);
        }
        this.priority = priority;
        fields |= PRIORITY;
        return this;
    }

    public RequestOptions placeholder(Drawable drawable) {
        if (isAutoCloneEnabled) {
            return clone().placeholder(drawable);
        }
        placeholderDrawable = drawable;
        placeholderId = 0;
        fields = (fields | PLACEHOLDER) & ~PLACEHOLDER_ID;
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        if (isAutoCloneEnabled) {
            return clone().placeholder(resourceId);
        }
        placeholderId = resourceId;
        placeholderDrawable = null;
        fields = (fields | PLACEHOLDER_ID) & ~PLACEHOLDER;
        return this;
    }

    public RequestOptions error(int resourceId) {
        if (isAutoCloneEnabled) {
            return clone().error(resourceId);
        }
        errorId = resourceId;
        fields |= ERROR_ID;
        return this;
    }

    public RequestOptions override(int width, int height) {
        if (isAutoCloneEnabled) {
            return clone().override(width, height);
        }
        overrideWidth = width;
        overrideHeight = height;
        fields |= OVERRIDE;
        return this;
    }

    /**
     * No range check here, unlike Glide, which throws IllegalArgumentException for a multiplier
     * below 0 or above 1; a value such as 2 is kept, and onSizeReady then asks for round(300 * 2)
     * = 600 pixels for a 300-pixel view.
     */
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        if (isAutoCloneEnabled) {
            return clone().sizeMultiplier(sizeMultiplier);
        }
        this.sizeMultiplier = sizeMultiplier;
        fields |= SIZE_MULTIPLIER;
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        if (isAutoCloneEnabled) {
            return clone().skipMemoryCache(skip);
        }
        skipMemoryCache = skip;
        fields |= SKIP_MEMORY_CACHE;
        return this;
    }

    /**
     * A null key is kept here and skipped when the memory-cache key is built, unlike Glide, which
     * rejects a null signature with a NullPointerException.
     */
    public RequestOptions signature(Key signature) {
        if (isAutoCloneEnabled) {
            return clone().signature(signature);
        }
        this.signature = signature;
        fields |= SIGNATURE;
        return this;
    }

    public RequestOptions decode(Class<?> resourceClass) {
        if (isAutoCloneEnabled) {
            return clone().decode(resourceClass);
        }
        this.resourceClass = resourceClass;
        fields |= RESOURCE_CLASS;
        return this;
    }

    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        if (isAutoCloneEnabled) {
            return clone().useUnlimitedSourceGeneratorsPool(flag);
        }
        useUnlimitedSourceGeneratorsPool = flag;
        fields |= USE_UNLIMITED_SOURCE_GENERATORS_POOL;
        return this;
    }

    /**
     * Neither the option nor the value is checked for null here, unlike Glide, which throws
     * NullPointerException for either.
     */
    public <T> RequestOptions set(Option<T> option, T value) {
        if (isAutoCloneEnabled) {
            return clone().set(option, value);
        }
        options.put(option, value);
        return this;
    }

    public RequestOptions downsample(DownsampleStrategy strategy) {
        return set(DownsampleStrategy.OPTION, strategy);
    }

    public RequestOptions transform(Transformation<Bitmap> transformation) {
        if (isAutoCloneEnabled) {
            return clone().transform(transformation);
        }
        this.transformation = transformation;
        fields |= TRANSFORMATION;
        return this;
    }

    public RequestOptions centerCrop() {
        return downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(new CenterCrop());
    }

    public RequestOptions fitCenter() {
        return downsample(DownsampleStrategy.FIT_CENTER).transform(new FitCenter());
    }

    // The optional forms are the ones Glide picks from an ImageView's scale type. Every resource this stand-in
    // decodes is a Bitmap, so they always apply.
    public RequestOptions optionalCenterCrop() {
        return downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(new CenterCrop());
    }

    public RequestOptions optionalCenterInside() {
        return downsample(DownsampleStrategy.CENTER_INSIDE).transform(new CenterInside());
    }

    public RequestOptions optionalCircleCrop() {
        return downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(new CircleCrop());
    }

    public RequestOptions optionalFitCenter() {
        return downsample(DownsampleStrategy.FIT_CENTER).transform(new FitCenter());
    }

    public RequestOptions apply(RequestOptions other) {
        if (isAutoCloneEnabled) {
            return clone().apply(other);
        }
        if (other.isSet(PRIORITY)) {
            priority = other.priority;
        }
        if (other.isSet(PLACEHOLDER)) {
            placeholderDrawable = other.placeholderDrawable;
            placeholderId = 0;
            fields &= ~PLACEHOLDER_ID;
        }
        if (other.isSet(PLACEHOLDER_ID)) {
            placeholderId = other.placeholderId;
            placeholderDrawable = null;
            fields &= ~PLACEHOLDER;
        }
        if (other.isSet(ERROR_ID)) {
            errorId = other.errorId;
        }
        if (other.isSet(OVERRIDE)) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        if (other.isSet(SIZE_MULTIPLIER)) {
            sizeMultiplier = other.sizeMultiplier;
        }
        if (other.isSet(SKIP_MEMORY_CACHE)) {
            skipMemoryCache = other.skipMemoryCache;
        }
        if (other.isSet(SIGNATURE)) {
            signature = other.signature;
        }
        if (other.isSet(TRANSFORMATION)) {
            transformation = other.transformation;
        }
        if (other.isSet(RESOURCE_CLASS)) {
            resourceClass = other.resourceClass;
        }
        if (other.isSet(USE_UNLIMITED_SOURCE_GENERATORS_POOL)) {
            useUnlimitedSourceGeneratorsPool = other.useUnlimitedSourceGeneratorsPool;
        }
        fields |= other.fields;
        options.putAll(other.options);
        return this;
    }

    public RequestOptions autoClone() {
        isAutoCloneEnabled = true;
        return this;
    }

    @Override
    public RequestOptions clone() {
        try {
            RequestOptions result = (RequestOptions) super.clone();
            result.options = new HashMap<>(options);
            result.isAutoCloneEnabled = false;
            return result;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
