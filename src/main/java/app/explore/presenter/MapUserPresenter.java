/*
 * Loads map users for MapView2 and sends follow requests, each a separate gateway call registered
 * with addDisposable. The map load is unwrapped to one MapUserEntity, while the follow call hands
 * over the envelope.
 */
package app.explore.presenter;

import app.explore.MapView2;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.MapUserEntity;
import com.torlevex.pro.model.http.api.BodyParams;

public class MapUserPresenter extends BasePresenter<MapView2> implements Presenter {

    public MapUserPresenter(RemoteApiGateway dataManager) {
        super(dataManager);
    }

    public void followUser(BodyParams params) {
        // Same gateway request as NearbyPresenter.followUser and ScorePresenter.followUser. The
        // raw envelope goes to onFollowResult.
        addDisposable(dataManager.followUser(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        view.onFollowResult(response);
                    }
                })
        );
    }

    /**
     * This observer is built with (view, false, false), the only one among these presenters whose
     * last argument is false. Keep that in mind before copying this handler or followUser's.
     */
    public void loadMapUsers(BodyParams params) {
        addDisposable(dataManager.getMapUsers(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<MapUserEntity>(view, false, false) {
                    @Override
                    public void onNext(MapUserEntity result) {
                        // showMapUser runs after the base onNext, and only if the stream emits a
                        // value.
                        super.onNext(result);
                        view.showMapUser(result);
                    }
                })
        );
    }
}
