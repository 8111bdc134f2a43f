/*
 * Filled by ModifyMobilePresenter.loadMobile, which calls showMobile on the main thread.
 */
package app.ui.personal.view;

import app.view.BaseView;

/**
 * Contract for the change-mobile screen: it is handed the user's current mobile number.
 */
public interface ModifyMobileView extends BaseView {
    void showMobile(String mobile);
}
