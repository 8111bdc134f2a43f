/*
 * Opens one of two fixed web pages in an AgentWeb view inside ll_content, picked by the index
 * extra that start sets. The urls list alternates title and address. The index must point at a
 * title: 0 shows the first page and 2 shows the second, with the address read from index+1.
 */
package com.torlevex.pro.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;

import app.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class WebUrlActivity extends BaseActivity {

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    private List<String> urls;

    public static void start(Activity activity, int type) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity,WebUrlActivity.class);
            intent.putExtra("index",type);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_url;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {
        urls = new ArrayList<>();
        urls.add("用户协议");
        urls.add("https://www.app.example/license.html");
        urls.add("隐私政策");
        urls.add("https://www.app.example/privacy_policy.html");
        // A missing index defaults to 0. An odd index takes an address as the title and the next
        // title as the address, and an index of 3 or more goes past the end of the list.
        int index = getIntent().getIntExtra("index",0);
        initToolbar(urls.get(index));
        // The web view fills ll_content.
        AgentWeb.with(this)
                .setAgentWebParent(ll_content,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(urls.get(index+1));
    }


}
