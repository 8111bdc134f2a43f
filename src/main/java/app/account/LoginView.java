/*
 * Screen callback that receives the login result entity to display.
 */
package app.account;

import com.torlevex.pro.model.entity.LoginEntity;

import app.view.BaseView;

public interface LoginView extends BaseView {

    void showLoginInfo(LoginEntity login);

}
