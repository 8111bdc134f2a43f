package app.explore;

import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.ExploreDynamicDetailEntity;

import java.util.List;

import app.view.BaseView;

/**
 * Explore detail screen: receives the detail, the comment list and each newly added comment, with
 * separate star and comment-delete results.
 */
public interface ExploreDetailView extends BaseView {

    void showExploreDetail(ExploreDynamicDetailEntity dynamic);

    void showExploreComments(List<AskCommentEntity> comments);

    void onExploreCommentAdded(AskCommentEntity.DataBean newComment);

    void onStarGiven(BaseResponse response);

    void onCommentDeleted(BaseResponse response);

}
