package app.explore;

import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.DynamicLisEntity;

import java.util.List;

import app.view.BaseView;

/**
 * Dynamic list screen: a given star reports through its own result callback, and replies arrive one
 * comment at a time.
 */
public interface DynamicListView extends BaseView {

    void showDynamics(List<DynamicLisEntity> dynamics);

    void onStarGiven(BaseResponse response);

    void onCommentReplied(AskCommentEntity.DataBean data);

}
