/*
 * Shows a two-column picker that slides in from the right. The left list holds second-level title
 * entries, and the right list shows the children of whichever left entry is selected. setTitleList
 * loads the left list, selects row 0 and fills the right list from it. Tapping a left row moves
 * the selection and swaps the right list, while tapping a right row hands that child to the
 * OnItemsClickListener. onViewCreated must run before setTitleList, since it creates both
 * adapters.
 */
package com.torlevex.pro.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlevex.pro.R;
import com.torlevex.pro.adapter.TitlesAdapter;
import com.torlevex.pro.model.entity.TitlesEntity;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ClickUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopupTitles extends BasePopupWindow {
    private Context context;

    public PopupTitles(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_titles);
    }

    // Slides in from the right edge of the parent
    @Override
    protected Animation onCreateShowAnimation() {
        // Starts one full parent width to the right (x = 1.0) and ends at 0, with no vertical
        // movement, decelerating over 350 ms.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0);
        ta.setInterpolator(new DecelerateInterpolator());
        ta.setDuration(350);
        return ta;
    }

    // Slides out to the right edge of the parent
    @Override
    protected Animation onCreateDismissAnimation() {
        // The mirror of the show animation: x goes from 0 to one parent width, also over 350 ms,
        // so the popup leaves the way it came.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0);
        ta.setInterpolator(new DecelerateInterpolator());
        ta.setDuration(350);
        return ta;
    }


    @BindView(R.id.recyclerView_two)
    RecyclerView mRecyclerViewTwo;
    @BindView(R.id.recyclerView_three)
    RecyclerView mRecyclerViewThree;
    TitlesAdapter.TitleTwoAdapter titleTwoAdapter;
    TitlesAdapter.TitleThreeAdapter titleThreeAdapter;

    private OnItemsClickListener itemsClickListener;

    @Override
    public void onViewCreated(View contentView) {
        ButterKnife.bind(this, contentView);
        // The adapter starts with null data; rows appear only once setTitleList supplies a list.
        titleTwoAdapter = new TitlesAdapter.TitleTwoAdapter(null);
        mRecyclerViewTwo.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerViewTwo.setAdapter(titleTwoAdapter);
        // This listener reads titleThreeAdapter when a row is tapped, not at this point, so
        // creating that adapter a few lines below is in time.
        titleTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            titleTwoAdapter.setSelectedPosition(position);
            // A full refresh redraws every row, so the previously selected row loses its highlight
            // as the new one gains it.
            titleTwoAdapter.notifyDataSetChanged();
            // For example, tapping row 2 whose children are [a, b] replaces the right list with
            // exactly [a, b].
            titleThreeAdapter.setNewInstance(titleTwoAdapter.getData().get(position).getChildren());
        });
        titleThreeAdapter = new TitlesAdapter.TitleThreeAdapter(null);
        mRecyclerViewThree.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerViewThree.setAdapter(titleThreeAdapter);
        titleThreeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isValidClick(context)) {
                // The child at the tapped position is sent to the listener, and the popup stays
                // open.
                itemsClickListener.onItemsClick(titleThreeAdapter.getData().get(position));
            }
        });
    }

    /**
     * Call this only after onViewCreated has created the adapters.
     */
    public void setTitleList(List<TitlesEntity.ChildrenBeanX> list) {
        // The selection is set before the data, so row 0 is already highlighted when the new list
        // draws.
        titleTwoAdapter.setSelectedPosition(0);
        titleTwoAdapter.setNewInstance(list);
        // On an empty list get(0) throws. The exception is printed and the third list is
        // cleared.
        try {
            titleThreeAdapter.setNewInstance(titleTwoAdapter.getData().get(0).getChildren());
        } catch (Exception e) {
            e.printStackTrace();
            titleThreeAdapter.setNewInstance(null);
        }
    }

    public void setOnItemsClickListener(OnItemsClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }
}
