package app.ui.personal.view;

import com.torlevex.pro.model.entity.BaseResponse;

import app.view.BaseView;

/**
 * Smallest result contract: the raw BaseResponse of a request, and the upload token.
 */
public interface SimpleResultView extends BaseView {
    void onResult(BaseResponse response);

    void onImageToken(String imageToken);
}
