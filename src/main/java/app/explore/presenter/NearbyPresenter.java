/*
 * Drives a nearby screen with two independent requests, each subscribed through an
 * ErrorHandlingObserver and registered with addDisposable on BasePresenter. The base observer's
 * onNext runs before each NearbyView callback.
 */
package app.explore.presenter;

import app.explore.NearbyView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.ExploreNearbyEntity;
import com.torlevex.pro.model.http.api.BodyParams;

/**
 * Presenter for the nearby screen. The follow request returns the raw envelope, and the list
 * request is unwrapped.
 */
public class NearbyPresenter extends BasePresenter<NearbyView> implements Presenter {

    /**
     * The gateway becomes the inherited dataManager that both requests call.
     */
    public NearbyPresenter(RemoteApiGateway dataManager) {
        super(dataManager);
    }

    public void followUser(BodyParams params) {
        // Same gateway request as ScorePresenter.followUser and MapUserPresenter.followUser.
        addDisposable(dataManager.followUser(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Calling super.onNext first keeps the base observer's handling ahead of
                        // onFollowResult.
                        super.onNext(response);
                        view.onFollowResult(response);
                    }
                })
        );
    }

    public void loadNearbyList(BodyParams params) {
        // Unlike the list loads in other presenters, unwrapResponse here yields a single
        // ExploreNearbyEntity rather than a List, and it arrives at onNearbyResult.
        addDisposable(dataManager.getNearbyList(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<ExploreNearbyEntity>(view, false, true) {
                    @Override
                    public void onNext(ExploreNearbyEntity result) {
                        super.onNext(result);
                        view.onNearbyResult(result);
                    }
                })
        );
    }
}
