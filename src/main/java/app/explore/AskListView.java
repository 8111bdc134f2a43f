/*
 * Ask list screen callbacks that receive the industry list and the ask list through separate
 * methods.
 */
package app.explore;

import com.torlevex.pro.model.entity.AskListEntity;
import com.torlevex.pro.model.entity.IndustryEntity;

import java.util.List;

import app.view.BaseView;

public interface AskListView extends BaseView {

    void showIndustries(List<IndustryEntity> industries);

    void showAsks(List<AskListEntity> asks);

}
