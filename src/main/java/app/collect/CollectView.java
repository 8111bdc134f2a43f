/*
 * Collection list screen callback that receives the list of collected entries.
 */
package app.collect;

import com.torlevex.pro.model.entity.CollectListEntity;

import java.util.List;

import app.view.BaseView;

public interface CollectView extends BaseView {

    void showCollects(List<CollectListEntity> collects);

}
