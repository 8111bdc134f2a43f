/*
 * Screen contract for receiving a list of TitlesEntity items.
 */
package app.ui.personal.view;

import com.torlevex.pro.model.entity.TitlesEntity;

import app.view.BaseView;

import java.util.List;

public interface TitlesView extends BaseView {
    void showTitles(List<TitlesEntity> titles);
}
