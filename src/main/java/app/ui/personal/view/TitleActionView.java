/*
 * Screen contract receiving an image upload token and a raw BaseResponse.
 */
package app.ui.personal.view;

import com.torlevex.pro.model.entity.BaseResponse;

import app.view.BaseView;

public interface TitleActionView extends BaseView {
    void onImageToken(String imageToken);
    void onResult(BaseResponse response);
}
