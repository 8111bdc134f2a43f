/*
 * Shows a paged, searchable list of asks that can be filtered by an industry bar, backed by an
 * IndustryPresenter that reports back through showIndustries, showAsks and onErrorResponse. One
 * shared params object carries the page, search text and industry id across every trigger: first
 * load, pull-to-refresh, load-more, the search key, clearing the search box, picking an industry
 * and returning from a successful post. Each trigger sets the page before it calls loadAskList,
 * and showAsks reads that page to decide whether to replace the list or append to it. initData
 * must inject the presenter before createPresenter hands it out, and loadData relies on the
 * askAdapter that initView creates.
 */
package com.torlevex.pro.ui.explore.ask;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.adapter.ExploreAskAdapter;
import com.torlevex.pro.adapter.ExploreAskNavAdapter;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.AskListEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.IndustryEntity;
import com.torlevex.pro.model.http.api.BodyParams1;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.explore.AskListView;
import app.explore.presenter.IndustryPresenter;
import app.fragment.BasePresenterFragment;
import app.inject.fragment.ExploreAskFragmentComponent;
import app.util.ClickUtils;
import app.util.CommonUtils;
import app.util.KeyboardUtils;

import java.util.List;

import javax.inject.Inject;

public class ExploreAskFragment extends BasePresenterFragment<IndustryPresenter> implements AskListView {


    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.rv_nav) RecyclerView mNavRecyclerView;
    @BindView(R.id.normalView) SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.et_search) EditText et_search;
    @BindView(R.id.rl_error) RelativeLayout rlError;
    @BindView(R.id.tv_info) TextView tv_info;

    private ExploreAskAdapter askAdapter;
    private ExploreAskNavAdapter navAdapter;

    /**
     * The shared request state. It is created in loadData and changed by every listener, and
     * showAsks reads page to tell a first page from a later one.
     */
    private BodyParams1 params;

    @Inject IndustryPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explore_ask;
    }

    @Override
    protected void initData() {
        // Builds the component on top of the app component and fills the presenter field.
        // createPresenter returns that field, so it stays null until this has run.
        ExploreAskFragmentComponent.Builder builder = ExploreAskFragmentComponent.builder();
        builder.setComponent(App.getAppComponent());
        builder.build().inject(this);
    }

    @Override
    protected IndustryPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void loadData() {

        params = new BodyParams1();
        params.page = 1;

        // Industries are requested with a fresh, empty BodyParams, so the search and industry
        // filters held in params never affect them.
        presenter.loadIndustries(new BodyParams1());
        presenter.loadAskList(params);

        mRefreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        // A pull-to-refresh goes back to page 1 but keeps the current description and industry_id
        // filters.
        mRefreshLayout.setOnRefreshListener(refreshLayout ->{
            params.page = 1;
            presenter.loadAskList(params);
        });

        // Load-more moves to the next page. If that request fails, onErrorResponse steps the page
        // back: a failure on page 3 resets it to 2, so the retry asks for page 3 again.
        askAdapter.getLoadMoreModule().setOnLoadMoreListener(()->{
            params.page += 1;
            presenter.loadAskList(params);
        });

        // 键盘监听事件
        et_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the keyboard's search action runs a query, and it is consumed by returning
            // true. Any other action returns false and keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                KeyboardUtils.hideKeyboard(getActivity(),et_search);

                params.page = 1;
                params.description = et_search.getText().toString().trim();
                presenter.loadAskList(params);
                return true;
            }
            return false;
        });

        // 输入监听事件
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box, for example by deleting its last character, drops the text
                // filter and reloads page 1 at once without waiting for the search key. The
                // industry filter stays as it was.
                if (s.length() == 0){
                    params.description = null;
                    params.page = 1;
                    presenter.loadAskList(params);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // 问题列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data. showAsks fills it.
        askAdapter = new ExploreAskAdapter(null);
        mRecyclerView.setAdapter(askAdapter);
        // item 点击事件
        askAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail screen with the id of the ask in the tapped row.
            ExploreAskDetailActivity.start(getActivity(),askAdapter.getData().get(position).getAsk().getId());
        });

        // 行业列表
        navAdapter = new ExploreAskNavAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // A horizontal layout turns the industry list into a scrolling bar.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mNavRecyclerView.setLayoutManager(linearLayoutManager);
        mNavRecyclerView.setAdapter(navAdapter);
        navAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Picking an industry restarts at page 1 with a page size of 20 and keeps the search
            // text. The entry that showIndustries adds at index 0 has id 0.
            params.page = 1;
            params.size = 20;
            params.industry_id = navAdapter.getData().get(position).getId();
            presenter.loadAskList(params);
            // The selected position moves, and a full redraw clears the highlight on the row that
            // was selected before.
            navAdapter.setSelectedPosition(position);
            navAdapter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.iv_add) void add(){
        // isValidClick decides whether the tap counts, so only taps that pass it open the post
        // screen.
        if (ClickUtils.isValidClick(getActivity())) {
            Intent intent = new Intent(getActivity(), SendAskDynamicActivity.class);
            // Type 1 opens the post screen in ask mode. Request code 1 is the one matched in
            // onActivityResult.
            intent.putExtra("type",1);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            // Posting succeeded, so page 1 is reloaded with the current filters.
            if(resultCode == Activity.RESULT_OK){
                // 刷新数据
                params.page = 1;
                presenter.loadAskList(params);
            }

        }
    }


    @Override
    public void showIndustries(List<IndustryEntity> list) {

        // The "所有" entry with id 0 is inserted at the front of the received list itself, and only
        // when that list has items.
        if(!CommonUtils.isEmptyList(list)){
            IndustryEntity entity = new IndustryEntity();
            entity.setName("所有");
            entity.setId(0);
            list.add(0,entity);
        }
        navAdapter.addData(list);
    }

    @Override
    public void showAsks(List<AskListEntity> list) {
        // Page 1 replaces the list, and any later page is appended to it.
        if(params.page == 1){
            // A non-empty first page hides the error view. An empty one shows it and still
            // installs the empty list, so the old rows disappear.
            if(!CommonUtils.isEmptyList(list)){
                askAdapter.getData().clear();
                rlError.setVisibility(View.GONE);
            }else{
                rlError.setVisibility(View.VISIBLE);
            }
            askAdapter.setNewInstance(list);
            // Stops the pull-to-refresh indicator. This also runs for page-1 loads that came from
            // search or from the filter bar.
            mRefreshLayout.finishRefresh();
        }else{
            // An empty later page calls loadMoreEnd(false), which marks the data as finished. A
            // non-empty one calls loadMoreComplete, which allows the next load-more.
            if(CommonUtils.isEmptyList(list)){
                askAdapter.getLoadMoreModule().loadMoreEnd(false);
            }else{
                askAdapter.getLoadMoreModule().loadMoreComplete();
            }
            askAdapter.addData(list);
        }
    }

    @Override
    public void onErrorResponse(BaseResponse baseResponse) {
        super.onErrorResponse(baseResponse);
        // Any error stops the refresh indicator, whatever kind of load was running.
        mRefreshLayout.finishRefresh();
        // A failed load-more asks for the same page again on retry.
        if (askAdapter.getLoadMoreModule().isLoading()) params.page -= 1;
        // loadMoreFail is called only when auto load-more is on, and it puts the load-more footer
        // into its failed state.
        if (askAdapter.getLoadMoreModule().isAutoLoadMore()){
            askAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

}
