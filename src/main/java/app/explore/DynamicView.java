package app.explore;

import com.torlevex.pro.model.entity.BaseResponse;

import app.view.BaseView;

/**
 * Reports the result of a blacklist request as a response.
 */
public interface DynamicView extends BaseView{

    void onBlacklistResult(BaseResponse response);

}
