/*
 * Shows the paged explore list of DynamicLisEntity items from DynamicListPresenter, with
 * pull-to-refresh, load-more, a star-rating popup and a comment input popup. loadData depends on
 * the presenter injected in initData and on the layout manager and popups built in initView. Two
 * pieces of state link each request to its reply. scoreParams holds the relation id, the author's
 * user id, and the star or comment text. clickedPosition names the row that onStarGiven and
 * onCommentReplied update. EventBus events raised elsewhere update the star flag and comment count
 * of the matching item by its dynamic id.
 */
package com.torlevex.pro.ui.explore.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.torlevex.pro.R;
import com.torlevex.pro.adapter.ExploreDynamicAdapter;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.CommonEvent;
import com.torlevex.pro.model.entity.DynamicLisEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.model.http.api.BodyParams1;
import com.torlevex.pro.popup.PopupCommentInput;
import com.torlevex.pro.popup.PopupScore;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.fragment.BasePresenterFragment;
import app.explore.DynamicListView;
import app.inject.fragment.ExploreDynamicFragmentComponent;
import app.explore.presenter.DynamicListPresenter;
import app.util.CommonUtils;
import app.util.KeyboardUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

public class ExploreDynamicFragment extends BasePresenterFragment<DynamicListPresenter> implements DynamicListView {
    /**
     * This field is package-private so ExploreDynamicFragmentPresenterInjector can set it.
     */
    DynamicListPresenter presenter;
    ExploreDynamicAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.normalView)
    SmartRefreshLayout mRefreshLayout;
    /**
     * This is created in loadData and stays null until then, which is why onActivityResult checks
     * it.
     */
    private BodyParams1 listParams;
    private PopupScore scorePopup;
    private PopupCommentInput commentPopup;
    /**
     * One object serves both giveStar and postComment. Its fields keep their last values between
     * requests.
     */
    private BodyParams scoreParams = new BodyParams();
    private int clickedPosition = 0;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explore_dynamic;
    }

    @Override
    protected void initData() {
        ExploreDynamicFragmentComponent.builder().setComponent(App.getAppComponent()).build().inject(this);
    }

    @Override
    protected void loadData() {
        listParams = new BodyParams1();
        listParams.page = 1;
        // Each page asks for 20 items, starting at page 1.
        listParams.size = 20;
        scoreParams.star_type = 1;
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        presenter.loadDynamicList(listParams);
        adapter = new ExploreDynamicAdapter(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping an item opens its detail screen, keyed by the dynamic's id.
            DynamicDetailActivity.start(getActivity(), this.adapter.getData().get(position).getDynamic().getId());
        });
        // Records the item's dynamic id, its author's user id and its position. onStarGiven later
        // updates that position.
        adapter.setOnItemsClickListener((view, position) -> {
            // The popup's rating is cleared first so the last choice does not carry over. It is
            // then anchored to and shown at the tapped view.
            scorePopup.resetRate();
            scorePopup.linkTo(view);
            scorePopup.showPopupWindow(view);
            scoreParams.relation_id = this.adapter.getData().get(position).getDynamic().getId();
            scoreParams.score_user_id = this.adapter.getData().get(position).getUser_info().getUser_id();
            clickedPosition = position;
        });
        // Scrolls the clicked item into place and opens the comment input
        adapter.setOnItemPositionObjectListener((position, item) -> {
            DynamicLisEntity entity = (DynamicLisEntity) item;
            clickedPosition = position;
            layoutManager.scrollToPositionWithOffset(position, 0);
            layoutManager.setStackFromEnd(true);
            // Only relation_id is set for a comment. score_user_id keeps whatever the last star
            // tap stored.
            scoreParams.relation_id = entity.getDynamic().getId();
            commentPopup.showPopupWindow();
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            listParams.page = 1;
            presenter.loadDynamicList(listParams);
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. onErrorResponse lowers it again if that
                // load fails.
                listParams.page += 1;
                presenter.loadDynamicList(listParams);
            }
        });
        // Registration comes last in loadData and is undone in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadData registers again for each new view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onErrorResponse(BaseResponse response) {
        super.onErrorResponse(response);
        mRefreshLayout.finishRefresh();
        // A failed load-more asks for the same page again on retry.
        if (adapter.getLoadMoreModule().isLoading()) listParams.page -= 1;
        // Load-more is marked as failed even when the failing request was a refresh.
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    protected DynamicListPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onCommentReplied(AskCommentEntity.DataBean bean) {
        // The remembered row's comment count goes up by one locally, for example from 4 to 5. The
        // returned bean is not read.
        adapter.getData().get(clickedPosition).getDynamic().setComment_count(adapter.getData().get(clickedPosition).getDynamic().getComment_count() + 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getActivity()));
        scorePopup = new PopupScore(getActivity());
        scorePopup.setTv1Text("对此动态进行评星");
        scorePopup.setPopupGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The popup hands back the chosen star value as an Integer. It is sent through
        // presenter.giveStar together with the stored relation and user ids.
        scorePopup.setOnItemsClickListener(item -> {
            scoreParams.star = (Integer) item;
            presenter.giveStar(scoreParams);
        });
        commentPopup = new PopupCommentInput(getActivity(), 1);
        commentPopup.setAdjustInputMethod(true);
        // The keyboard opens for the et_input field whenever the comment popup is shown.
        commentPopup.setAutoShowInputMethod(commentPopup.findViewById(R.id.et_input), true);
        commentPopup.setAdjustInputMethod(true);
        commentPopup.setAdjustInputMode(R.id.et_input, 655360);
        commentPopup.setOnItemsClickListener(item -> {
            // The typed text is posted with the relation_id stored by the last comment tap.
            scoreParams.content = (String) item;
            presenter.postComment(scoreParams);
        });
        commentPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup also hides the keyboard for its input field.
                KeyboardUtils.hideKeyboard(getActivity(), commentPopup.findViewById(R.id.et_input));
            }
        });
    }

    @Override
    public void onStarGiven(BaseResponse response) {
        // The message is always toasted. Only code 200 marks the remembered row as starred and
        // redraws it.
        showToast(response.getMsg());
        if (response.getCode() == 200) {
            adapter.getData().get(clickedPosition).getDynamic().setGive_star(1);
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads page 1. Before loadData has run, listParams
        // is null and nothing is reloaded.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (listParams == null) {
                return;
            }
            listParams.page = 1;
            presenter.loadDynamicList(listParams);
        }
    }

    @Subscribe
    public void onEvent(CommonEvent.askDyList event) {
        // This is a linear search by dynamic id that stops at the first match. An event type other
        // than 0 or 1 only redraws the matching row.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (event.getId() == adapter.getData().get(i).getDynamic().getId()) {
                if (event.getType() == 0) {   //评星
                    adapter.getData().get(i).getDynamic().setGive_star(1);
                } else if (event.getType() == 1) {   //评论
                    adapter.getData().get(i).getDynamic().setComment_count(adapter.getData().get(i).getDynamic().getComment_count() + 1);
                }
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void showDynamics(List<DynamicLisEntity> list) {
        // Page 1 replaces the list with the reply and ends the refresh. A non-empty reply first
        // clears the current data.
        if (listParams.page == 1) {
            if (!CommonUtils.isEmptyList(list)) {
                adapter.getData().clear();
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
