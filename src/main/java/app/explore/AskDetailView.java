package app.explore;

import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.AskDetailEntity;
import com.torlevex.pro.model.entity.BaseResponse;

import java.util.List;

import app.view.BaseView;

/**
 * Ask detail screen: deleting a comment, giving a star, setting the best answer and collecting the
 * ask each get their own result callback. A posted comment arrives as a single item.
 */
public interface AskDetailView extends BaseView {

    void showAskDetail(AskDetailEntity askDetail);

    void showComments(List<AskCommentEntity> comments);

    void onCommentPosted(AskCommentEntity.DataBean data);

    void onCommentDeleted(BaseResponse response);

    void onStarGiven(BaseResponse response);

    void onBestAnswerSet(BaseResponse response);

    void onAskCollected(BaseResponse response);

}
