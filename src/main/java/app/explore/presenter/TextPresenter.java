package app.explore.presenter;

import app.explore.SettingsView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.http.api.BodyParams;

/**
 * Presenter bound to SettingsView. The upload token is unwrapped, and the tip-off returns the raw
 * envelope.
 */
public class TextPresenter extends BasePresenter<SettingsView> implements Presenter {

    public TextPresenter(RemoteApiGateway dataManager) {
        super(dataManager);
    }

    public void loadUploadToken(BodyParams params) {
        // Same request as PropertyPresenter.loadUploadToken. The unwrapped String goes to
        // onImageToken.
        addDisposable(dataManager.getUploadToken(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<String>(view, false, true) {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        view.onImageToken(result);
                    }
                })
        );
    }

    public void tipOff(BodyParams params) {
        // No unwrap step: onTipOffResult gets the full BaseResponse envelope.
        addDisposable(dataManager.reportContent(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        view.onTipOffResult(response);
                    }
                })
        );
    }
}
