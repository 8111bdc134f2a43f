/*
 * Shows a grid of picked images whose last data entry stands for an add button. Every other cell
 * shows a delete icon that reports its position to a listener.
 */
package com.torlevex.pro.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ImageLoader;

import java.util.List;

public class SelectImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnItemsClickListener itemClickListener;

    public SelectImageAdapter(List<String> data) {
        super(R.layout.item_select_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView=helper.findView(R.id.iv_pic);
        // the last item is the "add image" button
        if (helper.getAdapterPosition()==getData().size()-1){
            ImageLoader.loadRectImage(getContext(),imageView,R.mipmap.add_img_bg,1);
        }else {
            ImageLoader.loadRectImage(getContext(),imageView,item,1);
        }
        // The position is read at tap time, so it stays right after rows shift;
        // setOnItemsClickListener must be called before any tap.
        helper.findView(R.id.iv_del).setOnClickListener(v -> itemClickListener.onItemsClick(helper.getAdapterPosition()));
        // Hides the delete icon on the add cell: with four entries, cells 0 to 2 show it and cell
        // 3 does not.
        helper.findView(R.id.iv_del).setVisibility(getData().size()-1==helper.getLayoutPosition()?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Caps the grid at nine cells, so twelve entries still show nine.
        return getData().size()<9?getData().size():9;
    }

    public void setOnItemsClickListener(OnItemsClickListener itemClickListener) {
        this.itemClickListener=itemClickListener;
    }
}
