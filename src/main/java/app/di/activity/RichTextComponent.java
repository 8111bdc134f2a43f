/*
 * Contract for filling in a RichTextActivity's dependencies; RichTextComponentImpl implements it.
 */
package app.di.activity;

import com.torlevex.pro.ui.common.RichTextActivity;

public interface RichTextComponent {

    void inject(RichTextActivity activity);

}
