// Stand-in for the Qiniu Android SDK (com.qiniu.android.storage.UploadOptions): per-upload options
// (the app always passes null).
package com.qiniu.android.storage;

/**
 * Empty here, unlike the SDK's UploadOptions, which holds per-upload settings.
 */
public final class UploadOptions {
}
