/*
 * Shows a paged, name-searchable list of collected users inside a pull-to-refresh layout, with one
 * panel used both for the empty state and the network error state. Every request goes through
 * presenter.loadCollectList with the shared bodyParams, whose page and name fields the refresh,
 * search, clear-search and load-more handlers each set just before calling. showCollects decides
 * from bodyParams.page whether to replace the list (page 1) or append to it, and onErrorResponse
 * steps the page back after a failed load-more so reload can ask for it again. Row taps open the
 * user's home page; the adapter's item callback opens a chat.
 */
package com.torlevex.pro.ui.chat.collect;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.adapter.chat.ChatCollectHomeAdapter;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.CollectListEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.OtherPeopleHomeActivity;
import com.torlevex.pro.ui.chat.msg.ChatMsgActivity;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.fragment.BasePresenterFragment;
import app.util.CommonUtils;
import app.util.KeyboardUtils;
import app.collect.CollectView;
import app.inject.fragment.ChatCollectFragmentComponent;
import app.core.mvp.presenter.chat.ChatCollectFragmentModule;

import java.util.List;

public class ChatCollectFragment extends BasePresenterFragment<ChatCollectFragmentModule> implements CollectView {

    /**
     * Filled in through ChatCollectFragmentInjector; createPresenter returns this field, so it is
     * null until injection has run.
     */
    ChatCollectFragmentModule presenter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_error)
    RelativeLayout rl_error;

    @BindView(R.id.normalView)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.iv_content)
    ImageView iv_content;

    @BindView(R.id.tv_info)
    TextView tv_info;

    /**
     * Created in initView with no rows; showCollects either replaces its list or appends to it.
     */
    ChatCollectHomeAdapter adapter;

    /**
     * Shared request state whose page and name filter every handler changes in place before each
     * load.
     */
    private BodyParams bodyParams = new BodyParams();

    /** Whether the request behind the error view was a load-more, whose page was stepped back. */
    private boolean loadMoreFailed;

    @OnClick(R.id.rl_error)
    void reload() {
        // A failed load-more is asked for again through the footer, which steps to the failed page;
        // any other request is retried with the current page and name filter unchanged.
        if (loadMoreFailed) {
            adapter.getLoadMoreModule().loadMoreToLoading();
        } else {
            presenter.loadCollectList(bodyParams);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_collect;
    }

    /**
     * Left empty because the first load is started at the end of initView.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Builds the fragment component on top of the app-wide component and injects this
        // fragment, which sets presenter.
        ChatCollectFragmentComponent.Builder builder = ChatCollectFragmentComponent.builder();
        builder.setComponent(App.getAppComponent());
        builder.build().inject(this);
    }

    @Override
    protected ChatCollectFragmentModule createPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no rows; the first showCollects supplies them.
        adapter = new ChatCollectHomeAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // Runs before any listener is attached or the first request is sent, so every request
        // starts from this state.
        bodyParams.initPage();
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Looks up the tapped row by position in the adapter's current data and opens that
            // user's home page.
            OtherPeopleHomeActivity.start(getActivity(), adapter.getData().get(position).getUser_id());
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page goes up before the request; if it fails, onErrorResponse takes it back
            // down, e.g. page 3 fails and the page returns to 2.
            bodyParams.addCurrentPage();
            presenter.loadCollectList(bodyParams);
        });
        adapter.setOnItemsClickListener(item -> {
            CollectListEntity collectListEntity = (CollectListEntity) item;
            // The callback passes an untyped item, cast here, and opens a chat with the row's
            // name, hx_name, portrait and user id.
            ChatMsgActivity.startChatActivity(getActivity(), collectListEntity.getName(), collectListEntity.getHx_name(), collectListEntity.getHead_portrait(), collectListEntity.getUser_id());
        });
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh keeps the current name filter and only resets to page 1, which showCollects
            // treats as a replace.
            bodyParams.page = 1;
            presenter.loadCollectList(bodyParams);
        });
        et_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(getActivity(), et_search);
                // Search resets to page 1 so the filtered result replaces the list instead of
                // being appended.
                bodyParams.page =1;
                bodyParams.name = et_search.getText()
                        .toString()
                        .trim();
                presenter.loadCollectList(bodyParams);
                return true;
            }
            // Other editor actions are left to the default handling; typing alone never searches.
            return false;
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the search box reloads the unfiltered list
                if (TextUtils.isEmpty(et_search.getText()
                        .toString()))
                {
                    bodyParams.page = 1;
                    bodyParams.name = null;
                    presenter.loadCollectList(bodyParams);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // First load, sent only after all listeners are attached.
        presenter.loadCollectList(bodyParams);
    }

    @Override
    public void onErrorResponse(BaseResponse response) {
        super.onErrorResponse(response);
        tv_info.setText(getResources().getString(R.string.not_network));
        iv_content.setBackgroundResource(R.mipmap.not_network_bg);
        rl_error.setVisibility(View.VISIBLE);
        // Stops a pull-to-refresh in progress so the header does not keep spinning after the
        // failure.
        mRefreshLayout.finishRefresh();
        // A failed load-more goes back to the page before it, so the retry asks for the same page.
        loadMoreFailed = adapter.getLoadMoreModule().isLoading();
        if (loadMoreFailed) {
            bodyParams.page--;
        }
        // Marks the footer as failed, whether or not a load-more was running.
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showCollects(List<CollectListEntity> entities) {
        // Any successful answer clears the flag, so a later reload sends the normal request
        // instead of a load-more.
        loadMoreFailed = false;
        // After a success the panel can only mean an empty first page, so it switches to the
        // no-data text and image.
        tv_info.setText(getResources().getString(R.string.not_data));
        iv_content.setBackgroundResource(R.mipmap.not_data_bg);
        // Shown only for an empty first page, e.g. page 1 with 0 rows shows it while page 3 with 0
        // rows only ends paging.
        rl_error.setVisibility(bodyParams.page == 1 && CommonUtils.isEmptyList(entities) ? View.VISIBLE : View.GONE);
        if (bodyParams.page == 1) {
            // Old rows are cleared only when new ones came; setNewInstance then takes the new list
            // either way.
            if (!CommonUtils.isEmptyList(entities))
                adapter.getData().clear();
            adapter.setNewInstance(entities);
            mRefreshLayout.finishRefresh();
        } else {
            if (CommonUtils.isEmptyList(entities)) {
                // An empty later page marks the end, so the footer stops asking for more.
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            // Runs for empty pages too, which adds nothing.
            adapter.addData(entities);
        }
    }
}
