// Stand-in for the Qiniu Android SDK (com.qiniu.android.storage.Configuration): the upload settings
// built by Configuration.Builder; the timeouts are used by UploadManager's HTTP client.
package com.qiniu.android.storage;

public final class Configuration {

    final int connectTimeout;
    final int responseTimeout;
    /**
     * The stub's UploadManager reads only the two timeouts, so these four fields are stored but
     * change nothing, unlike in Qiniu's SDK.
     */
    final boolean useHttps;
    final boolean useConcurrentResumeUpload;
    final int concurrentTaskCount;
    final Recorder recorder;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        useHttps = builder.useHttps;
        useConcurrentResumeUpload = builder.useConcurrentResumeUpload;
        concurrentTaskCount = builder.concurrentTaskCount;
        recorder = builder.recorder;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useHttps = true;
        private boolean useConcurrentResumeUpload;
        private int concurrentTaskCount = 3;
        private Recorder recorder;

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean useConcurrentResumeUpload) {
            this.useConcurrentResumeUpload = useConcurrentResumeUpload;
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            concurrentTaskCount = count;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Builder recorder(Recorder recorder) {
            this.recorder = recorder;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
