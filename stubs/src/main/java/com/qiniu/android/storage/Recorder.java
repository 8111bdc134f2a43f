// Stand-in for the Qiniu Android SDK (com.qiniu.android.storage.Recorder): the resumable-upload record
// store type that Configuration.Builder.recorder takes (the app passes null).
package com.qiniu.android.storage;

/**
 * Empty here; the SDK's Recorder declares methods to store, read and delete records.
 */
public interface Recorder {
}
