// Stand-in for the Qiniu Android SDK (com.qiniu.android.http.ResponseInfo): the outcome of one upload
// (HTTP status, or a negative code when no answer came).
package com.qiniu.android.http;

public final class ResponseInfo {

    public static final int NetworkError = -1;
    public static final int InvalidArgument = -4;
    public static final int InvalidToken = -5;

    public final int statusCode;
    public final String error;

    /**
     * Unlike the SDK's ResponseInfo, this one carries no request id, host or timing.
     */
    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo statusCode:" + statusCode + ", error:" + error + "}";
    }
}
