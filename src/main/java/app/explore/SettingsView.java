package app.explore;

import com.torlevex.pro.model.entity.BaseResponse;

import app.view.BaseView;

/**
 * Settings screen: shows setting text and reports settings request results.
 */
public interface SettingsView extends BaseView {

    void showSettingText(String text);

    void onSettingsResult(BaseResponse objectResultEntity);

}
