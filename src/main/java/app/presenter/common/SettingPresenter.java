/*
 * Handles images for ActionView. It fetches an upload token through getUploadToken and saves user
 * images through saveUserImages. The token is unwrapped to a String for onImageToken, while the
 * save's raw BaseResponse goes to onResult. Neither method calls the other or keeps the token, so
 * any ordering between them is left to the caller.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.ActionView;
import app.util.RxUtils;

public class SettingPresenter extends BasePresenter<ActionView> implements Presenter {
    public SettingPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * The unwrapped result is a single String, the upload token, handed to the view as-is.
     */
    public void loadUploadToken(BodyParams params) {
        // This is the same request that MiscPresenter and AskPresenter make.
        addDisposable(dataManager.getUploadToken(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<String>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<String>(view, false, true) {
                    @Override
                    public void onNext(String imageToken) {
                        super.onNext(imageToken);
                        view.onImageToken(imageToken);
                    }
                })
        );
    }

    /**
     * Both observers use false, true, and super.onNext runs before the view callback. There is no
     * unwrapResponse step here.
     */
    public void saveImages(BodyParams params) {
        addDisposable(dataManager.saveUserImages(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        view.onResult(baseResponse);
                    }
                })
        );
    }
}
