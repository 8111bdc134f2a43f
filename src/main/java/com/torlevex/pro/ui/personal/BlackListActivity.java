/*
 * Shows a paged list of BlackEntity rows loaded by BlackListPresenter, and lets a row click send
 * that row's user id back through submitBlack. The inherited bodyParams is shared by loading and
 * submitting, carrying the page number, user_id and type for both. The submit's response arrives
 * in onBlackResult, which goes back to page 1 and reloads, and showBlackList then replaces the
 * rows.
 */
package com.torlevex.pro.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torlevex.pro.R;
import com.torlevex.pro.adapter.personal.BlackUserAdapter;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.BlackEntity;

import app.di.activity.BlackListComponentImpl;
import app.presenter.common.BlackListPresenter;
import app.ui.personal.view.BlackListView;
import app.util.ClickUtils;
import app.util.CommonUtils;

import java.util.List;

/**
 * 小黑屋
 */
public class BlackListActivity extends BaseMvpActivity<BlackListPresenter> implements BlackListView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;

    /**
     * Filled by the injection in initView; createPresenter hands this same instance to the base
     * class, so it is null if that is asked for before initView has run.
     */
    BlackListPresenter presenter;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    private BlackUserAdapter adapter;

    /**
     * 启动黑名单列表界面
     */
    public static void start(Activity activity) {
        if (ClickUtils.isValidClick(activity)) {
            activity.startActivity(new Intent(activity, BlackListActivity.class));
        }
    }

    @Override
    public void showBlackList(List<BlackEntity> list) {
        // Page 1 replaces the rows and shows the empty view when nothing came back. Later pages
        // append and tell the load-more module whether to stop: an empty page ends loading, while
        // a non-empty one lets the next scroll load again.
        if (bodyParams.page == 1) {
            if (!CommonUtils.isEmptyList(list)) {
                adapter.getData().clear();
                rlError.setVisibility(View.GONE);
            } else {
                rlError.setVisibility(View.VISIBLE);
            }
            adapter.setNewInstance(list);
        } else {
            if (CommonUtils.isEmptyList(list)) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else
                adapter.getLoadMoreModule().loadMoreComplete();
            adapter.addData(list);
        }
    }

    @Override
    protected void initData() {
        adapter = new BlackUserAdapter(null);
        // The clicked item is cast to String and used as user_id with type 0. These values stay on
        // bodyParams, so later list loads carry them as well.
        adapter.setOnItemsClickListener((obj) -> {
            bodyParams.user_id = (String) obj;
            bodyParams.type = 0;
            presenter.submitBlack(bodyParams);
        });
        mRecyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            bodyParams.addCurrentPage();
            presenter.loadBlackList(bodyParams);
        });

        // Starts at page 1 so the first response takes the replace branch of showBlackList.
        bodyParams.initPage();
        presenter.loadBlackList(bodyParams);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();

        initToolbar("小黑屋");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        tvInfo.setText(getResources().getString(R.string.no_data_black_room));
    }

    @Override
    protected void initView() {
        BlackListComponentImpl.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected BlackListPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onBlackResult(BaseResponse baseResponse) {
        // Back to page 1, so the reloaded list replaces the rows shown.
        bodyParams.initPage();
        presenter.loadBlackList(bodyParams);
    }
}
