/*
 * Binds the replies under one answer comment, choosing one of two row layouts per reply. A reply
 * whose reply_id equals the id given to the constructor shows the short "name: content" row. Any
 * other reply shows the "author, replied-to name: content" row. Tapping the visible row passes the
 * comment id, 0 and the holder's current adapter position to the listener set by
 * setOnItemCommentListener.
 */
package com.torlevex.pro.adapter.personal;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.wedget.OnItemsClickListener;

import java.util.List;

/**
 *
 * 我的回答评论
 */
public class AskCommentSonAdapter extends BaseQuickAdapter<AskCommentEntity.DataBean, BaseViewHolder> {

    /**
     * Reference id that each reply's reply_id is compared with. Fixed at construction; for
     * example, 0 would send every reply with a non-zero reply_id to the second layout.
     */
    private int replyId = 0;
    public AskCommentSonAdapter(List<AskCommentEntity.DataBean> data, int id) {
        super(R.layout.item_ask_comment_son, data);
        replyId = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, AskCommentEntity.DataBean bean) {
        LinearLayout ll_one = helper.findView(R.id.ll_one);
        LinearLayout ll_two = helper.findView(R.id.ll_two);
        // Both branches set the visibility of both rows, so a recycled holder never keeps the
        // other branch's row visible.
        if (bean.getComment().getReply_id() == replyId){
            helper.setText(R.id.tv_one_name,bean.getUser_info().getName()+"：")
                    .setText(R.id.tv_one_content,bean.getComment().getContent());
            ll_one.setVisibility(View.VISIBLE);
            ll_one.setOnClickListener(v -> {
                Log.e("评论",bean.getComment().getId()+"");
                // commentListener is only assigned in setOnItemCommentListener, so it must be set
                // before any row can be tapped.
                commentListener.onCommentReply(bean.getComment().getId(),0,helper.getAdapterPosition());
            });
            ll_two.setVisibility(View.GONE);
        }else{
            helper.setText(R.id.tv_two_me,bean.getUser_info().getName())
            .setText(R.id.tv_two_he,bean.getComment().getReply_name()+"：")
                    .setText(R.id.tv_two_content,bean.getComment().getContent());
            ll_one.setVisibility(View.GONE);
            ll_two.setVisibility(View.VISIBLE);
            ll_two.setOnClickListener(v -> {
                Log.e("评论",bean.getComment().getId()+"");
                commentListener.onCommentReply(bean.getComment().getId(),0,helper.getAdapterPosition());
            });
        }
    }

    private OnItemsClickListener.CommentReplyListener commentListener;

    public void setOnItemCommentListener(OnItemsClickListener.CommentReplyListener listener) {
        this.commentListener = listener;
    }

}
