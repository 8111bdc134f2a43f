/*
 * Screen contract for receiving a single AuthEntity to display.
 */
package app.ui.personal.view;

import com.torlevex.pro.model.entity.AuthEntity;

import app.view.BaseView;

public interface AuthView extends BaseView {
    void showAuthInfo(AuthEntity authInfo);
}
