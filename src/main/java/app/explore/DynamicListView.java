package app.explore;

import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.DynamicLisEntity;

import java.util.List;

import app.view.BaseView;

/**
 * Dynamic list screen: all list actions share one result callback, and replies arrive one comment
 * at a time.
 */
public interface DynamicListView extends BaseView {

    void showDynamics(List<DynamicLisEntity> dynamics);

    void onListAction(BaseResponse objectResultEntity);

    void onCommentReplied(AskCommentEntity.DataBean data);

}
