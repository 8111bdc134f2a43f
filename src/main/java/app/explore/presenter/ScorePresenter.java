/*
 * Backs a score list screen for ScoreView with two independent requests: a follow action and the
 * score list for a dynamic. Each is composed with RxUtils.ioToMainTransformer, subscribed with an
 * ErrorHandlingObserver and registered with addDisposable.
 */
package app.explore.presenter;

import app.explore.ScoreView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.DynamicScoreListEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import java.util.List;

/**
 * Only loadScoreList unwraps its response. followUser hands the full BaseResponse envelope to the
 * view.
 */
public class ScorePresenter extends BasePresenter<ScoreView> implements Presenter {

    /**
     * Hands the gateway to BasePresenter, which keeps it as dataManager for both methods.
     */
    public ScorePresenter(RemoteApiGateway dataManager) {
        super(dataManager);
    }

    public void followUser(BodyParams params) {
        // Same gateway request as NearbyPresenter.followUser and MapUserPresenter.followUser.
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

    public void loadScoreList(BodyParams params) {
        // getDynamicScores is unwrapped to List<DynamicScoreListEntity>, and the observer's type
        // argument has to match that payload type.
        addDisposable(dataManager.getDynamicScores(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<DynamicScoreListEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<DynamicScoreListEntity> result) {
                        // The base onNext runs before showScoreList, and showScoreList is called
                        // only when the stream emits.
                        super.onNext(result);
                        view.showScoreList(result);
                    }
                })
        );
    }
}
