/*
 * Drives the SMS-code account screen. Each public method fires one RemoteApiGateway request,
 * subscribes on the IO pool and observes on the main thread, then reports to the AccountView from
 * the observer's onNext. Every subscription is passed to addDisposable, which ties it to the
 * presenter. The calls do not depend on one another. sendCode and changeMobile hand the raw
 * BaseResponse to the view, while verifyCode unwraps the reply so the view only ever sees a
 * LoginEntity from a code-200 reply.
 */
package app.presenter.account;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.model.http.api.BodyParams1;

import app.account.AccountView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

public class LoginCodePresenter extends BasePresenter<AccountView> implements Presenter {
    public LoginCodePresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * Asks the server to send an SMS code to the mobile.
     */
    public void sendCode(BodyParams1 params) {
        // Not unwrapped: onCodeSent receives the BaseResponse whatever its code, so the view must
        // check the code itself.
        addDisposable(dataManager.requestMobileCode(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The base observer handles each emission before the view callback runs;
                        // the same order holds in the other two methods.
                        super.onNext(response);
                        view.onCodeSent(response);
                    }
                })
        );
    }

    /**
     * Logs in (or binds the WeChat tag) with the mobile and its code.
     */
    public void verifyCode(BodyParams1 params) {
        // unwrapResponse comes after the thread switch. A non-200 code therefore becomes an
        // ApiException delivered to the observer's error path on the main thread. A code-200 reply
        // with null data emits nothing, so onLoginSuccess is not called.
        addDisposable(dataManager.loginByCode(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<LoginEntity>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<LoginEntity>(view, false, true) {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        super.onNext(loginEntity);
                        view.onLoginSuccess(loginEntity);
                    }
                })
        );
    }

    /**
     * Changes the signed-in user's mobile to the one the code was sent to.
     */
    public void changeMobile(BodyParams params) {
        // Like sendCode, the raw BaseResponse reaches onMobileChangeResult unchecked, so the view
        // has to inspect its code.
        addDisposable(dataManager.changeMobile(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        view.onMobileChangeResult(response);
                    }
                })
        );
    }
}
