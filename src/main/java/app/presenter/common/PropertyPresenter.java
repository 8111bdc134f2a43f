/*
 * Backs PersonalInfoView with two loads and one save. The getProperty and getPersonalInfo replies
 * are unwrapped to a PropertyEntity and a PersonalInfoEntity for showProperty and
 * showPersonalInfo. saveUserInfo's raw BaseResponse goes to onResult. All three observers use the
 * flags false, true and register through addDisposable, and a save triggers no reload.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.PersonalInfoEntity;
import com.torlevex.pro.model.entity.PropertyEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.PersonalInfoView;
import app.util.RxUtils;

public class PropertyPresenter extends BasePresenter<PersonalInfoView> implements Presenter {
    public PropertyPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * This load is independent of loadPersonalInfo; the view may call both and receives each
     * result through its own callback.
     */
    public void loadProperty(BodyParams params) {
        addDisposable(dataManager.getProperty(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<PropertyEntity>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<PropertyEntity>(view, false, true) {
                    @Override
                    public void onNext(PropertyEntity entity) {
                        super.onNext(entity);
                        view.showProperty(entity);
                    }
                })
        );
    }

    /**
     * getPersonalInfo is a separate request from the getPersonalHome call the other presenters
     * make, and it yields a different entity type.
     */
    public void loadPersonalInfo(BodyParams params) {
        addDisposable(dataManager.getPersonalInfo(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<PersonalInfoEntity>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<PersonalInfoEntity>(view, false, true) {
                    @Override
                    public void onNext(PersonalInfoEntity entity) {
                        super.onNext(entity);
                        view.showPersonalInfo(entity);
                    }
                })
        );
    }

    /**
     * The response is not unwrapped, so onResult sees the whole BaseResponse. Nothing here
     * refreshes the displayed info after the save.
     */
    public void saveUserInfo(BodyParams params) {
        addDisposable(dataManager.saveUserInfo(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        super.onNext(bean);
                        view.onResult(bean);
                    }
                })
        );
    }
}
