/*
 * Shows a paged, pull-to-refresh list of DynamicScoreListEntity rows loaded through
 * ScorePresenter, and lets the user follow or unfollow the person behind each row. The inherited
 * bodyParams object carries the page, the id read from the launching intent, and the follow and
 * user_id values for follow requests. initData wires the refresh, load-more and item listeners and
 * asks for the first page. Replies come back through showScoreList, onFollowResult and
 * onErrorResponse. createPresenter returns the injected field, so the injection in initView must
 * already have run when it is called.
 */
package com.torlevex.pro.ui.explore.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torlevex.pro.R;
import com.torlevex.pro.adapter.DynamicScoreAdapter;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.DynamicScoreListEntity;
import com.torlevex.pro.ui.OtherPeopleHomeActivity;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.explore.ScoreView;
import app.di.activity.DynamicScoreListActivityInjectorImpl;
import app.explore.presenter.ScorePresenter;
import app.util.ClickUtils;
import app.util.CommonUtils;

import java.util.List;

public class DynamicScoreListActivity extends BaseMvpActivity<ScorePresenter> implements ScoreView {
    @BindView(R.id.rl_error)
    RelativeLayout rl_error;
    /**
     * This field is package-private so DynamicScoreListPresenterInjector can set it, and it stays
     * null until injection runs.
     */
    ScorePresenter presenter;
    @BindView(R.id.normalView)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private DynamicScoreAdapter adapter;
    /**
     * This is the adapter index of the row whose follow button was pressed last. onFollowResult
     * reads it to know which row to flip.
     */
    private int clickedPosition;

    /**
     * Nothing starts unless ClickUtils.isValidClick passes. The id travels as the "id" extra, and
     * initData reads it back with a default of 0.
     */
    public static void launch(Activity activity, int id) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, DynamicScoreListActivity.class);
            intent.putExtra("id", id);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        bodyParams.initPage();
        bodyParams.id = getIntent().getIntExtra("id", 0);
        adapter = new DynamicScoreAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh resets page to 1, which makes showScoreList replace the list instead of
        // appending to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            bodyParams.page = 1;
            presenter.loadScoreList(bodyParams);
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is raised before the request. onErrorResponse lowers it again if that load
            // fails.
            bodyParams.page++;
            presenter.loadScoreList(bodyParams);
        });
        // Toggles the follow state of the user behind the clicked item
        adapter.setOnItemPositionObjectListener((position, item) -> {
            Log.e("数组", adapter.getData().size() + "----" + position);
            DynamicScoreListEntity entity = (DynamicScoreListEntity) item;
            // The follow value sent is the opposite of the row's current value: 0 sends 1, and any
            // other value, such as 1, sends 0.
            bodyParams.follow = entity.getFollow() == 0 ? 1 : 0;
            bodyParams.user_id = entity.getUser_id();
            // Only the latest clicked row is remembered. onFollowResult updates whatever row this
            // holds when the reply arrives.
            clickedPosition = position;
            presenter.followUser(bodyParams);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a row opens the home page of that row's user.
            OtherPeopleHomeActivity.start(this, this.adapter.getData().get(position).getUser_id());
        });
        presenter.loadScoreList(bodyParams);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initToolbar("收到的评星");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(this));
    }

    // Injects the dependencies through the component
    @Override
    protected void initView() {
        DynamicScoreListActivityInjectorImpl.builder().setComponent(getAppComponent()).build().inject(this);
    }

    @Override
    public void onErrorResponse(BaseResponse response) {
        super.onErrorResponse(response);
        // A failed request also closes the load-more state and takes back a failed page, so the
        // same page can be asked again.
        mRefreshLayout.finishRefresh();
        if (adapter.getLoadMoreModule().isLoading()) bodyParams.page--;
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_score_list;
    }

    @Override
    protected ScorePresenter createPresenter() {
        // Returns the injected presenter rather than building one.
        return presenter;
    }

    @Override
    public void onFollowResult(BaseResponse<?> response) {
        if (response.getCode() == 200) {
            // On code 200 the remembered row's follow flag is flipped locally, with no reload, and
            // that row is redrawn. The response message is toasted whether or not the request
            // succeeded.
            DynamicScoreListEntity entity = adapter.getData().get(clickedPosition);
            adapter.getData().get(clickedPosition).setFollow(entity.getFollow() == 0 ? 1 : 0);
            adapter.notifyItemChanged(clickedPosition);
        }
        showToast(response.getMsg());
    }

    @Override
    public void showScoreList(List<DynamicScoreListEntity> list) {
        // A first-page reply replaces the data and ends the refresh. An empty or missing list
        // shows rl_error, and a non-empty one hides it.
        if (bodyParams.page == 1) {
            if (!CommonUtils.isEmptyList(list)) {
                rl_error.setVisibility(View.GONE);
            } else {
                rl_error.setVisibility(View.VISIBLE);
            }
            adapter.setNewInstance(list);
            mRefreshLayout.finishRefresh();
        } else {
            // For later pages, an empty reply ends load-more and a non-empty one only completes
            // it. The reply is appended either way.
            if (CommonUtils.isEmptyList(list)) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            adapter.addData(list);
        }
    }
}
