package app.ui.personal.view;

import com.torlevex.pro.model.entity.BaseResponse;

import app.view.BaseView;

/**
 * Smallest result contract: only the raw BaseResponse of a request is delivered.
 */
public interface SimpleResultView extends BaseView {
    void onResult(BaseResponse response);
}
