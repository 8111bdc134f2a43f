package app.ui.personal.view;

import com.torlevex.pro.model.entity.BaseResponse;

import app.view.BaseView;

/**
 * Screens implementing this receive both a plain text message and the raw BaseResponse.
 */
public interface ActionView extends BaseView {
    void showMessage(String msg);
    void onResult(BaseResponse response);
}
