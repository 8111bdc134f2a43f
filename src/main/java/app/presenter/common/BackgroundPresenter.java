/*
 * Lists system backgrounds and submits a chosen one for the card, and both report to
 * SystemBackgroundView. The list load unwraps the reply into a List<SystemBackgroundEntity> for
 * showBackgrounds. The submit passes the raw BaseResponse from setCardBackground to
 * onBackgroundResult. Both subscriptions go through addDisposable, and the two methods share no
 * state.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.SystemBackgroundEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.SystemBackgroundView;
import app.util.RxUtils;

import java.util.List;

public class BackgroundPresenter extends BasePresenter<SystemBackgroundView> implements Presenter {
    public BackgroundPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * Loads through getSystemBackgrounds; super.onNext runs before the list reaches the view.
     */
    public void loadBackgrounds(BodyParams params) {
        addDisposable(dataManager.getSystemBackgrounds(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<List<SystemBackgroundEntity>>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<SystemBackgroundEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<SystemBackgroundEntity> entity) {
                        super.onNext(entity);
                        view.showBackgrounds(entity);
                    }
                })
        );
    }

    /**
     * Sends params to setCardBackground without unwrapResponse, so onBackgroundResult receives the
     * whole response object. It does not reload the background list.
     */
    public void submitBackground(BodyParams params) {
        addDisposable(dataManager.setCardBackground(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        super.onNext(bean);
                        view.onBackgroundResult(bean);
                    }
                })
        );
    }
}
