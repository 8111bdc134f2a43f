/*
 * Shows the questions the user has collected as a paged list with pull-to-refresh. initView
 * injects the AskListPresenter, initPresenter creates the ExploreAskAdapter and attaches it to the
 * RecyclerView, and initData requests page one and installs the refresh and load-more listeners,
 * so initData needs both to have run first. Every request goes through presenter.loadCollectedAsks
 * with the shared bodyParams, and its page counter decides how the answer is handled. showAskList
 * replaces the list for page 1 and appends for later pages, while onErrorResponse ends the refresh
 * and steps the page back after a failed load-more.
 */
package com.torlevex.pro.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torlevex.pro.R;
import com.torlevex.pro.adapter.ExploreAskAdapter;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.AskListEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.ui.explore.ask.ExploreAskDetailActivity;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.di.activity.PersonalMyCollectActivityComponent;
import app.presenter.common.AskListPresenter;
import app.ui.personal.view.AskListView;
import app.util.ClickUtils;
import app.util.CommonUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * title:我收藏的问题
 */
public class PersonalMyCollectActivity extends BaseMvpActivity<AskListPresenter> implements AskListView {

    @Inject
    AskListPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.normalView)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rl_error)
    RelativeLayout rlError;

    /**
     * Created in initPresenter with a null list and used by every later callback.
     */
    private ExploreAskAdapter adapter;

    /**
     * Opens this screen only when ClickUtils.isValidClick accepts the call for this activity.
     */
    public static void start(Activity activity) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, PersonalMyCollectActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_my_collect;
    }

    @Override
    protected void initData() {
        // The page is reset before the first request so that showAskList takes its page 1 branch.
        bodyParams.initPage();
        presenter.loadCollectedAsks(bodyParams);

        mRefreshLayout.setRefreshHeader(new DeliveryHeader(this));

        // Pull-to-refresh starts again from page 1, so the response replaces the current list
        // instead of adding to it.
        mRefreshLayout.setOnRefreshListener(refresh -> {
            bodyParams.initPage();
            presenter.loadCollectedAsks(bodyParams);
        });

        // Load-more moves the page forward before asking, e.g. from 2 to 3, and the reply then
        // reaches the append branch of showAskList.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            bodyParams.addCurrentPage();
            presenter.loadCollectedAsks(bodyParams);
        });
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initToolbar("我收藏的问题");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExploreAskAdapter(null);
        mRecyclerView.setAdapter(adapter);

        // The clicked row's ask id opens the detail screen. position indexes adapter.getData(),
        // which is the list showAskList last set or appended to.
        adapter.setOnItemClickListener((baseAdapter, view, position) ->
                ExploreAskDetailActivity.start(this, adapter.getData().get(position).getAsk().getId()));
    }

    /**
     * createPresenter returns the presenter field filled here, so it returns null if it is called
     * before this injection runs.
     */
    @Override
    protected void initView() {
        PersonalMyCollectActivityComponent.Builder builder = PersonalMyCollectActivityComponent.builder();
        builder.setComponent(getAppComponent());
        builder.build().inject(this);
    }

    @Override
    public void onErrorResponse(BaseResponse response) {
        super.onErrorResponse(response);
        // The refresh is finished on every error, which stops the pull header even when the
        // failure came from a load-more.
        mRefreshLayout.finishRefresh();
        // Only a failed load-more steps the page back, e.g. a failed page 3 returns it to 2. A
        // failed first load or refresh leaves page at 1.
        if (adapter.getLoadMoreModule().isLoading()) {
            // The failed page is asked for again on the next load-more.
            bodyParams.page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected AskListPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void showAskList(List<AskListEntity> dataList) {
        // Page 1 means a first load or a refresh, and its result replaces everything shown.
        if (bodyParams.page.intValue() == 1) {
            // A non-empty first page hides the error layout, while an empty one shows it in place
            // of the list.
            if (!CommonUtils.isEmptyList(dataList)) {
                adapter.getData().clear();
                rlError.setVisibility(View.GONE);
            } else {
                rlError.setVisibility(View.VISIBLE);
            }

            // setNewInstance swaps in the new list, and the refresh header is closed once the data
            // is set.
            adapter.setNewInstance(dataList);
            mRefreshLayout.finishRefresh();
        } else {
            // An empty later page marks the end of the data so load-more stops asking. Otherwise
            // the footer is reset so the next page can be requested.
            if (CommonUtils.isEmptyList(dataList)) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            // Rows from later pages are appended after the ones already shown.
            adapter.addData(dataList);
        }
    }
}
