/*
 * Backs the profile-editing screen with two independent requests. loadProperty fetches the option
 * lists the user picks from, and saveProfile submits the filled-in profile. Both run on the IO
 * pool, report on the main thread and are registered with addDisposable. Neither waits for the
 * other, so a save can be sent before the lists have arrived.
 */
package app.presenter.account;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.PropertyEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.account.ProfileView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

public class PersonalInfoPresenter extends BasePresenter<ProfileView> implements Presenter {
    public PersonalInfoPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * Loads the industry, title, label and hobby lists.
     */
    public void loadProperty(BodyParams params) {
        // Unwrapped, so showProperty only ever receives a PropertyEntity from a code-200 reply;
        // errors and empty data never reach it.
        addDisposable(dataManager.getProperty(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<PropertyEntity>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<PropertyEntity>(view, false, true) {
                    @Override
                    public void onNext(PropertyEntity property) {
                        super.onNext(property);
                        view.showProperty(property);
                    }
                })
        );
    }

    /**
     * Saves the onboarding profile.
     */
    public void saveProfile(BodyParams params) {
        // Not unwrapped: onProfileSaved receives the raw BaseResponse and must check its code
        // before treating the save as done.
        addDisposable(dataManager.saveUserInfo(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        view.onProfileSaved(response);
                    }
                })
        );
    }
}
