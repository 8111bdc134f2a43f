// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.WXAPIFactory): creates the IWXAPI handle. WeChat is
// a service that can't be had here, so the handle answers "not installed": isWXAppInstalled() is false, sendReq
// sends nothing and returns false, and no intent from WeChat is ever handled.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.utils.Log;

public class WXAPIFactory {

    private static final String TAG = "MicroMsg.SDK.WXAPIFactory";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NotInstalledApi(appId);
    }

    private static final class NotInstalledApi implements IWXAPI {
        private String appId;

        NotInstalledApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Log.e(TAG, "sendReq failed for appId " + appId + ": WeChat is not installed");
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
