/*
 * Receives the answers WeChat sends back to the app through the WeChat SDK's IWXAPI. Each incoming
 * intent, whether first or new, goes to handleIntent, which calls onReq or onResp on this
 * activity. An intent the SDK does not handle closes the screen at once.
 */
package com.torlevex.pro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torlevex.pro.app.AppConfig;

import app.util.PrefsUtils;

/**
 * WeChat's callback screen. A granted login stores its auth code under "wx_code", which
 * LoginActivity.onResume reads and sends to the backend; every answer closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, false);
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // started the activity.
        setIntent(intent);
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only a successful login answer is stored. A cancelled or refused one just closes the
            // screen and leaves any earlier stored code in place.
            PrefsUtils.put(this, "wx_code", ((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
