/*
 * Base presenter holding the attached view and the remote gateway, and collecting subscriptions so
 * that detachView drops the view and disposes all of them.
 */
package app.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.view.BaseView;
import app.remote.RemoteApiGateway;

public class BasePresenter<T extends BaseView> implements Presenter {
    protected T view;
    protected RemoteApiGateway dataManager;
    private CompositeDisposable disposables;

    public BasePresenter(RemoteApiGateway manager) {
        dataManager = manager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(BaseView view) {
        // With erasure this cast checks nothing, so a view of the wrong type fails only where a
        // subclass uses it as T.
        this.view = (T) view;
    }

    @Override
    public void detachView() {
        this.view = null;
        if (disposables != null) {
            // clear disposes the current subscriptions but keeps the container usable for later
            // addDisposable calls.
            disposables.clear();
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

}
