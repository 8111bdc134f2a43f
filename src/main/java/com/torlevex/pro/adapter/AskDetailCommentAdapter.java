/*
 * Binds each answer on a question's detail page into a row. A row holds the first-floor comment,
 * its author's profile, a five-star graphic, a best-answer switch, and a nested list of child
 * replies shown through AskCommentSonAdapter. Taps go to listeners that the host registers through
 * the setters, and each lambda reads the holder's adapter or layout position at tap time, not at
 * bind time. The constructor's type picks the mode: 0 shows the best-answer control only when
 * currentUserId is the logged-in user, and any other value hides the rating control. convert reads
 * currentUserId on every bind, so set it before rows bind.
 */
package com.torlevex.pro.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.adapter.personal.AskCommentSonAdapter;
import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.wedget.OnItemsClickListener;
import com.suke.widget.SwitchButton;

import app.util.CommonUtils;
import app.util.ImageLoader;
import app.util.RatingUtils;

import java.util.List;

public class AskDetailCommentAdapter extends BaseQuickAdapter<AskCommentEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * 0 enables the best-answer control; any other value hides iv_rating in every row, whoever is
     * logged in.
     */
    private int type;
    private OnItemsClickListener.CommentReplyListener childCommentListener;
    private OnItemsClickListener.CommentReplyListener answerCommentListener;
    private OnItemsClickListener.ItemActionListener bestAnswerListener;
    private OnItemsClickListener userClickListener;
    private OnItemsClickListener.OnRatingClickListener ratingListener;
    /**
     * Checked against the logged-in user in mode 0 to decide whether ll_good is shown; it holds
     * null until setCurrentUserId is called.
     */
    private String currentUserId;

    public AskDetailCommentAdapter(List<AskCommentEntity> list, int type) {
        super(R.layout.item_ask_detail_answer, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, AskCommentEntity entity) {
        float star = entity.getFirst_floor().getUser_info().getStar();
        ImageView[] imageViews = {
                holder.findView(R.id.iv_score_1),
                holder.findView(R.id.iv_score_2),
                holder.findView(R.id.iv_score_3),
                holder.findView(R.id.iv_score_4),
                holder.findView(R.id.iv_score_5)
        };
        RatingUtils.setStars(star, imageViews);
        holder.setText(R.id.tv_name, entity.getFirst_floor().getUser_info().getName())
                .setText(R.id.tv_position, entity.getFirst_floor().getUser_info().getEnterprise_name() + entity.getFirst_floor().getUser_info().getTitle())
                .setText(R.id.tv_start, "" + entity.getFirst_floor().getUser_info().getStar())
                .setText(R.id.tv_content, entity.getFirst_floor().getComment().getContent())
                .setText(R.id.tv_comment_number, "" + entity.getChild().size())
                .setText(R.id.tv_time, entity.getFirst_floor().getComment().getCreate_date());
        ImageView ivUserPhoto = holder.findView(R.id.iv_user_photo);
        ImageLoader.loadImage(getContext(), ivUserPhoto, entity.getFirst_floor().getUser_info().getHead_portrait());
        // The rating control stays enabled only while give_star is 0 and is disabled for any
        // nonzero value.
        holder.findView(R.id.iv_rating).setEnabled(entity.getFirst_floor().getComment().getGive_star() == 0 ? true : false);
        SwitchButton sb = holder.findView(R.id.sb);
        sb.setChecked(entity.getFirst_floor().getComment().getBest() == 1);
        // The switch only displays whether best equals 1. Disabling it stops taps from toggling
        // it, so the best answer is chosen through ll_good instead.
        sb.setEnabled(false);

        RecyclerView rvComment = holder.findView(R.id.rv_comment);
        // Gone when the answer has no child replies, yet the child adapter below is still built
        // and attached in either case.
        if (entity.getChild().size() == 0) {
            rvComment.setVisibility(View.GONE);
        } else {
            rvComment.setVisibility(View.VISIBLE);
        }
        // A new child adapter is built on every bind and given the parent comment's id, so it
        // never reuses another row's replies.
        AskCommentSonAdapter commentAdapter = new AskCommentSonAdapter(entity.getChild(), entity.getFirst_floor().getComment().getId());
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        rvComment.setAdapter(commentAdapter);
        holder.findView(R.id.rl_user_info).setOnClickListener(v -> {
            userClickListener.onItemsClick(entity.getFirst_floor().getUser_info().getUser_id());
        });
        commentAdapter.setOnItemCommentListener((commentId, position, childPosition) -> {
            // Forwards the reply's comment id and child position plus this row's adapter position;
            // the child adapter's position argument is dropped.
            childCommentListener.onCommentReply(commentId, holder.getAdapterPosition(), childPosition);
        });
        holder.findView(R.id.tv_comment_number).setOnClickListener(v -> {
            // Sends the answer's comment id, the row position, and the index of its last child
            // reply, read from getData() at tap time. For example, three replies give 2, and no
            // replies give -1.
            answerCommentListener.onCommentReply(entity.getFirst_floor().getComment().getId(), holder.getAdapterPosition(),getData().get(holder.getAdapterPosition()).getChild().size()-1);
        });
        holder.findView(R.id.iv_rating).setOnClickListener(v -> {
            ratingListener.onRatingClick(v, holder.getLayoutPosition());
        });
        // Hidden on the viewer's own answer. When type is not 0, the else branch below hides it on
        // every row and overrides this.
        holder.findView(R.id.iv_rating).setVisibility(CommonUtils.isLoginUser(getContext(), entity.getFirst_floor().getUser_info().getUser_id()) ? View.GONE : View.VISIBLE);
        if (type == 0) {
            // Visible only when currentUserId is the logged-in user; otherwise ll_good is gone and
            // its listener is never reached.
            holder.findView(R.id.ll_good).setVisibility(CommonUtils.isLoginUser(getContext(), getCurrentUserId()) ?  View.VISIBLE: View.GONE);
            holder.findView(R.id.ll_good).setOnClickListener(v -> {
                bestAnswerListener.onItemAction(holder.getAdapterPosition(), entity.getFirst_floor().getComment().getId());
            });
        } else {
            holder.findView(R.id.iv_rating).setVisibility(View.GONE);
        }
    }
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }
    public void setOnItemCommentListener(OnItemsClickListener.CommentReplyListener listener) {
        this.childCommentListener = listener;
    }

    public void setOnAnswerCommentListener(OnItemsClickListener.CommentReplyListener listener) {
        this.answerCommentListener = listener;
    }

    public void setOnItemsClickListener(OnItemsClickListener.ItemActionListener listener) {
        this.bestAnswerListener = listener;
    }

    public void setUserOnItemsClickListener(OnItemsClickListener listener) {
        this.userClickListener = listener;
    }

    public void setOnItemRatingListener(OnItemsClickListener.OnRatingClickListener listener) {
        this.ratingListener = listener;
    }
}
