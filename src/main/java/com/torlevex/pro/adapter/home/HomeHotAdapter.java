package com.torlevex.pro.adapter.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jiguang.imui.chatinput.utils.ViewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.HomeEntity;

import app.util.ImageLoader;

import java.util.List;

/**
 * Endless list: positions wrap around the data size.
 */
public class HomeHotAdapter extends BaseQuickAdapter<HomeEntity.Template2Bean.UsersBean, BaseViewHolder> {

    public HomeHotAdapter(List<HomeEntity.Template2Bean.UsersBean > data) {
        super(R.layout.item_home_hot_son, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.Template2Bean.UsersBean item) {
        ImageLoader.loadRectImage(getContext(),helper.findView(R.id.iv_user_photo), item.getHead_portrait(),2);
        ImageView photo=helper.findView(R.id.iv_user_photo);
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) photo.getLayoutParams();
        // Only layout position 1 gets the wide margin. All others are reset to the narrow one,
        // because views are recycled.
        if (helper.getLayoutPosition()==1){
            layoutParams.leftMargin= ViewUtil.dpToPx(55);
            getRecyclerView().scrollToPosition(1);
        }else {
            layoutParams.leftMargin=ViewUtil.dpToPx(8);
        }
        photo.setLayoutParams(layoutParams);
    }

    @Override
    public HomeEntity.Template2Bean.UsersBean getItem(int index) {
        // Wraps any index into the data. For example, index 10 with 4 users returns user 2. An
        // empty list has no rows to ask for.
        return getData().get(index % getData().size());

    }


    @Override
    public int getItemViewType(int position) {
        // Folds the endless position back into the real range before the base lookup. A zero count
        // is forced to 1 so the modulo never divides by zero.
        int count =  getHeaderLayoutCount()  + getData().size();
        count = count <= 0? 1: count;
        return super.getItemViewType(position % count);
    }

    @Override
    public int getItemCount() {
        // Practically endless, so auto-polling can keep scrolling. Real rows repeat through the
        // modulo in getItem and getItemViewType. An empty list has no rows.
        return getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
