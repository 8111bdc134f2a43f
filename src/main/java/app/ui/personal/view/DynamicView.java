package app.ui.personal.view;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.MyDynamicEntity;
import com.torlevex.pro.model.entity.PersonalEntity;

import app.view.BaseView;

import java.util.List;

/**
 * Combines a dynamics list, a raw delete result and a personal profile in one screen contract.
 */
public interface DynamicView extends BaseView {
    /**
     * @param dynamics
     */
    void showDynamics(List<MyDynamicEntity> dynamics);

    /**
     * @param response
     */
    void onDynamicDeleted(BaseResponse response);

    void showPersonal(PersonalEntity personal);
}
