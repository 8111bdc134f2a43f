/*
 * Reads and writes the user's privacy settings for PrivateSettingView. loadPrivateSettings unwraps
 * getPrivacySetting's reply to a UserPrivateSettingEntity for showPrivateSetting.
 * submitPrivateSettings sends updateSetting and passes the raw BaseResponse to onSettingResult.
 * The two share no state, and a submit does not reload the settings.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.UserPrivateSettingEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.PrivateSettingView;
import app.util.RxUtils;

public class PrivacyPresenter extends BasePresenter<PrivateSettingView> implements Presenter {
    public PrivacyPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * The observer flags are false, true in both methods; super.onNext runs before the view
     * callback.
     */
    public void loadPrivateSettings(BodyParams params) {
        addDisposable(dataManager.getPrivacySetting(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<UserPrivateSettingEntity>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<UserPrivateSettingEntity>(view, false, true) {
                    @Override
                    public void onNext(UserPrivateSettingEntity entity) {
                        super.onNext(entity);
                        view.showPrivateSetting(entity);
                    }
                })
        );
    }

    /**
     * The request is updateSetting rather than a privacy-named call, and its result is not
     * unwrapped.
     */
    public void submitPrivateSettings(BodyParams params) {
        addDisposable(dataManager.updateSetting(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        super.onNext(bean);
                        view.onSettingResult(bean);
                    }
                })
        );
    }
}
