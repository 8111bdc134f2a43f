/*
 * Contract each screen implements for the loading, toast, error and data-loaded feedback driven by
 * presenters and observers.
 */
package app.view;

import com.torlevex.pro.model.entity.BaseResponse;

public interface BaseView {

    void showLoading();

    void showToast(String msg);

    void dismiss();

    void showErrorView();

    void onDataLoaded();

    void onErrorResponse(BaseResponse errorEntity);

}
