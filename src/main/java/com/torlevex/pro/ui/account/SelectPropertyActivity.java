/*
 * Shows a list of PropertyBean items passed in the "data" extra and returns the pick to the caller
 * as an activity result. With "isChoice" true, taps toggle items and tv_finish gathers every
 * chosen item through ok(). With it false, the first tap returns that item's name, id and a
 * one-element id list at once. The "code" extra only sets the title text. selectedIds is the list
 * both paths fill before putting it in the result.
 */
package com.torlevex.pro.ui.account;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.adapter.SelectPropertyAdapter;
import com.torlevex.pro.base.activity.BaseActivity;
import com.torlevex.pro.model.entity.PropertyEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectPropertyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_finish)
    TextView tv_finish;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    SelectPropertyAdapter adapter;

    /**
     * Feeds the result's "list" extra. Each path appends to it and then finishes the screen.
     */
    private ArrayList<Integer> selectedIds = new ArrayList();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_property;
    }

    @Override
    protected void initData() {

        boolean isChoice = getIntent().getBooleanExtra("isChoice", false);

        // Unchecked cast from Serializable. The caller must put a List of PropertyBean under
        // "data", as WriteUserDataActivity.startSelectProperty does.
        List<PropertyEntity.PropertyBean> data = (List<PropertyEntity.PropertyBean>) getIntent().getSerializableExtra("data");

        adapter = new SelectPropertyAdapter(data, isChoice);

        mRecyclerView.setAdapter(adapter);

        if (isChoice) {

            adapter.setOnItemClickListener((adapter, view, position) -> {

                // Flips the tapped item's choice flag, then redraws the whole list so the new
                // state shows.
                this.adapter.getData().get(position).setChoice(!this.adapter.getData().get(position).isChoice());

                this.adapter.notifyDataSetChanged();

                // the finish button is enabled only while at least one item is chosen
                for (int j = 0; j < this.adapter.getData().size(); j++) {

                    // Scans up to the first chosen item. Each unchosen item before it disables the
                    // button; the chosen one re-enables it and stops the loop. For example, [off,
                    // on, off] disables at j=0 and enables at j=1. With nothing chosen every step
                    // disables, and an empty list leaves the button as it was.
                    if (this.adapter.getData().get(j).isChoice()) {

                        tv_finish.setTextColor(getResources().getColor(R.color.line));

                        tv_finish.setEnabled(true);


                        break;

                    } else {

                        tv_finish.setTextColor(getResources().getColor(R.color.line_n));

                        tv_finish.setEnabled(false);

                    }
                }
            });

        } else {

            adapter.setOnItemClickListener((adapter, view, position) -> {

                // Single-pick mode returns at once, so the list holds just this id, alongside the
                // same id under "id".
                selectedIds.add(this.adapter.getData().get(position).getId());

                Intent intent = new Intent();

                String name = this.adapter.getData().get(position).getName();

                int id = this.adapter.getData().get(position).getId();

                intent.putExtra("name", name);

                intent.putExtra("id", id);

                intent.putIntegerArrayListExtra("list", selectedIds);

                setResult(RESULT_OK, intent);

                finish();
            });

        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Only the title depends on code. 0, the fallback when the extra is absent, and any
        // unlisted value such as 4 take the default title.
        int code = getIntent().getIntExtra("code", 0);

        switch (code) {

            case 1:

                tvTitle.setText("选择行业");

                break;

            case 2:

                tvTitle.setText("选择职称");

                break;

            case 3:

                tvTitle.setText("选择标签");

                break;

            default:

                tvTitle.setText("选择爱好");

                break;

        }

    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_finish)
    void ok() {

        // Each name gets a trailing space, so chosen items A and B give "A B ".
        String names = "";

        for (int i = 0; i < adapter.getData().size(); i++) {

            // Collects every chosen item in list order. Their ids go into selectedIds and reach
            // the caller as "list".
            if (adapter.getData().get(i).isChoice()) {

                selectedIds.add(adapter.getData().get(i).getId());

                names = names + adapter.getData().get(i).getName() + " ";

            }
        }


        Intent intent = new Intent();

        intent.putExtra("name", names);

        intent.putIntegerArrayListExtra("list", selectedIds);

        setResult(RESULT_OK, intent);

        finish();

    }
}
