/*
 * Fetches the personal center once per loadMobile call and passes only the mobile number on to
 * ModifyMobileView. The rest of the PersonalEntity is not used.
 */
package app.presenter.account;

import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.ModifyMobileView;
import app.util.RxUtils;

public class ModifyMobilePresenter extends BasePresenter<ModifyMobileView> implements Presenter {
    public ModifyMobilePresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * Reads the own personal center (/user/getPersonalCenter, empty body) and hands its mobile to
     * the view.
     */
    public void loadMobile() {
        // A new, empty BodyParams is sent on every call. A non-200 reply fails with an
        // ApiException, and a reply without data emits nothing, so in both cases showMobile is
        // never called.
        addDisposable(dataManager.getPersonalHome(new BodyParams())
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<PersonalEntity>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<PersonalEntity>(view, false, true) {
                    @Override
                    public void onNext(PersonalEntity entity) {
                        // The base observer handles the entity before its mobile is extracted for
                        // the view.
                        super.onNext(entity);
                        view.showMobile(entity.getMobile());
                    }
                })
        );
    }
}
