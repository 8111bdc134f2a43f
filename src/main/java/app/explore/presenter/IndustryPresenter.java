/*
 * Feeds an ask list screen with two independent requests, the ask list and the industry list. Both
 * take BodyParams1 and both are unwrapped to lists before reaching AskListView. Neither depends on
 * the other, and each subscription goes to addDisposable on BasePresenter.
 */
package app.explore.presenter;

import app.explore.AskListView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

import com.torlevex.pro.model.entity.AskListEntity;
import com.torlevex.pro.model.entity.IndustryEntity;
import com.torlevex.pro.model.http.api.BodyParams1;

import java.util.List;

public class IndustryPresenter extends BasePresenter<AskListView> implements Presenter {

    public IndustryPresenter(RemoteApiGateway dataManager) {
        super(dataManager);
    }

    /**
     * After unwrapResponse the stream carries List<AskListEntity>, and showAsks runs after the
     * base observer's onNext.
     */
    public void loadAskList(BodyParams1 params) {
        addDisposable(dataManager.getAskList(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<AskListEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<AskListEntity> result) {
                        super.onNext(result);
                        view.showAsks(result);
                    }
                })
        );
    }

    /**
     * Shares the view with loadAskList but reports to showIndustries, so the two results never
     * cross.
     */
    public void loadIndustries(BodyParams1 params) {
        addDisposable(dataManager.getIndustryList(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<IndustryEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<IndustryEntity> result) {
                        super.onNext(result);
                        view.showIndustries(result);
                    }
                })
        );
    }
}
