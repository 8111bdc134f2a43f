/*
 * Screen contract receiving a list of system backgrounds and the raw BaseResponse of a background
 * request.
 */
package app.ui.personal.view;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.SystemBackgroundEntity;

import app.view.BaseView;

import java.util.List;

public interface SystemBackgroundView extends BaseView {
    void onBackgroundResult(BaseResponse response);
    void showBackgrounds(List<SystemBackgroundEntity> backgrounds);
}
