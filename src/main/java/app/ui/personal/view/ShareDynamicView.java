package app.ui.personal.view;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.MyDynamicEntity;
import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.entity.ShareCardEntity;

import app.view.BaseView;

import java.util.List;

public interface ShareDynamicView extends BaseView {
    void showDynamics(List<MyDynamicEntity> dynamics);
    void showShareCard(ShareCardEntity cardEntity);
    void onDynamicDeleted(BaseResponse response);
    void showPersonal(PersonalEntity personal);
    /**
     * Same callbacks as DynamicView plus a share card, with this second raw-result callback kept
     * apart from onDynamicDeleted.
     */
    void onFollowResult(BaseResponse response);
}
