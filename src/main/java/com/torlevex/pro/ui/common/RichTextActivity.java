/*
 * Shows one of two rich-text documents in a WebView, chosen by the type extra that start passes
 * in. initPresenter reads the type, sets the toolbar title and configures the WebView. initData
 * sends the type to the presenter through bodyParams. initView injects the presenter field through
 * the dependency component, and createPresenter gives that field to the base class. showText wraps
 * the text with HtmlUtils.getHtmlData and loads it.
 */
package com.torlevex.pro.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseMvpActivity;

import app.edit.EditView;
import app.di.activity.RichTextComponentImpl;
import app.core.lib.presenter.common.RichTextModule;
import app.util.ClickUtils;
import app.core.lib.util.HtmlUtils;

public class RichTextActivity extends BaseMvpActivity<RichTextModule> implements EditView {

    @BindView(R.id.webView)
    WebView webView;
    RichTextModule presenter;
    /**
     * Index 0 is the title for type 1, and index 1 is the title for type 2.
     */
    String[] titles = new String[]{"用户协议", "隐私政策"};

    private int type;

    public static void start(Activity activity, int type) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, RichTextActivity.class);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rich_text;
    }

    @Override
    protected void initData() {
        bodyParams.type = type;
        presenter.fetchRichText(bodyParams);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // A missing type defaults to 1. Any value other than 1 or 2 gets an empty title but is
        // still sent to the presenter in initData.
        type = getIntent().getIntExtra("type", 1);
        String title = type == 1 ? titles[0] : type == 2 ? titles[1] : "";
        initToolbar(title);
        //自适应屏幕
        webView.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false);
        // DOM storage lets scripts in the loaded page use web storage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void initView() {
        RichTextComponentImpl.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }


    @Override
    protected RichTextModule createPresenter() {
        // This returns the injected field, so it is null unless initView has already injected it.
        return presenter;
    }

    @Override
    public void showText(String str) {
        // Loaded as plain UTF-8 text, so a '#' or '%' in the page is kept as it is; the text is
        // wrapped by HtmlUtils.getHtmlData first.
        webView.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(this,str), "text/html", "UTF-8", null);
    }
}
