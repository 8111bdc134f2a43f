/*
 * Screen contract receiving the user's private settings entity plus the raw BaseResponse of a
 * settings request.
 */
package app.ui.personal.view;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.UserPrivateSettingEntity;

import app.view.BaseView;

public interface PrivateSettingView extends BaseView {
    void showPrivateSetting(UserPrivateSettingEntity entity);
    void onSettingResult(BaseResponse response);
}
