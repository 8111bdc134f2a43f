/*
 * Fragment base that creates its presenter in initView and attaches itself as the view, then
 * detaches and drops the presenter in onDestroy before the base teardown runs.
 */
package app.fragment;

import app.presenter.Presenter;

public abstract class BasePresenterFragment<T extends Presenter> extends BaseFragment {

    protected T presenter;

    protected abstract T createPresenter();

    /**
     * A subclass overriding initView must call super, or presenter stays null.
     */
    @Override
    protected void initView() {
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }
}
