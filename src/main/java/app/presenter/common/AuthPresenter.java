/*
 * Requests the user's auth status via dataManager.getAuthStatus, unwraps the reply to an
 * AuthEntity and shows it through AuthView.showAuthInfo.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.AuthEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.AuthView;
import app.util.RxUtils;

public class AuthPresenter extends BasePresenter<AuthView> implements Presenter{

    public AuthPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }
    /**
     * params are forwarded untouched. The observer is built with the flags false, true, and
     * super.onNext runs before showAuthInfo.
     */
    public void loadAuth(BodyParams params){
        addDisposable(dataManager.getAuthStatus(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<AuthEntity>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<AuthEntity>(view, false, true) {
                    @Override
                    public void onNext(AuthEntity authEntity) {
                        super.onNext(authEntity);
                        view.showAuthInfo(authEntity);
                    }
                })
        );
    }
}
