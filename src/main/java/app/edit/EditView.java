/*
 * Edit screen callback that receives a text value to display.
 */
package app.edit;

import app.view.BaseView;

public interface EditView extends BaseView {

    void showText(String text);

}
