/*
 * Contract for filling in an UploadProveOneActivity's dependencies; UploadProveOneComponentImpl
 * implements it.
 */
package app.di.activity;

import com.torlevex.pro.ui.personal.auth.UploadProveOneActivity;

public interface UploadProveOneComponent {

    void inject(UploadProveOneActivity activity);

}
