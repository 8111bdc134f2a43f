/*
 * Sends the WeChat login request through RemoteApiGateway and passes the resulting LoginEntity to
 * the LoginView. The request runs on the IO pool and reports on the main thread, and its
 * subscription is kept through addDisposable.
 */
package app.presenter.account;

import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.account.LoginView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

public class LoginPresenter extends BasePresenter<LoginView> implements Presenter {
    public LoginPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * WeChat login with the auth code in the body.
     */
    public void login(BodyParams params) {
        // Only a code-200 reply with data reaches showLoginInfo. Any other code becomes an
        // ApiException handled by ErrorHandlingObserver, and null data completes without calling
        // the view.
        addDisposable(dataManager.loginByWechat(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<LoginEntity>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<LoginEntity>(view, false, true) {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        super.onNext(loginEntity);
                        view.showLoginInfo(loginEntity);
                    }
                })
        );
    }
}
