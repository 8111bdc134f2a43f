package app.explore;

import com.torlevex.pro.model.entity.BaseResponse;

import app.view.BaseView;

/**
 * Tip-off screen: receives the image upload token and reports the tip-off result.
 */
public interface SettingsView extends BaseView {

    void onImageToken(String imageToken);

    void onTipOffResult(BaseResponse response);

}
