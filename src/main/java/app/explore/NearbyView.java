/*
 * Callbacks through which a follow response and nearby search results reach the view.
 */
package app.explore;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.ExploreNearbyEntity;

import app.view.BaseView;

public interface NearbyView extends BaseView {
    void onFollowResult(BaseResponse<?> result);

    void onNearbyResult(ExploreNearbyEntity result);
}
