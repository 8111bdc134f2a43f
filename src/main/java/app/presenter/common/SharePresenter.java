/*
 * Feeds ShareDynamicView with five independent requests: deleting a dynamic, following a user, and
 * loading dynamics, personal home data and the share card. The two actions pass their raw
 * BaseResponse to onDynamicDeleted and onFollowResult. The three loads unwrap to a
 * List<MyDynamicEntity>, a PersonalEntity and a ShareCardEntity for showDynamics, showPersonal and
 * showShareCard. Every observer here is built with view and false, true, and every subscription
 * goes through addDisposable. No method calls another, so a delete or follow does not refresh any
 * loaded data.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.MyDynamicEntity;
import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.entity.ShareCardEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.ShareDynamicView;
import app.util.RxUtils;

import java.util.List;

/**
 * Reuses the getUserDynamics, getPersonalHome and getShareCard requests also made by other
 * presenters, reporting through ShareDynamicView.
 */
public class SharePresenter extends BasePresenter<ShareDynamicView> implements Presenter {
    public SharePresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * The raw BaseResponse reaches onDynamicDeleted, the same callback name DynamicPresenter uses.
     * The observer flags here are false, true rather than false, false.
     */
    public void deleteDynamic(BodyParams params) {
        // Nothing is removed from any list here; the view handles the outcome in onDynamicDeleted.
        addDisposable(dataManager.deleteDynamic(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        view.onDynamicDeleted(baseResponse);
                    }
                })
        );
    }

    /**
     * onFollowResult gets the full BaseResponse, since nothing is unwrapped.
     */
    public void followUser(BodyParams params) {
        // A follow does not trigger loadPersonal or loadShareCard, so data they showed stays as it
        // was loaded.
        addDisposable(dataManager.followUser(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        view.onFollowResult(baseResponse);
                    }
                })
        );
    }

    /**
     * Uses getUserDynamics, like DynamicPresenter.loadMyDynamics, but with the observer flags
     * false, true instead of false, false.
     */
    public void loadDynamics(BodyParams params) {
        addDisposable(dataManager.getUserDynamics(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<List<MyDynamicEntity>>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<MyDynamicEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<MyDynamicEntity> dynamicEntities) {
                        // super.onNext receives the unwrapped list, not the BaseResponse wrapper,
                        // because the observer is typed on the list.
                        super.onNext(dynamicEntities);
                        view.showDynamics(dynamicEntities);
                    }
                })
        );
    }

    /**
     * Matches DynamicPresenter.loadPersonal in request, flags and callback name; only the view
     * type differs.
     */
    public void loadPersonal(BodyParams params) {
        addDisposable(dataManager.getPersonalHome(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<PersonalEntity>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<PersonalEntity>(view, false, true) {
                    @Override
                    public void onNext(PersonalEntity entity) {
                        super.onNext(entity);
                        view.showPersonal(entity);
                    }
                })
        );
    }

    /**
     * The share card is unwrapped before showShareCard, matching
     * ProfilePresenter.loadShareCard.
     */
    public void loadShareCard(BodyParams params) {
        // The base observer's onNext runs before showShareCard, as in every handler of this class.
        addDisposable(dataManager.getShareCard(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<ShareCardEntity>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<ShareCardEntity>(view, false, true) {
                    @Override
                    public void onNext(ShareCardEntity entity) {
                        super.onNext(entity);
                        view.showShareCard(entity);
                    }
                })
        );
    }
}
