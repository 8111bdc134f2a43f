// Stand-in for the Easemob IM SDK (com.hyphenate): callback of asynchronous calls (login, logout, send).
package com.hyphenate;

/**
 * Unlike the SDK's interface, this stub has no onProgress callback.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);
}
