/*
 * Manages the user's answers for AnswerAskView with two delete requests, deleteAsk and
 * deleteAskComment, and one load through getMyAnswers. The deletes report raw BaseResponse objects
 * to separate callbacks, and the load unwraps to a List<MyAnswerAskEntity> for showMyAnswers. Each
 * subscription is registered with addDisposable. No method calls another, so neither delete
 * refreshes the list.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.MyAnswerAskEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.AnswerAskView;
import app.util.RxUtils;

import java.util.List;

public class MyAnswerPresenter extends BasePresenter<AnswerAskView> implements Presenter {
    public MyAnswerPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * The result goes to onAskDeleted as a raw BaseResponse, since no unwrapResponse step runs.
     */
    public void deleteAsk(BodyParams params) {
        addDisposable(dataManager.deleteAsk(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        super.onNext(bean);
                        // super.onNext above runs first, so any base handling of the response
                        // comes before onAskDeleted.
                        view.onAskDeleted(bean);
                    }
                })
        );
    }

    /**
     * Same shape as deleteAsk, but it reports through onAnswerDeleted so the view can tell
     * the two deletions apart.
     */
    public void deleteAnswer(BodyParams params) {
        // Calls dataManager.deleteAskComment. The method name and the request name differ, so
        // search for both when tracing this path.
        addDisposable(dataManager.deleteAskComment(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        super.onNext(bean);
                        view.onAnswerDeleted(bean);
                    }
                })
        );
    }

    /**
     * All three observers here use false, true; the base onNext runs before showMyAnswers receives
     * the list.
     */
    public void loadMyAnswers(BodyParams params) {
        addDisposable(dataManager.getMyAnswers(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<List<MyAnswerAskEntity>>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<MyAnswerAskEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<MyAnswerAskEntity> entity) {
                        super.onNext(entity);
                        view.showMyAnswers(entity);
                    }
                })
        );
    }
}
