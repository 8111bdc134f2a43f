/*
 * Contract for attaching a view to a presenter and detaching it.
 */
package app.presenter;

import app.view.BaseView;

public interface Presenter<T extends BaseView> {

    void attachView(T t);

    void detachView();

}
