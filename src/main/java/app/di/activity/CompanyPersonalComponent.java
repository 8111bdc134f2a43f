/*
 * Contract for filling in the dependencies of a CompanyPersonalActivity.
 */
package app.di.activity;

import com.torlevex.pro.ui.account.CompanyPersonalActivity;

public interface CompanyPersonalComponent {

    void inject(CompanyPersonalActivity activity);

}
