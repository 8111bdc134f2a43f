/*
 * Serves a dynamic's detail screen. It loads the detail and its comments, and posts, deletes and
 * stars comments, each as a separate gateway request whose single result reaches one
 * ExploreDetailView callback. Every stream is composed with RxUtils.ioToMainTransformer and
 * subscribed with an ErrorHandlingObserver whose onNext calls the base handler before the view.
 * Subscriptions are registered with addDisposable on BasePresenter, which also holds the view and
 * dataManager these methods read, and no call depends on another.
 */
package app.explore.presenter;

import app.explore.ExploreDetailView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.ExploreDynamicDetailEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import java.util.List;

/**
 * Presenter for the explore detail screen. Payload loads are unwrapped; deleteComment and
 * giveStar pass the raw BaseResponse envelope to the view.
 */
public class ExploreDynamicPresenter extends BasePresenter<ExploreDetailView> implements Presenter {

    public ExploreDynamicPresenter(RemoteApiGateway dataManager) {
        super(dataManager);
    }

    public void deleteComment(BodyParams params) {
        // This calls deleteDynamicComment, not the deleteAskComment used by AskPresenter.
        // onCommentDeleted receives the BaseResponse status rather than a payload.
        addDisposable(dataManager.deleteDynamicComment(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        view.onCommentDeleted(response);
                    }
                })
        );
    }

    /**
     * Takes the same BodyParams.AskComment type and yields the same List<AskCommentEntity> type as
     * AskPresenter.loadAskComments, but calls getDynamicComments.
     */
    public void loadDynamicComments(BodyParams.AskComment params) {
        addDisposable(dataManager.getDynamicComments(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<AskCommentEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<AskCommentEntity> result) {
                        super.onNext(result);
                        view.showExploreComments(result);
                    }
                })
        );
    }

    public void loadDynamicDetail(BodyParams params) {
        // unwrapResponse reduces the envelope to one ExploreDynamicDetailEntity. The observer's
        // type argument must match what the gateway's response carries.
        addDisposable(dataManager.getDynamicDetail(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<ExploreDynamicDetailEntity>(view, false, true) {
                    @Override
                    public void onNext(ExploreDynamicDetailEntity result) {
                        // showExploreDetail is reached only through onNext, so a request that ends
                        // without emitting a value never calls it.
                        super.onNext(result);
                        view.showExploreDetail(result);
                    }
                })
        );
    }

    public void giveStar(BodyParams params) {
        // Same gateway request as DynamicListPresenter.giveStar and AskPresenter.giveStar. A
        // change to its parameters affects all three.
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

    /**
     * Same request and result type as DynamicListPresenter.postComment. Only the view
     * callback differs.
     */
    public void postComment(BodyParams params) {
        addDisposable(dataManager.commentDynamic(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<AskCommentEntity.DataBean>(view, false, true) {
                    @Override
                    public void onNext(AskCommentEntity.DataBean result) {
                        super.onNext(result);
                        view.onExploreCommentAdded(result);
                    }
                })
        );
    }
}
