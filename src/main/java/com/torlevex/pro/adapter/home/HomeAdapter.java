/*
 * Drives the home feed, a pageable multi-type list whose rows are a user card, an auto-scrolling
 * strip of hot users, a help list or a dynamic grid. Each bind fills the row from its template and
 * builds a fresh child adapter for any nested list. All taps go to one listener as a type code
 * from 1 to 4 plus an id. Horizontal strips are remembered in pollViews so the host can stop their
 * scrolling with stopPolling.
 */
package com.torlevex.pro.adapter.home;

import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jiguang.imui.chatinput.utils.ViewUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.HomeEntity;
import com.torlevex.pro.wedget.AutoPollRecyclerView1;
import com.torlevex.pro.wedget.OnItemsClickListener;
import com.torlevex.pro.wedget.RecyclerItemTouchListener;
import com.torlevex.pro.wedget.ViewBackgroundHelper;

import app.util.ImageLoader;
import app.util.RatingUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Receives the type and id for every tap, so it must be set before the user taps any row.
     */
    private OnItemsClickListener.ItemActionListener itemPositionListener;
    /**
     * Highest adapter position bound so far; it only grows.
     */
    private int maxPosition;
    private SparseArray<View> headerViewSparseArray =new SparseArray<>();

    public HomeAdapter(List<HomeEntity> data) {
        super(data);
        // item types: 1 card, 2 hot users, 3 help, 4 dynamic
        addItemType(1, R.layout.item_home_card);
        addItemType(2, R.layout.item_home_hot);
        addItemType(3, R.layout.item_home_help);
        addItemType(4, R.layout.item_home_dynamic);

    }


    @Override
    protected void convert(BaseViewHolder helper, HomeEntity item) {

        // Types outside 1 to 4 bind nothing here but still get the shadow below.
        switch (helper.getItemViewType()) {
            case 1:
                // Card rows read only template1; the other template fields are ignored for this
                // type.
                ImageLoader.loadSplashImage(getContext(), helper.findView(R.id.iv_bg), item.getTemplate1().getPersonal_image(),30);
                helper.setText(R.id.tv_name, item.getTemplate1().getName())
                        .setText(R.id.tv_enterprise_name, item.getTemplate1().getEnterprise_name() + item.getTemplate1().getTitle())
                        .setText(R.id.tv_score, "" + item.getTemplate1().getStar())
                        .setText(R.id.tv_sign, item.getTemplate1().getMotto());
                RatingUtils.setStars(item.getTemplate1().getStar(), new ImageView[]{helper.findView(R.id.iv_score_1),
                        helper.findView(R.id.iv_score_2),
                        helper.findView(R.id.iv_score_3),
                        helper.findView(R.id.iv_score_4),
                        helper.findView(R.id.iv_score_5),});
                // Reports type 1 with the card's user id.
                helper.itemView.setOnClickListener(v -> itemPositionListener.onItemAction(1, item.getTemplate1().getUser_id()));
                break;
            case 2: {
                // An empty user list hides the whole row and returns early, which skips the strip
                // setup and the shadow.
                if (item.getTemplate2().getUsers().size() == 0) {
                    helper.itemView.setVisibility(View.GONE);
                    return;
                }
                // Made visible again because a recycled row may have been hidden by an earlier
                // empty bind.
                helper.itemView.setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_industry, item.getTemplate2().getIndustry());
                AutoPollRecyclerView1 autoPollRecyclerView = helper.findView(R.id.recyclerView1);
                HomeHotAdapter hotAdapter = new HomeHotAdapter(item.getTemplate2().getUsers());
                // A recycled row keeps its list view, so the tap listener and the polling entry are
                // added only on the view's first bind; the tap reads the adapter bound now.
                if (!pollViews.contains(autoPollRecyclerView)) {
                    autoPollRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), new RecyclerItemTouchListener.ItemTouchCallback() {
                        @Override
                        public void onItemClick(View view, int position) {
                            HomeHotAdapter boundAdapter = (HomeHotAdapter) autoPollRecyclerView.getAdapter();
                            // The child list is endless, so the tapped position is wrapped into
                            // the data: with 3 users, position 7 gives user 1.
                            itemPositionListener.onItemAction(2, boundAdapter.getData().get(position%boundAdapter.getData().size()).getUser_id());
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    }));
                    pollViews.add(autoPollRecyclerView);
                }
                // Three rows laid out horizontally, so users fill columns of three as the strip
                // scrolls sideways.
                autoPollRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.HORIZONTAL));
                autoPollRecyclerView.setAdapter(hotAdapter);
                // Polling is started on each bind, and stopPolling is the only place that stops
                // it.
                autoPollRecyclerView.startAutoPoll();
            }
            break;
            case 3: {
                HomeHelpAdapter helpAdapter = new HomeHelpAdapter(item.getTemplate3());
                RecyclerView helpRecyclerView = helper.findView(R.id.recyclerView);
                // A fixed size, no nested scrolling and a large view cache leave all scrolling to
                // the outer list while this short list keeps its rows built; the child adapter
                // shows at most four rows.
                helpRecyclerView.setHasFixedSize(true);
                helpRecyclerView.setNestedScrollingEnabled(false);
                helpRecyclerView.setItemViewCacheSize(200);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setInitialPrefetchItemCount(4);
                helpRecyclerView.setLayoutManager(manager);
                helpRecyclerView.setAdapter(helpAdapter);
                // Reports type 3 with the id of the tapped help entry, read from the adapter made
                // in this bind.
                helpAdapter.setOnItemClickListener((adapter, view, position) -> itemPositionListener.onItemAction(3, helpAdapter.getData().get(position).getId()));

            }
            break;
            case 4: {
                HomeDynamicAdapter dynamicAdapter = new HomeDynamicAdapter(item.getTemplate4());
                RecyclerView dynamicRecyclerView = helper.findView(R.id.recyclerView);
                dynamicRecyclerView.setHasFixedSize(true);
                dynamicRecyclerView.setNestedScrollingEnabled(false);
                dynamicRecyclerView.setItemViewCacheSize(200);
                // A two-column grid, so at most four dynamic entries form up to two rows.
                LinearLayoutManager manager = new GridLayoutManager(getContext(), 2);
                manager.setInitialPrefetchItemCount(4);
                dynamicRecyclerView.setLayoutManager(manager);
                dynamicRecyclerView.setAdapter(dynamicAdapter);
                // Reports type 4 with the tapped dynamic entry's id.
                dynamicAdapter.setOnItemClickListener((adapter, view, position) -> itemPositionListener.onItemAction(4, dynamicAdapter.getData().get(position).getId()));

            }
            break;
        }
        // Applied after the switch, so every row layout must contain ll_home_content; the two
        // sizes are given in dp and converted to pixels.
        ViewBackgroundHelper.setShadowBackground((LinearLayout) helper.findView(R.id.ll_home_content), Color.parseColor("#FFFFFF"), ViewUtil.dpToPx(25), Color.parseColor("#14000000"), ViewUtil.dpToPx(10), 0, 0);
        // For example, binding 0, 1 and 2 and then scrolling back to 1 leaves maxPosition at 2.
        maxPosition = helper.getAdapterPosition() > maxPosition ? helper.getAdapterPosition() : maxPosition;
    }

    public void setOnItemPositionObjectListener(OnItemsClickListener.ItemActionListener itemPositionListener) {
        this.itemPositionListener = itemPositionListener;
    }

    /**
     * Declared after the methods but initialized with the other fields before the constructor body
     * runs, so it exists on the first bind. It holds each strip once, and entries are never
     * removed.
     */
    private List<AutoPollRecyclerView1> pollViews = new ArrayList<>();

    public void stopPolling() {
        for (int i = 0; i < pollViews.size(); i++) {
            // Stops every strip ever registered, including ones scrolled off screen.
            pollViews.get(i).stopAutoPoll();
        }
    }

}
