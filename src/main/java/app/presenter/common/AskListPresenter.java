/*
 * Fetches the collected asks through dataManager.getCollectedAsks, unwraps the reply into a
 * List<AskListEntity> and passes it to AskListView.showAskList; the subscription is handed to
 * addDisposable.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.AskListEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.AskListView;
import app.util.RxUtils;

import java.util.List;

public class AskListPresenter extends BasePresenter<AskListView> implements Presenter {
    public AskListPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * The caller builds params, which are forwarded unchanged. The observer is created with view
     * and the flags false, true, and the base onNext runs before showAskList receives the list.
     */
    public void loadCollectedAsks(BodyParams params) {
        addDisposable(dataManager.getCollectedAsks(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<List<AskListEntity>>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<AskListEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<AskListEntity> entity) {
                        super.onNext(entity);
                        view.showAskList(entity);
                    }
                })
        );
    }
}
