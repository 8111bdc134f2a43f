/*
 * Screen contract that receives a share card entity and a personal profile entity separately.
 */
package app.ui.personal.view;

import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.entity.ShareCardEntity;

import app.view.BaseView;

public interface ShareCardView extends BaseView {
    void showShareCard(ShareCardEntity cardEntity);
    void showPersonal(PersonalEntity personal);
}
