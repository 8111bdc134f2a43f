/*
 * Drives DynamicView with three requests: deleting a dynamic, loading the user's dynamics, and
 * loading the personal home data. Deletion hands the raw BaseResponse to onDynamicDeleted. The two
 * loads unwrap to a List<MyDynamicEntity> and a PersonalEntity for showDynamics and showPersonal.
 * Every subscription goes through addDisposable.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.MyDynamicEntity;
import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.DynamicView;
import app.util.RxUtils;

import java.util.List;

public class DynamicPresenter extends BasePresenter<DynamicView> implements Presenter{
    public DynamicPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }
    public void deleteDynamic(BodyParams params){
        addDisposable(dataManager.deleteDynamic(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, false) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        view.onDynamicDeleted(baseResponse);
                    }
                })
        );
    }

    /**
     * deleteDynamic does not call this method, so getting a fresh list after a deletion needs a
     * separate call.
     */
    public void loadMyDynamics(BodyParams params){
        addDisposable(dataManager.getUserDynamics(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<List<MyDynamicEntity>>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<MyDynamicEntity>>(view, false, false) {
                    @Override
                    public void onNext(List<MyDynamicEntity> dynamicEntities) {
                        super.onNext(dynamicEntities);
                        view.showDynamics(dynamicEntities);
                    }
                })
        );
    }
    /**
     * Uses getPersonalHome, the same request that ProfilePresenter and SharePresenter make before
     * calling showPersonal.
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
}
