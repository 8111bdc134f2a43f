/*
 * Screen contract for receiving the home list of HomeEntity items.
 */
package app.ui.home.view;

import com.torlevex.pro.model.entity.HomeEntity;

import app.view.BaseView;

import java.util.List;

public interface HomeView extends BaseView {
    void showHomeList(List<HomeEntity> homeList);
}
