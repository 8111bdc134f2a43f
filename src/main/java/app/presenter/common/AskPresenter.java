/*
 * Two independent requests report to SimpleResultView. authenticate passes its BaseResponse whole
 * to onResult, while getUploadToken's reply is unwrapped to a String for onImageToken. Each
 * subscription is registered through addDisposable, and neither method depends on the other having
 * run.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.SimpleResultView;
import app.util.RxUtils;

public class AskPresenter extends BasePresenter<SimpleResultView> implements Presenter {
    public AskPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * There is no unwrapResponse step here, so the view receives the complete BaseResponse rather
     * than an extracted payload.
     */
    public void submitAuthentication(BodyParams params) {
        addDisposable(dataManager.authenticate(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        // The base observer's onNext runs first, then the view callback; the same
                        // order holds in every handler in this class.
                        super.onNext(bean);
                        view.onResult(bean);
                    }
                })
        );
    }

    /**
     * The upload token (/uploads/getImgToken, as MiscPresenter.loadUploadToken) goes to
     * onImageToken.
     */
    public void loadUploadToken(BodyParams params) {
        addDisposable(dataManager.getUploadToken(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<String>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<String>(view, false, true) {
                    @Override
                    public void onNext(String token) {
                        super.onNext(token);
                        view.onImageToken(token);
                    }
                })
        );
    }
}
