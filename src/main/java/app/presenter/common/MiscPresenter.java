/*
 * Serves TitleActionView with an authentication submit and an upload-token load. authenticate's
 * BaseResponse goes whole to onResult, while getUploadToken's reply is unwrapped to a String for
 * onImageToken. These are the same two requests AskPresenter makes, here bound to a different view
 * type.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.TitleActionView;
import app.util.RxUtils;

public class MiscPresenter extends BasePresenter<TitleActionView> implements Presenter {
    public MiscPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * Without unwrapResponse the view gets the full BaseResponse. The observer flags are false,
     * true, and super.onNext runs before onResult, so the base handling sees each item first.
     */
    public void submitAuthentication(BodyParams params) {
        addDisposable(dataManager.authenticate(params)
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

    /**
     * Same getUploadToken request as SettingPresenter.loadUploadToken. The unwrapped String goes
     * straight to onImageToken.
     */
    public void loadUploadToken(BodyParams params) {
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
}
