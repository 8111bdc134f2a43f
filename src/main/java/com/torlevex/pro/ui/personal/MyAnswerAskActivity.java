/*
 * Lists the user's own asks or answers, chosen by the type extra, with pull-to-refresh, load-more,
 * keyword search and a delete on each row. All requests go through MyAnswerPresenter with one
 * private BodyParams that holds page, type, keywords and the id to delete. Responses come back in
 * showMyAnswers, onAskDeleted, onAnswerDeleted and onErrorResponse. initPresenter builds the
 * adapter and wires every listener, so it needs to run before initData attaches that adapter and
 * starts the first load.
 */
package com.torlevex.pro.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.torlevex.pro.R;
import com.torlevex.pro.adapter.personal.MyAnswerAskAdapter;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.MyAnswerAskEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.popup.PopupTip;
import com.torlevex.pro.ui.explore.ask.ExploreAskDetailActivity;
import com.torlevex.pro.wedget.SlideRecyclerView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.di.activity.MyAnswerAskActivityInjectorImpl;
import app.presenter.common.MyAnswerPresenter;
import app.ui.personal.view.AnswerAskView;
import app.util.ClickUtils;
import app.util.CommonUtils;
import app.util.KeyboardUtils;

import java.util.List;

public class MyAnswerAskActivity extends BaseMvpActivity<MyAnswerPresenter> implements AnswerAskView {

    @BindView(R.id.normalView)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    SlideRecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.tv_info)
    TextView tv_info;

    MyAnswerPresenter presenter;
    private MyAnswerAskAdapter adapter;
    private PopupTip popupTip;
    /**
     * Set by the delete click and read by the confirm popup to pick the id it sends.
     */
    private MyAnswerAskEntity selectedEntity;
    private BodyParams params = new BodyParams();
    /**
     * Index of the last row tapped, for detail or delete; both delete responses remove the row at
     * this index on success.
     */
    private int position = 0;

    /**
     * 启动我的回答问答界面
     */
    public static void start(Activity activity, String title, int type) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, MyAnswerAskActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("type", type);

            activity.startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        // adapter is created in initPresenter, so this attaches a real adapter only if that has
        // already run.
        mRecyclerView.setAdapter(adapter);
        presenter.loadMyAnswers(params);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();

        initToolbar(getIntent().getStringExtra("title"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Defaults to 0 when the extra is absent; the adapter, the popup title and the delete
        // branch all depend on it.
        params.type = getIntent().getIntExtra("type", 0);
        params.initPage();

        KeyboardUtils.hideKeyboard(this, et_search);

        mRefreshLayout.setRefreshHeader(new WaterDropHeader(this));
        // A refresh goes back to page 1 but keeps any keywords from an earlier search.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            params.initPage();
            presenter.loadMyAnswers(params);
        });
        adapter = new MyAnswerAskAdapter(null, params.type);
        adapter.setOnItemClickListener((baseAdapter, view, pos) -> {
        });
        adapter.setOnContentClickListener((pos, obj) -> {
            this.position = pos;
            ExploreAskDetailActivity.start(this, ((MyAnswerAskEntity) obj).getId());
        });
        adapter.setOnDeleteClickListener((pos, obj) -> {
            this.position = pos;
            selectedEntity = (MyAnswerAskEntity) obj;
            popupTip.showPopupWindow();
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            params.addCurrentPage();
            presenter.loadMyAnswers(params);
        });
        // Only the keyboard's search action runs a query. It closes an open swipe menu, starts
        // again from page 1 with the trimmed text as keywords, and returns true to consume the
        // action. Any other action returns false and gets default handling.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mRecyclerView.closeMenu();
                KeyboardUtils.hideKeyboard(this, et_search);
                params.initPage();
                params.keywords = et_search.getText().toString().trim();
                presenter.loadMyAnswers(params);
                return true;
            }
            return false;
        });

        // The delete listener above reads popupTip only when it is clicked, so building the popup
        // after wiring it works.
        popupTip = new PopupTip(this);
        popupTip.setPopupGravity(Gravity.CENTER);
        popupTip.setTitle(params.type == 1 ? "是否删除该问问？" : "是否删除该回答？");
        popupTip.setOnItemsClickListener((obj) -> {
            // Type 1 deletes by the entity id through deleteAsk. Any other type deletes by the
            // comment id through deleteAnswer.
            if (getIntent().getIntExtra("type", 0) == 1) {
                params.id = selectedEntity.getId();
                presenter.deleteAsk(params);
            } else {
                params.id = selectedEntity.getComment_id();
                presenter.deleteAnswer(params);
            }
            popupTip.dismiss();
        });
    }

    @Override
    protected void initView() {
        MyAnswerAskActivityInjectorImpl.builder()
                .setComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onErrorResponse(BaseResponse response) {
        super.onErrorResponse(response);

        // Stops the refresh indicator on any error. A failed refresh leaves page at 1, while a
        // failed load-more at page 3 is rolled back to 2 below.
        mRefreshLayout.finishRefresh();
        if (adapter.getLoadMoreModule().isLoading()) {
            // The failed page is asked for again on the next load-more.
            params.page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected MyAnswerPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onAskDeleted(BaseResponse baseResponse) {
        // Any other code leaves the list unchanged.
        if (baseResponse.getCode() == 200) {
            adapter.removeAt(position);
        }
    }

    @Override
    public void showMyAnswers(List<MyAnswerAskEntity> list) {
        // Page 1 (the first load, a refresh or a search) replaces the rows and stops the refresh
        // indicator, and the empty view shows when nothing came back. Later pages append: an empty
        // one ends load-more, while a non-empty one lets the next scroll load again.
        if (params.page == 1) {
            if (!CommonUtils.isEmptyList(list)) {
                adapter.getData().clear();
                rlError.setVisibility(View.GONE);
            } else {
                rlError.setVisibility(View.VISIBLE);
            }
            adapter.setNewInstance(list);

            mRefreshLayout.finishRefresh();
        } else {
            if (CommonUtils.isEmptyList(list)) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else
                adapter.getLoadMoreModule().loadMoreComplete();

            adapter.addData(list);
        }
    }

    @Override
    public void onAnswerDeleted(BaseResponse baseResponse) {
        // Removes the row at the stored index only on code 200, as onAskDeleted does.
        if (baseResponse.getCode() == 200) {
            adapter.removeAt(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_answer_ask;
    }
}
