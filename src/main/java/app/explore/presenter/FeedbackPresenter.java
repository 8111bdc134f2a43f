/*
 * Sends one blacklist request for a DynamicView and forwards the result to the view after the base
 * observer's onNext has run. The subscription is registered with addDisposable.
 */
package app.explore.presenter;

import app.explore.DynamicView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.http.api.BodyParams;

/**
 * Presenter bound to DynamicView. Its only request passes the raw BaseResponse envelope to
 * onBlacklistResult, because no unwrapResponse step is applied.
 */
public class FeedbackPresenter extends BasePresenter<DynamicView> implements Presenter {

    public FeedbackPresenter(RemoteApiGateway dataManager) {
        super(dataManager);
    }

    /**
     * Each call starts a new request, so repeated calls yield one onBlacklistResult each, in the
     * order the responses arrive.
     */
    public void setBlacklist(BodyParams params) {
        addDisposable(dataManager.setBlacklist(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        view.onBlacklistResult(response);
                    }
                })
        );
    }
}
