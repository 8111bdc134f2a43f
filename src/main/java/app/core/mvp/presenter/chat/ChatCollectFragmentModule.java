/*
 * Loads the collect list for a CollectView. The request from dataManager runs through
 * ioToMainTransformer, and unwrapResponse then reduces the response wrapper to a List of
 * CollectListEntity. An ErrorHandlingObserver receives the list and passes it to
 * view.showCollects.
 */
package app.core.mvp.presenter.chat;

import com.torlevex.pro.model.entity.CollectListEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import java.util.List;

import app.collect.CollectView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

public class ChatCollectFragmentModule extends BasePresenter<CollectView> implements Presenter {
    public ChatCollectFragmentModule(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    public void loadCollectList(BodyParams params) {
        // The subscription goes to addDisposable, so the presenter holds on to the running
        // request.
        addDisposable(dataManager.getCollectList(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<List<CollectListEntity>>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<CollectListEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<CollectListEntity> result) {
                        // The superclass handling runs first, then the list goes to the view
                        // exactly as unwrapped, with no filtering or copying here.
                        super.onNext(result);
                        view.showCollects(result);
                    }
                })
        );
    }
}
