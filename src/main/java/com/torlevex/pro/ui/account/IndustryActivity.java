/*
 * Two-level industry picker. The left list shows top-level industries from the "data" extra.
 * Tapping one fills the right list with its sub-industries. Tapping a sub-industry returns its id
 * and name with RESULT_OK and closes the screen.
 */
package com.torlevex.pro.ui.account;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torlevex.pro.R;
import com.torlevex.pro.adapter.IndustryAdapter;
import com.torlevex.pro.base.activity.BaseActivity;
import com.torlevex.pro.model.entity.PropertyEntity;

import java.util.List;

//选择行业界面
public class IndustryActivity extends BaseActivity {
    @BindView(R.id.rv_industry)
    RecyclerView industryRv;
    @BindView(R.id.rv_industry_son)
    RecyclerView industrySonRv;

    IndustryAdapter adapter;
    IndustryAdapter.IndustrySonAdapter sonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_industry;
    }

    @Override
    protected void initData() {
        // The list must hold at least one group, because the first group's children seed the
        // right-hand list before any tap.
        List<PropertyEntity.PropertyBean> data = (List<PropertyEntity.PropertyBean>) getIntent().getSerializableExtra("data");
        adapter = new IndustryAdapter(data);
        sonAdapter = new IndustryAdapter.IndustrySonAdapter(data.get(0).getLow());

        industryRv.setAdapter(adapter);
        industrySonRv.setAdapter(sonAdapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Swaps the right list's contents for the tapped group's children, so the
            // sub-industries always match the last group chosen.
            sonAdapter.setNewInstance(this.adapter.getData().get(position).getLow());
            // The adapter keeps the selected index and is fully refreshed so that the old and the
            // new rows both redraw.
            this.adapter.setSelectedPosition(position);
            this.adapter.notifyDataSetChanged();
        });

        sonAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // Reads from sonAdapter's current data, which after a left tap belongs to that tapped
            // group.
            int id = sonAdapter.getData().get(position).getId();
            String name = sonAdapter.getData().get(position).getName();
            intent.putExtra("id", id);
            intent.putExtra("name", name);
            // The caller reads the "id" and "name" extras set here. CompanyPersonalActivity
            // handles this result as request 1.
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void initPresenter() {
        initToolbar("选择行业");
        industryRv.setLayoutManager(new LinearLayoutManager(this));
        industrySonRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initView() {

    }
}
