/*
 * Shows one question with its author, pictures and threaded answers, and lets the user answer,
 * reply, rate an answer, pick a best answer, delete their own entries, bookmark and share. start()
 * puts the question id in the intent, and initData copies it into the request params and asks the
 * presenter for the detail. showAskDetail fills the header and then requests comments, which
 * showComments either replaces or appends. Adapter listeners and popups record the row they act on
 * (replyPosition, childPosition, actionType) and fill the shared bodyParams. The presenter
 * callbacks then patch that recorded row in place instead of reloading, so the list must not shift
 * between a request and its response.
 */
package com.torlevex.pro.ui.explore.ask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.torlevex.pro.R;
import com.torlevex.pro.adapter.AskDetailCommentAdapter;
import com.torlevex.pro.adapter.ImageAdapter;
import com.torlevex.pro.adapter.NineGridViewClickAdapter;
import com.torlevex.pro.app.GlideUtil;
import app.di.activity.ExploreAskDetailActivityInjectorImpl;
import app.explore.AskDetailView;
import app.explore.presenter.AskPresenter;
import app.util.ClickUtils;
import app.util.CommonUtils;
import app.util.ImageLoader;
import app.util.KeyboardUtils;
import app.util.RatingUtils;
import app.util.WxShareUtils;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.AskDetailEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.popup.PopupBest;
import com.torlevex.pro.popup.PopupCommentInput;
import com.torlevex.pro.popup.PopupDelete;
import com.torlevex.pro.popup.PopupScore;
import com.torlevex.pro.popup.PopupShareUrl;
import com.torlevex.pro.ui.OtherPeopleHomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import razerdp.basepopup.BasePopupWindow;

public class ExploreAskDetailActivity extends BaseMvpActivity<AskPresenter> implements AskDetailView {
    @Inject AskPresenter presenter;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.normalView) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_image) RecyclerView mImageRv;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_start) TextView tv_start;
    @BindView(R.id.tv_position) TextView tv_position;
    @BindView(R.id.iv_user_photo) ImageView iv_user_photo;
    @BindView(R.id.tv_content) TextView tv_content;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.tv_comment_number) TextView tv_comment_number;
    @BindView(R.id.iv_share) ImageView iv_share;
    @BindViews({R.id.iv_score_1, R.id.iv_score_2, R.id.iv_score_3, R.id.iv_score_4, R.id.iv_score_5}) ImageView[] imageScore;
    @BindView(R.id.iv_collect) ImageView iv_collect;
    @BindView(R.id.iv_msg) ImageView iv_msg;
    @BindView(R.id.nestedScrollView) NestedScrollView nestedScrollView;
    @BindView(R.id.rl_error) RelativeLayout rlError;
    @BindView(R.id.nineGrid) NineGridView mNineGridView;

    /**
     * Null until showAskDetail runs; until then the share popup only dismisses itself.
     */
    AskDetailEntity askDetail;
    /**
     * Null until the detail loads, so userHome ignores taps before that.
     */
    private String askUserId;
    @Override protected int getLayoutId() {
        return R.layout.activity_explore_ask_detail;
    }
    private PopupCommentInput commentInputPopup;
    private PopupScore scorePopup;
    private PopupBest bestPopup;
    private PopupShareUrl sharePopup;
    private PopupDelete deletePopup;
    /**
     * Read only once, when initPopups configures the input popup, so changing it later has no
     * effect on that popup.
     */
    public boolean showKeyboard = true;
    // input adjustment flags handed to the comment popup
    public int softInputMode = 655360;
    /**
     * Carries only the question id; it is sent both to load the detail and to toggle the bookmark.
     */
    private BodyParams askDetailParams = new BodyParams();
    /**
     * Carries the question id and the page number; load-more raises page, and showComments treats
     * page 1 as a full replacement.
     */
    private BodyParams.AskComment askCommentParams = new BodyParams.AskComment();
    private AskDetailCommentAdapter commentAdapter;
    /**
     * Adapter position of the answer row last tapped; every presenter callback below edits this
     * row.
     */
    private int replyPosition = 0;
    /**
     * Index within that row's child replies; a new reply is inserted just after it.
     */
    private int childPosition = 0;
    // 1: top-level comment, 2: child reply
    private int actionType = 0;
    /**
     * Its id is filled from the adapter item before the best-answer popup opens.
     */
    BodyParams bestParams = new BodyParams();
    /**
     * 1 means bookmarked; it is seeded from the detail and flipped locally only after a successful
     * toggle.
     */
    private int collectState = 0;
    /**
     * Seeded from the detail's comment_count and adjusted by one on each top-level post or delete.
     */
    private int commentCount = 0;
    /**
     * Id of the entry the delete popup will remove, set by whichever listener opened that popup.
     */
    private int deleteCommentId;


    /**
     * Wraps each picture URL as both thumbnail and full image, so the viewer opens the same URL it
     * shows in the grid.
     */
    private void setupNineGrid(List<String> list) {
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(list.get(i));
            info.setBigImageUrl(list.get(i));
            imageInfo.add(info);
        }
        // setImageLoader is called on the class, so this loader applies to every NineGridView, not
        // just this screen's.
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                // Center-crops each picture and then rounds its corners by 10, with a placeholder
                // shown while it loads.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.placeholder_square_bg)
                        .transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(10)));
                GlideUtil.getRequestManager(context).load(url).apply(requestOptions).into(imageView);
            }

            // Returning null means the grid is never handed a cached bitmap.
            @Override
            public Bitmap getCacheImage(String url) {
                return null;
            }
        });
        mNineGridView.setAdapter(new NineGridViewClickAdapter(this, imageInfo));
    }

    /**
     * Builds each popup once; their callbacks read fields that the adapter listeners in initData
     * set at tap time, so the popups must exist before those listeners can fire.
     */
    private void initPopups() {
        commentInputPopup = new PopupCommentInput(this, 0);
        commentInputPopup.setAdjustInputMethod(true);
        commentInputPopup.setAutoShowInputMethod(commentInputPopup.findViewById(R.id.et_input), showKeyboard);
        commentInputPopup.setAdjustInputMethod(true);
        commentInputPopup.setAdjustInputMode(R.id.et_input, softInputMode);
        // Only the text is set here; the reply target and relation_id come from comment() or the
        // adapter listeners that opened the popup.
        commentInputPopup.setOnItemsClickListener(content -> {
            bodyParams.content = (String)content;
            presenter.postComment(bodyParams);
        });

        // Hides the keyboard through the input field so it does not stay open after the popup
        // closes.
        commentInputPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                KeyboardUtils.hideKeyboard(ExploreAskDetailActivity.this, commentInputPopup.findViewById(R.id.et_input));
            }
        });

        // star_type is set once here and nothing else in this class changes it, so every star
        // request carries it.
        bodyParams.star_type = 3;
        scorePopup = new PopupScore(this);
        scorePopup.setTv1Text("请对此条回答评星");
        scorePopup.setPopupGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The star request reuses relation_id and score_user_id, which the rating listener set
        // just before opening this popup.
        scorePopup.setOnItemsClickListener(star -> {
            bodyParams.star = (int)star;
            presenter.giveStar(bodyParams);
        });

        bestPopup = new PopupBest(this);
        bestPopup.setPopupGravity(Gravity.CENTER);
        // The tapped item is ignored; the request sends bestParams, whose id was stored when the
        // adapter opened this popup.
        bestPopup.setOnItemsClickListener(item -> {
            presenter.setBestAnswer(bestParams);
            bestPopup.dismiss();
        });


        sharePopup = new PopupShareUrl(this);
        sharePopup.setPopupGravity(Gravity.BOTTOM);
        // With no pictures, the page is shared with the description as both title and text and no
        // image. Otherwise the first picture is loaded as a bitmap, and ShareBitmapTarget receives
        // it along with the share type.
        sharePopup.setOnItemsClickListener((type, item)->{
            if (askDetail!=null){
                if (askDetail.getAsk().getPictures().size()==0) {
                    WxShareUtils.shareWebpageToWeChat(this,type, askDetail.getAsk().getShareUrl(), askDetail.getAsk().getDescription(), askDetail.getAsk().getDescription(), null);
                }else {
                    Glide.with(this)
                            .asBitmap()
                            .load(askDetail.getAsk().getPictures().get(0))
                            .into(new ShareBitmapTarget(this,type));
                }
            }
            sharePopup.dismiss();
        });

        deletePopup = new PopupDelete(this);
        deletePopup.setPopupGravity(Gravity.BOTTOM);
        // Copies the pending id into bodyParams and closes the popup before sending the delete
        // request.
        deletePopup.setOnItemsClickListener(item -> {
            bodyParams.id = deleteCommentId;
            deletePopup.dismiss();
            presenter.deleteComment(bodyParams);
        });
    }

    /**
     * Opens the screen only when ClickUtils.isValidClick allows it; initData reads the "id" extra
     * back, with 0 as the default.
     */
    public static void start(Activity activity, int id){
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, ExploreAskDetailActivity.class);
            intent.putExtra("id", id);
            activity.startActivity(intent);
        }
    }

    /**
     * Copies the question id into the three request objects, attaches an adapter that starts with
     * no data, and starts the detail load. Comments are only requested once the detail arrives.
     */
    @Override
    protected void initData() {
        askDetailParams.id = getIntent().getIntExtra("id",0);
        askCommentParams.id = getIntent().getIntExtra("id",0);
        bodyParams.relation_id = getIntent().getIntExtra("id",0);
        commentAdapter=new AskDetailCommentAdapter(null, 0);
        mRecyclerView.setAdapter(commentAdapter);

        presenter.loadAskDetail(askDetailParams);

        // Only the author of a top-level answer gets the delete popup; actionType 1 tells
        // onCommentDeleted to drop the whole row.
        commentAdapter.setOnItemClickListener(((adapter, view, position) -> {
            if (CommonUtils.isLoginUser(this, commentAdapter.getData().get(position).getFirst_floor().getUser_info().getUser_id())){
                replyPosition = position;
                actionType = 1;
                deleteCommentId = commentAdapter.getData().get(position).getFirst_floor().getComment().getId();
                deletePopup.showPopupWindow();
            }
        }));


        // Tapping a child reply records its position and sets reply_id in both cases. The author
        // gets the delete popup; anyone else gets the reply popup, with the child author's name as
        // the hint.
        commentAdapter.setOnItemCommentListener((commentId, position, childPosition) -> {
            bodyParams.relation_id = getIntent().getIntExtra("id",0);
            this.childPosition = childPosition;
            replyPosition = position;
            bodyParams.reply_id = commentId;
            actionType = 2;
            if (CommonUtils.isLoginUser(this, commentAdapter.getData().get(position).getChild().get(childPosition).getUser_info().getUser_id())){
                deleteCommentId = commentAdapter.getData().get(position).getChild().get(childPosition).getComment().getId();
                deletePopup.showPopupWindow();
            }else {
                commentInputPopup.setReplyHint(commentAdapter.getData().get(position).getChild().get(childPosition).getUser_info().getName());
                commentInputPopup.showPopupWindow();
            }
        });

        // Replies to the top-level answer itself; onCommentPosted places the result by the
        // returned reply_id, not by actionType.
        commentAdapter.setOnAnswerCommentListener((commentId, position, childPosition) -> {
            bodyParams.relation_id = getIntent().getIntExtra("id",0);
            replyPosition = position;
            this.childPosition = childPosition;
            bodyParams.reply_id = commentId;
            actionType = 1;
            commentInputPopup.setReplyHint(commentAdapter.getData().get(position).getFirst_floor().getUser_info().getName());
            commentInputPopup.showPopupWindow();
        });

        commentAdapter.setOnItemRatingListener((view, position) -> {
            // Here relation_id becomes the comment id, not the question id, until an answer or
            // reply resets it.
            bodyParams.score_user_id = commentAdapter.getData().get(position).getFirst_floor().getUser_info().getUser_id();
            bodyParams.relation_id = commentAdapter.getData().get(position).getFirst_floor().getComment().getId();
            replyPosition = position;
            scorePopup.showPopupWindow(view);
        });

        // The item is cast to an int and used as the id of the answer to mark as best.
        commentAdapter.setOnItemsClickListener((position, item) -> {
            replyPosition = position;
            bestParams.id = (int)item;
            bestPopup.showPopupWindow();
        });

        // Pull-to-refresh is off, so only load-more fetches. The page is raised before the
        // request, so 1 becomes 2 on the first scroll.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            askCommentParams.page++;
            presenter.loadAskComments(askCommentParams);
        });

        // The item is cast to a String and passed as the user id of the profile to open.
        commentAdapter.setUserOnItemsClickListener((item) -> OtherPeopleHomeActivity.start(this,(String)item));
    }

    /**
     * Sets up the list layout and enlarges the touch areas of the three toolbar icons by 30.
     * Building the popups here means they already exist when the adapter listeners show them.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        setStatusBarColor(R.color.transparency2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonUtils.expandTouchArea(iv_collect, 30);
        CommonUtils.expandTouchArea(iv_share, 30);
        CommonUtils.expandTouchArea(iv_msg, 30);
        initPopups();

    }

    /**
     * Injection fills the presenter field, which createPresenter returns, so it has to run before
     * the presenter is used.
     */
    @Override
    protected void initView() {
        ExploreAskDetailActivityInjectorImpl.builder()
                .setComponent(getAppComponent())
                .build()
                .inject(this);
    }

    /**
     * If page 1 comes back empty, the empty view is shown; any non-empty page hides it. Page 1
     * replaces the adapter data. A later page ends load-more, either with or without a
     * no-more-data flag, and is then appended.
     */
    @Override
    public void showComments(List<AskCommentEntity> itemsList) {
        if (askCommentParams.page == 1 && CommonUtils.isEmptyList(itemsList)){
            rlError.setVisibility(View.VISIBLE);
        }else {
            rlError.setVisibility(View.GONE);
        }
        if (askCommentParams.page == 1) {
            if (! CommonUtils.isEmptyList(itemsList))
                commentAdapter.getData().clear();
            commentAdapter.setNewInstance(itemsList);

        }else {
            if (CommonUtils.isEmptyList(itemsList))
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            else
                mRefreshLayout.finishLoadMore();
            commentAdapter.addData(itemsList);
        }
    }

    @Override
    protected AskPresenter createPresenter() {
        return presenter;
    }

    @OnClick({R.id.iv_back, R.id.v_finish}) void back(){
        finish();
    }

    /**
     * Only sends the toggle request; the icon changes in onAskCollected when the server replies.
     */
    @OnClick(R.id.iv_collect) void collect(){
        presenter.collectAsk(askDetailParams);
    }

    @OnClick({R.id.iv_msg, R.id.tv_comment}) void comment() {
        // Clearing reply_id makes the post a top-level answer rather than a reply left over from
        // an earlier tap; relation_id goes back to the question after a rating.
        bodyParams.reply_id = null;
        bodyParams.relation_id = getIntent().getIntExtra("id",0);
        commentInputPopup.setHint("回答一下");
        commentInputPopup.showPopupWindow();
    }

    /**
     * A reply_id of 0 marks a top-level answer. If the empty view is showing, the list is reloaded
     * from the current page instead of appended to. Otherwise a new row with an empty reply list
     * is added at the end. A reply is inserted after the tapped child, so childPosition 2 puts it
     * at index 3.
     */
    @Override
    public void onCommentPosted(AskCommentEntity.DataBean comment) {
        if (comment.getComment().getReply_id() == 0){
            if (rlError.getVisibility() == View.VISIBLE){
                presenter.loadAskComments(askCommentParams);
            }else {
                AskCommentEntity commentEntity = new AskCommentEntity();
                commentEntity.setFirst_floor(comment);
                commentEntity.setChild(new ArrayList<>());
                commentAdapter.getData().add(commentEntity);
                commentAdapter.notifyDataSetChanged();
            }
            tv_comment_number.setText(++commentCount + "个问答");
        }else {
            commentAdapter.getData().get(replyPosition).getChild().add(childPosition+1,comment);
            commentAdapter.notifyItemChanged(replyPosition);
        }
    }

    /**
     * Nothing changes unless the code is 200. actionType 1 removes the whole row and lowers the
     * count, while 2 removes one child and refreshes its row. An emptied list shows the empty view
     * again.
     */
    @Override
    public void onCommentDeleted(BaseResponse response) {
        if (response.getCode() == 200){
            if (actionType == 1){
                commentAdapter.getData().remove(replyPosition);
                // Only top-level answers count, as when posting.
                tv_comment_number.setText(--commentCount + "个问答");
            }else {
                commentAdapter.getData().get(replyPosition).getChild().remove(childPosition);
            }
            if (actionType == 1)
                commentAdapter.notifyItemRemoved(replyPosition);
            else
                commentAdapter.notifyItemChanged(replyPosition);
            if (commentAdapter.getData().size() == 0)rlError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The server message is shown in every case; only on success is the row marked as starred by
     * this user.
     */
    @Override
    public void onStarGiven(BaseResponse response) {
        showToast(response.getMsg());
        if (response.getCode() == 200){
            commentAdapter.getData().get(replyPosition).getFirst_floor().getComment().setGive_star(1);
            commentAdapter.notifyItemChanged(replyPosition);
        }
    }

    /**
     * Flips the local state, so 0 becomes 1 and shows the filled icon, and 1 becomes 0 and shows
     * the empty one.
     */
    @Override
    public void onAskCollected(BaseResponse response) {
        showToast(response.getMsg());
        if (response.getCode() == 200){
            collectState = collectState==1? 0 : 1;
            iv_collect.setImageResource(collectState ==1? R.mipmap.collect_on_icon:R.mipmap.collect_off_icon);
        }
    }

    @OnClick(R.id.iv_share) void share(){
        sharePopup.showPopupWindow();
    }

    /**
     * On success the recorded row is marked best; the message is shown only when the request
     * fails.
     */
    @Override
    public void onBestAnswerSet(BaseResponse response) {
        if (response.getCode() == 200){
            commentAdapter.getData().get(replyPosition).getFirst_floor().getComment().setBest(1);
            commentAdapter.notifyItemChanged(replyPosition);
        }else {
            showToast(response.getMsg());
        }
    }

    @OnClick(R.id.rl_user_info) void userHome(){
        if (askUserId!=null)
            OtherPeopleHomeActivity.start(this,askUserId);
    }

    /**
     * Fills the header from the author and question data and seeds commentCount and collectState.
     * It gives the adapter the question author's id and ends by requesting comments, which ties
     * comment loading to the detail.
     */
    @Override
    public void showAskDetail(AskDetailEntity detail) {
        commentCount = detail.getAsk().getComment_count();
        askDetail = detail;
        askUserId = detail.getUser_info().getUser_id();
        tv_name.setText(detail.getUser_info().getName());
        tv_start.setText(detail.getUser_info().getStar()+"");
        tv_position.setText(detail.getUser_info().getEnterprise_name() + detail.getUser_info().getTitle());
        ImageLoader.loadImage(this, iv_user_photo, detail.getUser_info().getHead_portrait());
        tv_content.setText(detail.getAsk().getDescription());
        tv_time.setText(detail.getAsk().getCreate_date() + "   " + detail.getUser_info().getDistance_format());
        tv_comment_number.setText(detail.getAsk().getComment_count() + "个问答");
        // The picture list is bound only on the first call, so a later call keeps the first set of
        // pictures in this list.
        if (imageAdapter == null) {
            imageAdapter = new ImageAdapter(detail.getAsk().getPictures());
            // A single picture gets one full-width column; two or more share a 3-column grid, so 4
            // pictures take two rows.
            mImageRv.setLayoutManager(new GridLayoutManager(this, detail.getAsk().getPictures().size() == 1 ? 1 : 3));
            mImageRv.setAdapter(imageAdapter);
        }
        RatingUtils.setStars(detail.getUser_info().getStar(), imageScore);
        collectState = detail.getAsk().getCollection();
        iv_collect.setImageResource(detail.getAsk().getCollection() ==1? R.mipmap.collect_on_icon:R.mipmap.collect_off_icon);
        setupNineGrid(detail.getAsk().getPictures());
        Log.e("发布问问的user_id",""+detail.getUser_info().getUser_id());
        commentAdapter.setCurrentUserId(detail.getUser_info().getUser_id());

        presenter.loadAskComments(askCommentParams);
    }

    /**
     * Null until the first showAskDetail call; the null check there keeps the adapter from being
     * rebuilt.
     */
    ImageAdapter imageAdapter;


}
