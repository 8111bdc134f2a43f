package app.account;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.LoginEntity;

import app.view.BaseView;

/**
 * Account screen callbacks for the code request, login and mobile change results.
 */
public interface AccountView extends BaseView {

    void onCodeSent(BaseResponse response);

    void onLoginSuccess(LoginEntity loginEntity);

    void onMobileChangeResult(BaseResponse response);

}
