/*
 * Profile screen callbacks that receive property data to display and report the result of saving
 * the profile.
 */
package app.account;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.PropertyEntity;

import app.view.BaseView;

public interface ProfileView extends BaseView {

    void showProperty(PropertyEntity property);

    void onProfileSaved(BaseResponse response);

}
