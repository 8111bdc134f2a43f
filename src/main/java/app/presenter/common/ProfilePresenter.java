/*
 * Loads two things for ShareCardView: the personal home data via getPersonalHome and the share
 * card via getShareCard. Each reply is unwrapped, to a PersonalEntity for showPersonal and to a
 * ShareCardEntity for showShareCard, and each subscription goes through addDisposable. The loads
 * are independent, and neither waits for the other.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.entity.ShareCardEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.ShareCardView;
import app.util.RxUtils;

public class ProfilePresenter extends BasePresenter<ShareCardView> implements Presenter {
    public ProfilePresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * The observer gets false, false here but false, true in loadShareCard. The flags differ
     * between the two loads on the same view.
     */
    public void loadPersonal(BodyParams params) {
        // getPersonalHome is also called by DynamicPresenter and SharePresenter; only this call
        // passes false, false.
        addDisposable(dataManager.getPersonalHome(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<PersonalEntity>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<PersonalEntity>(view, false, false) {
                    @Override
                    public void onNext(PersonalEntity entity) {
                        super.onNext(entity);
                        view.showPersonal(entity);
                    }
                })
        );
    }

    /**
     * The same getShareCard chain appears in SharePresenter.loadShareCard; here too super.onNext
     * runs before showShareCard gets the entity.
     */
    public void loadShareCard(BodyParams params) {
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
