package app.ui.personal.view;

import com.torlevex.pro.model.entity.BaseResponse;

import app.view.BaseView;

/**
 * Screens implementing this receive both the image upload token and the raw BaseResponse.
 */
public interface ActionView extends BaseView {
    void onImageToken(String imageToken);
    void onResult(BaseResponse response);
}
