package app.presenter.common;

import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;

/**
 * Bound to Object, so this presenter can make no view-specific calls.
 */
public class PlaceholderPresenter extends BasePresenter<Object> implements Presenter {
    public PlaceholderPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }
}
