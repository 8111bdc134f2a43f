/*
 * Password screen callbacks that report a password request result and a code request result
 * separately.
 */
package app.account;

import com.torlevex.pro.model.entity.BaseResponse;

import app.view.BaseView;

public interface PasswordView extends BaseView {

    void onPasswordResult(BaseResponse response);

    void onCodeResult(BaseResponse response);

}
