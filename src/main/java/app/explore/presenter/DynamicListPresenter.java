/*
 * Backs a dynamic list screen with three independent requests. The list load and the comment post
 * are unwrapped to typed payloads, while giveStar returns the envelope. Each subscription goes to
 * addDisposable, and the only shared state is the view and gateway held by BasePresenter.
 */
package app.explore.presenter;

import app.explore.DynamicListView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.DynamicLisEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.model.http.api.BodyParams1;

import java.util.List;

public class DynamicListPresenter extends BasePresenter<DynamicListView> implements Presenter {

    /**
     * The gateway passed here becomes the dataManager field that all three requests call.
     */
    public DynamicListPresenter(RemoteApiGateway dataManager) {
        super(dataManager);
    }

    /**
     * This method takes BodyParams1, while the other two take BodyParams. After unwrapResponse the
     * stream must carry List<DynamicLisEntity> to match the observer.
     */
    public void loadDynamicList(BodyParams1 params) {
        addDisposable(dataManager.getDynamicList(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<DynamicLisEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<DynamicLisEntity> result) {
                        // The base observer's onNext runs before showDynamics, the same order as
                        // every handler in this file.
                        super.onNext(result);
                        view.showDynamics(result);
                    }
                })
        );
    }

    public void postComment(BodyParams params) {
        // Same request as ExploreDynamicPresenter.postComment. Here the single DataBean goes
        // to onCommentReplied.
        addDisposable(dataManager.commentDynamic(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<AskCommentEntity.DataBean>(view, false, true) {
                    @Override
                    public void onNext(AskCommentEntity.DataBean result) {
                        super.onNext(result);
                        view.onCommentReplied(result);
                    }
                })
        );
    }

    /**
     * Passes the raw BaseResponse envelope to onStarGiven. There is no unwrap step.
     */
    public void giveStar(BodyParams params) {
        addDisposable(dataManager.giveStar(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        view.onStarGiven(response);
                    }
                })
        );
    }
}
