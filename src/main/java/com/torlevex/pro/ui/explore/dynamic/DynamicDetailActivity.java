/*
 * Shows one dynamic post with its author, pictures, ratings and paged comments. initData copies
 * the intent's "id" into bodyParams and commentParams and asks the presenter for the detail and
 * the comments. The presenter answers through showExploreDetail and showExploreComments. Comment,
 * reply, rating and delete actions go through popups whose listeners fill the shared bodyParams
 * and call the presenter, which replies through onExploreCommentAdded, onStarGiven and
 * onCommentDeleted. clickedPosition, childPosition, actionType and deleteCommentId are written
 * when a row is tapped and read by those callbacks, so each callback acts on the row that was
 * tapped last.
 */
package com.torlevex.pro.ui.explore.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.torlevex.pro.R;
import com.torlevex.pro.adapter.AskDetailCommentAdapter;
import com.torlevex.pro.adapter.NineGridViewClickAdapter;
import com.torlevex.pro.app.GlideUtil;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.CommonEvent;
import com.torlevex.pro.model.entity.ExploreDynamicDetailEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.popup.PopupCommentInput;
import com.torlevex.pro.popup.PopupDelete;
import com.torlevex.pro.popup.PopupScore;
import com.torlevex.pro.ui.OtherPeopleHomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.explore.ExploreDetailView;
import app.di.activity.DynamicDetailActivityInjectorImpl;
import app.explore.presenter.ExploreDynamicPresenter;
import app.util.ClickUtils;
import app.util.CommonUtils;
import app.util.ImageLoader;
import app.util.KeyboardUtils;
import app.util.RatingUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends BaseMvpActivity<ExploreDynamicPresenter> implements ExploreDetailView {
    @BindView(R.id.nineGrid)
    NineGridView mNineGridView;
    @BindView(R.id.iv_user_photo)
    ImageView iv_user_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time_distance)
    TextView tv_time_distance;
    @BindView(R.id.tv_rating_number)
    TextView tv_rating_number;
    @BindView(R.id.tv_comment_number)
    TextView tv_comment_number;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_hobby)
    ImageView iv_hobby;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.normalView)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindViews({R.id.iv_score_1, R.id.iv_score_2, R.id.iv_score_3, R.id.iv_score_4, R.id.iv_score_5})
    ImageView[] imageViews;
    @BindViews({R.id.iv_score_head_1, R.id.iv_score_head_2, R.id.iv_score_head_3, R.id.iv_score_head_4})
    ImageView[] imageViewsHead;
    /**
     * createPresenter returns this field, so it is null unless the injection in initView has
     * already run.
     */
    @Inject
    ExploreDynamicPresenter dynamicPresenter;

    /**
     * Built once in initPopups and reused for every comment, reply, rating and delete.
     */
    private PopupScore scorePopup;
    private PopupDelete deletePopup;
    private PopupCommentInput commentInputPopup;

    private AskDetailCommentAdapter commentAdapter;
    /**
     * Author of the dynamic, set by showExploreDetail and null until then; collect sends it as
     * score_user_id and userHome checks it before opening the profile.
     */
    private String userId;
    /**
     * Top-level comment count shown in tv_comment_number; it is seeded from the detail and moves
     * by one on each top-level add or delete.
     */
    private int commentCount = 0;

    /**
     * These values are read only in initPopups, so changing them after that has no effect on the
     * popup already built.
     */
    public boolean showKeyboard = true;
    public int inputMode = 655360;

    /**
     * Each url is used as both thumbnail and big image, so the grid and its full-size view load
     * the same file.
     */
    private void showPictures(List<String> pictureList) {
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; i < pictureList.size(); i++) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(pictureList.get(i));
            info.setBigImageUrl(pictureList.get(i));
            imageInfo.add(info);
        }
        // The loader is set through a static setter, so it applies to every NineGridView and not
        // only this one. Each image is center-cropped, then given 10-pixel rounded corners, with a
        // square placeholder while it loads.
        com.lzy.ninegrid.NineGridView.setImageLoader(new com.lzy.ninegrid.NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.placeholder_square_bg).transform(new MultiTransformation<Bitmap>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(10)));
                GlideUtil.getRequestManager(context).load(url).apply(options).into(imageView);
            }

            @Override
            public Bitmap getCacheImage(String url) {
                // No cached bitmap is offered for any url.
                return null;
            }
        });
        mNineGridView.setAdapter(new NineGridViewClickAdapter(DynamicDetailActivity.this, imageInfo));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void initView() {
        // Fills dynamicPresenter, the value that createPresenter returns.
        DynamicDetailActivityInjectorImpl.builder().setComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected ExploreDynamicPresenter createPresenter() {
        return dynamicPresenter;
    }

    /**
     * Request for the comment list: initData sets its id, and load-more adds one to its page
     * before each request.
     */
    private BodyParams.AskComment commentParams = new BodyParams.AskComment();

    /**
     * Row index and reply index from the last tap; childPosition is set only by the two reply
     * listeners.
     */
    private int clickedPosition = 0;
    private int childPosition = 0;

    private void initPopups() {
        commentInputPopup = new PopupCommentInput(this, 1);
        commentInputPopup.setAdjustInputMethod(true);
        commentInputPopup.setAutoShowInputMethod(commentInputPopup.findViewById(R.id.et_input), showKeyboard);
        commentInputPopup.setAdjustInputMethod(true);
        commentInputPopup.setAdjustInputMode(R.id.et_input, inputMode);
        // Sent text uses whatever reply_id and relation_id the opening action left in bodyParams:
        // a null reply_id for a top-level comment, or a comment id for a reply.
        commentInputPopup.setOnItemsClickListener(content -> {
            bodyParams.content = (String) content;
            dynamicPresenter.postComment(bodyParams);
        });
        // Hides the keyboard whenever the input popup closes.
        commentInputPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                KeyboardUtils.hideKeyboard(DynamicDetailActivity.this, commentInputPopup.findViewById(R.id.et_input));
            }
        });
        scorePopup = new PopupScore(this);
        scorePopup.setPopupGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The chosen star count is sent with the star_type, score_user_id and relation_id set
        // either by collect (the dynamic) or by the rating listener (a comment).
        scorePopup.setOnItemsClickListener(star -> {
            bodyParams.star = (Integer) star;
            dynamicPresenter.giveStar(bodyParams);
        });
        deletePopup = new PopupDelete(this);
        deletePopup.setPopupGravity(Gravity.BOTTOM);
        // bodyParams.id is reused to carry the id of the comment being deleted, which was stored
        // by the tap listeners.
        deletePopup.setOnItemsClickListener(o -> {
            bodyParams.id = deleteCommentId;
            deletePopup.dismiss();
            dynamicPresenter.deleteComment(bodyParams);
        });
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setStatusBarColor(R.color.transparency2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Enlarges the tap area of the star icon and the comment icon.
        CommonUtils.expandTouchArea(iv_collect, 30);
        CommonUtils.expandTouchArea(iv_hobby, 30);
        initPopups();
    }

    /**
     * Opens only when ClickUtils.isValidClick accepts the tap; the dynamic id travels as the int
     * extra "id" and is read back with a default of 0.
     */
    public static void start(Activity activity, int id) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, DynamicDetailActivity.class);
            intent.putExtra("id", id);
            activity.startActivity(intent);
        }
    }

    /**
     * 1 means a top-level comment row, 2 means a child reply. onCommentDeleted uses it to decide
     * what to remove.
     */
    private int actionType = 0;

    @Override
    protected void initData() {
        // All three fields start as the dynamic id. Later actions overwrite relation_id and id,
        // which is why the handlers reset relation_id from the intent before posting.
        bodyParams.id = getIntent().getIntExtra("id", 0);
        commentParams.id = getIntent().getIntExtra("id", 0);
        bodyParams.relation_id = getIntent().getIntExtra("id", 0);

        // Starts with no data; showExploreComments fills it.
        commentAdapter = new AskDetailCommentAdapter(null, 1);
        mRecyclerView.setAdapter(commentAdapter);
        dynamicPresenter.loadDynamicDetail(bodyParams);
        dynamicPresenter.loadDynamicComments(commentParams);
        // Tapping a top-level comment offers deletion only when the logged-in user wrote it; a tap
        // on anyone else's comment does nothing.
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (CommonUtils.isLoginUser(DynamicDetailActivity.this, commentAdapter.getData().get(position).getFirst_floor().getUser_info().getUser_id())) {
                clickedPosition = position;
                actionType = 1;
                deleteCommentId = commentAdapter.getData().get(position).getFirst_floor().getComment().getId();
                deletePopup.showPopupWindow();
            }
        });
        // Tapping a reply stores that reply's id as reply_id. If the current user wrote the reply,
        // the delete popup opens; otherwise the input opens, hinting the reply's author.
        commentAdapter.setOnItemCommentListener((commentId, position, childPosition) -> {
            bodyParams.relation_id = getIntent().getIntExtra("id", 0);
            this.childPosition = childPosition;
            clickedPosition = position;
            bodyParams.reply_id = commentId;
            actionType = 2;
            if (CommonUtils.isLoginUser(DynamicDetailActivity.this, commentAdapter.getData().get(position).getChild().get(childPosition).getUser_info().getUser_id())) {
                deleteCommentId = commentAdapter.getData().get(position).getChild().get(childPosition).getComment().getId();
                deletePopup.showPopupWindow();
            } else {
                commentInputPopup.setReplyHint(commentAdapter.getData().get(position).getChild().get(childPosition).getUser_info().getName());
                commentInputPopup.showPopupWindow();
            }
        });
        // Answering a top-level comment always opens the input with that comment's author as the
        // hint.
        commentAdapter.setOnAnswerCommentListener((commentId, position, childPosition) -> {
            bodyParams.relation_id = getIntent().getIntExtra("id", 0);
            clickedPosition = position;
            this.childPosition = childPosition;
            bodyParams.reply_id = commentId;
            actionType = 1;
            commentInputPopup.setReplyHint(commentAdapter.getData().get(position).getFirst_floor().getUser_info().getName());
            commentInputPopup.showPopupWindow();
        });

        // Rating a comment sets star_type 2 and points relation_id and score_user_id at that
        // comment. The popup is anchored on the tapped view.
        commentAdapter.setOnItemRatingListener((view, position) -> {
            bodyParams.star_type = 2;
            bodyParams.score_user_id = commentAdapter.getData().get(position).getFirst_floor().getUser_info().getUser_id();
            bodyParams.relation_id = commentAdapter.getData().get(position).getFirst_floor().getComment().getId();
            clickedPosition = position;
            scorePopup.showPopupWindow(view);
        });
        // Only load-more is enabled.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            commentParams.page = commentParams.page + 1;
            dynamicPresenter.loadDynamicComments(commentParams);
        });
        commentAdapter.setUserOnItemsClickListener(s -> OtherPeopleHomeActivity.start(this, (String) s));
    }

    @OnClick({R.id.iv_back, R.id.v_finish})
    void back() {
        finish();
    }

    @Override
    public void showExploreComments(List<AskCommentEntity> data) {
        // The empty view shows only when the first page comes back empty; an empty later page
        // keeps the current list visible.
        if (commentParams.page == 1 && CommonUtils.isEmptyList(data)) {
            rlError.setVisibility(View.VISIBLE);
        } else {
            rlError.setVisibility(View.GONE);
        }

        if (commentParams.page == 1) {
            if (!CommonUtils.isEmptyList(data)) {
                commentAdapter.getData().clear();
            }
            commentAdapter.setNewInstance(data);
        } else {
            // An empty later page ends load-more for good, while a non-empty page only finishes
            // this round; in both cases the data is appended.
            if (CommonUtils.isEmptyList(data)) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            commentAdapter.addData(data);
        }
    }

    @OnClick(R.id.iv_collect)
    void collect() {
        // Rates the dynamic itself (star_type 1) for its author; the score popup sends the
        // request.
        bodyParams.star_type = 1;
        bodyParams.score_user_id = userId;
        bodyParams.relation_id = getIntent().getIntExtra("id", 0);
        scorePopup.showPopupWindow(iv_collect);
    }

    @OnClick(R.id.tv_comment)
    void comment() {
        // A null reply_id posts a top-level comment rather than a reply; relation_id goes back to
        // the dynamic after a comment rating.
        bodyParams.reply_id = null;
        bodyParams.relation_id = getIntent().getIntExtra("id", 0);
        commentInputPopup.showPopupWindow();
    }

    @Override
    public void showExploreDetail(ExploreDynamicDetailEntity data) {
        // Seeds the local counter from the server so that later adds and deletes can adjust it.
        commentCount = data.getDynamic().getComment_count();
        userId = data.getUser_info().getUser_id();
        RatingUtils.setStars(data.getUser_info().getStar(), imageViews);
        tv_name.setText(data.getUser_info().getName());
        ImageLoader.loadImage(this, iv_user_photo, data.getUser_info().getHead_portrait());
        // Company name and title are joined with no separator.
        tv_position.setText(data.getUser_info().getEnterprise_name() + data.getUser_info().getTitle());
        tv_start.setText(data.getUser_info().getStar() + "");
        tv_content.setText(data.getDynamic().getDescription());
        showPictures(data.getDynamic().getPictures());
        tv_time_distance.setText(data.getDynamic().getCreate_date() + "   " + data.getUser_info().getDistance_format());
        tv_rating_number.setText(data.getDynamic().getGive_star_count() + "个评星");
        tv_comment_number.setText(data.getDynamic().getComment_count() + "个评论");
        // Star icon stays clickable only while give_star is 0; a successful rating in onStarGiven
        // disables it.
        iv_collect.setEnabled(data.getDynamic().getGive_star() == 0);
        // Loads at most four avatars, one per bound view. With 6 users, indices 0 to 3 load; with
        // 2 users, only 0 and 1 load.
        for (int i = 0; i < (data.getDynamic().getGive_star_users_head_portrait().size() > 4 ? 4 : data.getDynamic().getGive_star_users_head_portrait().size()); i++) {
            ImageLoader.loadImage(this, imageViewsHead[i], data.getDynamic().getGive_star_users_head_portrait().get(i));
        }
        // Hidden when the viewer is the author of the dynamic.
        iv_collect.setVisibility(CommonUtils.isLoginUser(this, data.getUser_info().getUser_id()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onExploreCommentAdded(AskCommentEntity.DataBean data) {
        // A reply_id of 0 marks a top-level comment. While the empty view is showing, the list is
        // reloaded with the current commentParams instead of having the comment inserted.
        if (data.getComment().getReply_id() == 0) {
            if (rlError.getVisibility() == View.VISIBLE) {
                dynamicPresenter.loadDynamicComments(commentParams);
            } else {
                AskCommentEntity commentEntity = new AskCommentEntity();
                commentEntity.setFirst_floor(data);
                commentEntity.setChild(new ArrayList<>());
                // A new top-level comment goes to the top of the list with an empty reply list.
                commentAdapter.getData().add(0, commentEntity);
                commentAdapter.notifyDataSetChanged();
            }
            tv_comment_number.setText((++commentCount) + "个评论");
            // Tells EventBus subscribers that this dynamic changed, passing 1 and the dynamic id.
            EventBus.getDefault().post(new CommonEvent.askDyList(1, getIntent().getIntExtra("id", 0)));
        } else {
            // A reply goes right after the tapped reply, at childPosition + 1, inside the stored
            // row, and only that row is redrawn.
            commentAdapter.getData().get(clickedPosition).getChild().add(childPosition + 1, data);
            commentAdapter.notifyItemChanged(clickedPosition);
        }
    }

    /**
     * Id of the comment chosen for deletion; the tap listeners set it and the delete popup sends
     * it.
     */
    private int deleteCommentId;

    @Override
    public void onCommentDeleted(BaseResponse response) {
        // Only code 200 changes the list; any other code leaves it as it is.
        if (response.getCode() == 200) {
            if (actionType == 1) {
                commentAdapter.removeAt(clickedPosition);
                // Only top-level comments count, as when posting.
                tv_comment_number.setText((--commentCount) + "个评论");
            } else {
                // Removes the reply at the stored childPosition and redraws its parent row; the
                // counter stays the same.
                commentAdapter.getData().get(clickedPosition).getChild().remove(childPosition);
                commentAdapter.notifyItemChanged(clickedPosition);
            }
            // Shows the empty view again once the last top-level comment is removed.
            if (commentAdapter.getData().size() == 0) {
                rlError.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.iv_hobby)
    void hobby() {
        // Same set-up as comment(), and it also replaces the input hint with a general comment
        // prompt.
        bodyParams.reply_id = null;
        bodyParams.relation_id = getIntent().getIntExtra("id", 0);
        commentInputPopup.setHint("评论一下");
        commentInputPopup.showPopupWindow();
    }

    @Override
    public void onStarGiven(BaseResponse response) {
        // The server message is always shown. The success branch then depends on star_type: 1
        // means the dynamic was rated, 2 means a comment was.
        showToast(response.getMsg());
        if (response.getCode() == 200 && bodyParams.star_type == 1) {
            iv_collect.setEnabled(false);
            CommonEvent.askDyList event = new CommonEvent.askDyList();
            // This event carries only the dynamic id, set after the no-argument constructor.
            event.setId(getIntent().getIntExtra("id", 0));
            EventBus.getDefault().post(event);
        } else if (response.getCode() == 200 && bodyParams.star_type == 2) {
            // Sets give_star to 1 on the rated comment and redraws its row.
            commentAdapter.getData().get(clickedPosition).getFirst_floor().getComment().setGive_star(1);
            commentAdapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.rl_score)
    void rlScore() {
        // Opens the list of ratings for this dynamic id.
        DynamicScoreListActivity.launch(DynamicDetailActivity.this, getIntent().getIntExtra("id", 0));
    }

    @OnClick(R.id.rl_user_info)
    void userHome() {
        // userId stays null until the detail has loaded, so a tap before then does nothing.
        if (userId != null) {
            OtherPeopleHomeActivity.start(this, userId);
        }
    }
}
