/*
 * Loads the home list via getHomeList, unwraps it to a List<HomeEntity> for HomeView.showHomeList,
 * and also signals the view on failure. It is the only presenter among these that overrides
 * onError.
 */
package app.presenter.home;

import com.torlevex.pro.model.entity.HomeEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.home.view.HomeView;
import app.util.RxUtils;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> implements Presenter {
    public HomePresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    public void loadHome(BodyParams params) {
        addDisposable(dataManager.getHomeList(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<List<HomeEntity>>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<HomeEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<HomeEntity> entity) {
                        super.onNext(entity);
                        view.showHomeList(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base onError runs, onErrorResponse is called with null rather
                        // than a response, so the view's handler has to accept a null argument.
                        view.onErrorResponse(null);
                    }
                }));
    }
}
