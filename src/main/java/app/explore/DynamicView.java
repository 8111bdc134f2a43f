package app.explore;

import com.torlevex.pro.model.entity.BaseResponse;

import app.view.BaseView;

/**
 * Reports the result of a dynamic request as a response.
 */
public interface DynamicView extends BaseView{

    void onDynamicResult(BaseResponse objectResultEntity);

}
