/*
 * Screen contract combining three callbacks: personal info display, a raw BaseResponse result, and
 * a PropertyEntity to show.
 */
package app.ui.personal.view;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.PersonalInfoEntity;
import com.torlevex.pro.model.entity.PropertyEntity;

import app.view.BaseView;

public interface PersonalInfoView extends BaseView {
    void showPersonalInfo(PersonalInfoEntity info);

    void onResult(BaseResponse response);

    void showProperty(PropertyEntity propertyEntity);
}
