/*
 * Loads the title list via getTitles, unwraps it to a List<TitlesEntity> and passes it to
 * TitlesView.showTitles, registering the subscription through addDisposable.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.TitlesEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.TitlesView;
import app.util.RxUtils;

import java.util.List;

public class TitlesPresenter extends BasePresenter<TitlesView> implements Presenter {
    public TitlesPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * params go to getTitles unchanged. The observer uses the flags false, true, and its base
     * onNext runs before the list reaches the view.
     */
    public void loadTitles(BodyParams params) {
        addDisposable(dataManager.getTitles(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<List<TitlesEntity>>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<TitlesEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<TitlesEntity> titlesEntities) {
                        super.onNext(titlesEntities);
                        view.showTitles(titlesEntities);
                    }
                })
        );
    }
}
