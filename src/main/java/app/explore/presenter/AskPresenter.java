/*
 * Drives the question detail screen. Each public method starts one independent gateway request,
 * and its single result goes to a matching AskDetailView callback. The loads and postComment pass
 * through RxUtils.unwrapResponse, so the view gets a typed payload. deleteComment, giveStar,
 * setBestAnswer and collectAsk skip that step and hand over the BaseResponse. The only state
 * involved is the dataManager and view inherited from BasePresenter, every subscription is handed
 * to addDisposable, and no method depends on another having run first.
 */
package app.explore.presenter;

import app.explore.AskDetailView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.AskDetailEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.http.api.BodyParams;

import java.util.List;

public class AskPresenter extends BasePresenter<AskDetailView> implements Presenter {

    /**
     * The gateway is kept by BasePresenter as dataManager, which every request method here reads.
     */
    public AskPresenter(RemoteApiGateway dataManager) {
        super(dataManager);
    }

    /**
     * No unwrapResponse step here, so onCommentDeleted receives the whole BaseResponse envelope
     * rather than a payload and has to read its status itself.
     */
    public void deleteComment(BodyParams params) {
        // subscribeWith returns the observer it was given, so the ErrorHandlingObserver itself is
        // what addDisposable receives for this request.
        addDisposable(dataManager.deleteAskComment(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The base observer's onNext runs first and the view callback second, the
                        // same order used by every handler in this class.
                        super.onNext(response);
                        view.onCommentDeleted(response);
                    }
                })
        );
    }

    public void loadAskComments(BodyParams.AskComment params) {
        // The parameter type is BodyParams.AskComment, not plain BodyParams. After unwrapResponse
        // the stream carries a List<AskCommentEntity>, which must match the observer's type
        // argument.
        addDisposable(dataManager.getAskComments(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<AskCommentEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<AskCommentEntity> result) {
                        super.onNext(result);
                        view.showComments(result);
                    }
                })
        );
    }

    /**
     * unwrapResponse reduces the envelope to a single AskDetailEntity for showAskDetail.
     */
    public void loadAskDetail(BodyParams params) {
        addDisposable(dataManager.getAskDetail(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<AskDetailEntity>(view, false, true) {
                    @Override
                    public void onNext(AskDetailEntity result) {
                        super.onNext(result);
                        view.showAskDetail(result);
                    }
                })
        );
    }

    /**
     * Unlike deleteComment, this result is unwrapped, so onCommentPosted gets one nested
     * AskCommentEntity.DataBean rather than an AskCommentEntity or a status envelope.
     */
    public void postComment(BodyParams params) {
        addDisposable(dataManager.commentAsk(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<AskCommentEntity.DataBean>(view, false, true) {
                    @Override
                    public void onNext(AskCommentEntity.DataBean result) {
                        super.onNext(result);
                        view.onCommentPosted(result);
                    }
                })
        );
    }

    /**
     * Like deleteComment, setBestAnswer and collectAsk, this passes the raw BaseResponse envelope
     * on to the view.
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

    /**
     * Each call opens a separate subscription, so two quick calls produce two onBestAnswerSet
     * callbacks, in whatever order the responses arrive.
     */
    public void setBestAnswer(BodyParams params) {
        addDisposable(dataManager.setBestAnswer(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        view.onBestAnswerSet(response);
                    }
                })
        );
    }

    /**
     * Every observer here is built with (view, false, true). Changing those arguments in one
     * handler makes it behave unlike its siblings.
     */
    public void collectAsk(BodyParams params) {
        addDisposable(dataManager.collectAsk(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        view.onAskCollected(response);
                    }
                })
        );
    }
}
