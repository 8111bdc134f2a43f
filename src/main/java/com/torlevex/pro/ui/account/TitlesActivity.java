/*
 * Lets the user pick a job title from a two-level list and returns it as an activity result. The
 * presenter's groups reach titlesAdapter through showTitles. Tapping a group fills popupTitles
 * with that group's children and shows it against v_line. Picking a child puts "name" and "id" on
 * a RESULT_OK intent and finishes. initView must inject the presenter before initData uses it, and
 * the popup created in initPresenter must exist before any group is tapped.
 */
package com.torlevex.pro.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;

import com.torlevex.pro.R;
import com.torlevex.pro.adapter.TitlesAdapter;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.TitlesEntity;
import com.torlevex.pro.popup.PopupTitles;

import app.ui.personal.view.TitlesView;
import app.di.activity.TitlesComponentImpl;
import app.presenter.common.TitlesPresenter;

import app.util.ClickUtils;

import java.util.List;

public class TitlesActivity extends BaseMvpActivity<TitlesPresenter> implements TitlesView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.v_line)
    View v_line;

    private PopupTitles popupTitles;

    @Inject
    TitlesPresenter presenter;

    TitlesAdapter titlesAdapter;

    /**
     * Opened for a result with request code 2, and only when ClickUtils.isValidClick accepts the
     * call.
     */
    public static void start(Activity activity) {

        if (ClickUtils.isValidClick(activity)) {

            Intent intent = new Intent(activity, TitlesActivity.class);

            activity.startActivityForResult(intent, 2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info_titles;
    }

    @Override
    protected void initData() {

        // Results come back through showTitles, which replaces the adapter's data.
        presenter.loadTitles(bodyParams);

        // Starts with null data so the list is attached before the presenter answers.
        titlesAdapter = new TitlesAdapter(null);

        mRecyclerView.setAdapter(titlesAdapter);

        titlesAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The popup shows only the tapped group's children, anchored to v_line.
            popupTitles.setTitleList(titlesAdapter.getData().get(position).getChildren());

            popupTitles.showPopupWindow(v_line);
        });

    }

    @Override
    protected void initView() {

        TitlesComponentImpl.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override protected TitlesPresenter createPresenter() {

        return presenter;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();

        initToolbar("职称");

        popupTitles = new PopupTitles(this);


        popupTitles.setPopupGravity(Gravity.BOTTOM);

        popupTitles.setBlurBackgroundEnable(true);

        popupTitles.setAlignBackgroundGravity(Gravity.TOP);

        popupTitles.setAlignBackground(true);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        popupTitles.setOnItemsClickListener(baseIdValue -> {

            // The cast holds because setTitleList is only ever given a group's getChildren list,
            // whose items are ChildrenBean.
            TitlesEntity.ChildrenBeanX.ChildrenBean entity =(TitlesEntity.ChildrenBeanX.ChildrenBean) baseIdValue;

            Intent intent = new Intent();

            String name = entity.getName();

            int id = entity.getId();

            intent.putExtra("name", name);

            intent.putExtra("id", id);

            setResult(RESULT_OK, intent);

            finish();
        });


    }

    @Override public void showTitles(List<TitlesEntity> titlesEntityList) {

        titlesAdapter.setNewInstance(titlesEntityList);

    }
}
