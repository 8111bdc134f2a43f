/*
 * Shows a paged list of the user's dynamics, with a detail screen on click and a confirmed delete.
 * loadData asks the presenter for the profile. showPersonal then builds the adapter around that
 * profile and loads page 1. showDynamics either replaces the list or appends a page. One
 * BodyParams object carries the page number for every list request and the id for deleteDynamic. A
 * row's position listener records the row and opens a confirm popup. The popup's click sends the
 * delete, and onDynamicDeleted removes that row.
 */
package com.torlevex.pro.ui.fragment.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torlevex.pro.R;
import com.torlevex.pro.adapter.personal.PersonalDynamicAdapter;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.CommonEvent;
import com.torlevex.pro.model.entity.MyDynamicEntity;
import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.popup.PopupTip;
import com.torlevex.pro.ui.explore.dynamic.DynamicDetailActivity;

import app.fragment.BasePresenterFragment;
import app.ui.personal.view.DynamicView;
import app.inject.fragment.PersonalDynamicFragmentComponent;
import app.presenter.common.DynamicPresenter;
import app.util.CommonUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the user's own dynamics. The adapter exists only after showPersonal has run, so
 * showDynamics depends on that call and onEvent skips until then.
 */
public class PersonalDynamicFragment extends BasePresenterFragment<DynamicPresenter> implements DynamicView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_error)
    RelativeLayout rlError;

    /**
     * Filled by the component in initData. createPresenter returns this field, so it stays null
     * until that injection has run.
     */
    @Inject
    DynamicPresenter presenter;

    /**
     * Null until showPersonal runs. Each showPersonal call replaces it with a new adapter bound to
     * that profile.
     */
    PersonalDynamicAdapter adapter;
    PopupTip popupTip;
    /**
     * Shared by every list request and by the delete request: page drives paging and id carries
     * the row to delete.
     */
    private BodyParams bodyParams = new BodyParams();
    /**
     * Adapter index of the row picked for deletion, set by the position listener and read by
     * onDynamicDeleted.
     */
    private int position = 0;
    private MyDynamicEntity selectedEntity;
    private ViewPager pager;

    /**
     * Android recreates fragments through this constructor, and pager then stays null.
     */
    public PersonalDynamicFragment() {
    }

    public PersonalDynamicFragment(ViewPager pager){
        this.pager=pager;
    }

    /**
     * Stores position under "id", type under "type" and flag under "path" in the arguments, and
     * hands pager to the constructor.
     */
    public static Fragment newInstance(String flag, int position, int type, ViewPager pager) {
        Bundle args = new Bundle();
        args.putInt("id", position);
        args.putInt("type", type);
        args.putString("path", flag);
        PersonalDynamicFragment fragment = new PersonalDynamicFragment(pager);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        PersonalDynamicFragmentComponent.Builder builder = PersonalDynamicFragmentComponent.builder();
        builder.setComponent(App.getAppComponent());
        builder.build().inject(this);
    }

    /**
     * Asks for the profile; its arrival in showPersonal is what creates the adapter and starts
     * page 1.
     */
    @Override
    protected void loadData() {
        presenter.loadPersonal(bodyParams);
    }

    @Override
    protected DynamicPresenter createPresenter() {
        return presenter;
    }

    /**
     * Page 1 replaces the list and sets the error layout. An empty page 1 shows the error and
     * leaves an empty list; a non-empty one hides it. Later pages are appended, and an empty one
     * ends load-more so no further page is requested.
     */
    @Override
    public void showDynamics(List<MyDynamicEntity> dynamics) {
        if (bodyParams.page == 1) {
            if (!CommonUtils.isEmptyList(dynamics)) {
                adapter.getData().clear();
                rlError.setVisibility(View.GONE);
            } else rlError.setVisibility(View.VISIBLE);
            adapter.setNewInstance(dynamics);
        } else {
            if (CommonUtils.isEmptyList(dynamics)) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            adapter.addData(dynamics);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_dynamic;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        popupTip = new PopupTip(getActivity());
        popupTip.setPopupGravity(Gravity.CENTER);
        popupTip.setOnItemsClickListener(view -> {
            popupTip.dismiss();
            // The chosen item's id travels to deleteDynamic in the shared params.
            bodyParams.id = selectedEntity.getId();
            presenter.deleteDynamic(bodyParams);
        });
        EventBus.getDefault().register(this);
    }

    /**
     * Only code 200 removes a row, and it removes whatever index position holds at that moment.
     */
    @Override
    public void onDynamicDeleted(BaseResponse response) {
        if (response.getCode() == 200) {
            adapter.removeAt(position);
        }
    }

    public void refreshData() {
        // Before showPersonal there is no adapter; showPersonal loads page 1 itself.
        if (adapter == null) return;
        // Back to page 1, so showDynamics replaces the list instead of appending.
        bodyParams.initPage();
        presenter.loadMyDynamics(bodyParams);
    }

    @Override
    public void showPersonal(PersonalEntity entity) {
        adapter = new PersonalDynamicAdapter(null, entity);
        mRecyclerView.setAdapter(adapter);

        bodyParams.initPage();
        presenter.loadMyDynamics(bodyParams);

        // Each scroll to the end raises the page, say from 1 to 2, so showDynamics takes the
        // append branch.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            bodyParams.addCurrentPage();
            presenter.loadMyDynamics(bodyParams);
        });

        // The lambda's position shadows the field; here it is the clicked row's index, used to
        // read that row's id.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> DynamicDetailActivity.start(getActivity(), adapter.getData().get(position).getId()));

        // Remember the chosen item, then ask for confirmation before deleting it
        adapter.setOnItemPositionObjectListener((i, object) -> {
            position = i;
            selectedEntity = (MyDynamicEntity) object;
            popupTip.showPopupWindow();
        });
    }

    @Subscribe
    public void onEvent(CommonEvent.askDyList event) {
        // Only the first row with a matching id is updated. Type 0 marks it starred and type 1
        // adds one comment. Any other type still refreshes the row. Before showPersonal there
        // are no rows.
        if (adapter == null) return;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (event.getId() == adapter.getData().get(i).getId()) {
                if (event.getType() == 0) adapter.getData().get(i).setGive_star(1);
                else if (event.getType() == 1)
                    adapter.getData().get(i).setComment_count(adapter.getData().get(i).getComment_count() + 1);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView registers again for the next view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Showing the fragment again reloads the profile, and showPersonal then rebuilds the adapter
     * and reloads page 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.loadPersonal(bodyParams);
        }
    }
}
