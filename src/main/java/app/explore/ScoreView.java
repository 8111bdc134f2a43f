/*
 * Callbacks through which a follow response and a list of score entries reach the view.
 */
package app.explore;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.DynamicScoreListEntity;

import app.view.BaseView;

import java.util.List;

public interface ScoreView extends BaseView {
    void onFollowResult(BaseResponse<?> response);

    void showScoreList(List<DynamicScoreListEntity> list);
}
