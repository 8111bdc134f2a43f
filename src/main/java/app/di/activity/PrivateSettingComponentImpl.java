/*
 * Supplies PrivateSettingActivity with a PrivacyPresenter. The builder gathers an AppComponent,
 * build() checks it is present, and the constructor stores it through initialize. On inject,
 * createPresenter asks the AppComponent for a repository, wraps it in a new PrivacyPresenter and
 * hands it to PrivateSettingActivityInjector.injectPresenter. Each injection therefore gets its
 * own presenter.
 */
package app.di.activity;

import app.di.component.AppComponent;
import app.presenter.common.PrivacyPresenter;
import com.torlevex.pro.ui.personal.PrivateSettingActivity;
import com.torlevex.pro.ui.personal.PrivateSettingActivityInjector;

import dagger.internal.Preconditions;

public final class PrivateSettingComponentImpl implements PrivateSettingComponent {

    private AppComponent appComponent;

    private PrivateSettingComponentImpl(PrivateSettingComponentBuilder privateSettingComponentBuilder) {

        initialize(privateSettingComponentBuilder);
    }

    public static PrivateSettingComponentBuilder builder() {
        return new PrivateSettingComponentBuilder();
    }

    public static final class PrivateSettingComponentBuilder {
        private AppComponent appComponent;

        private PrivateSettingComponentBuilder() {
        }

        public PrivateSettingComponent build() {
            // build() fails with IllegalStateException when appComponent(...) was skipped; the
            // builder itself can be built more than once, each time yielding a new component over
            // the same AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new PrivateSettingComponentImpl(this);
        }

        public PrivateSettingComponentBuilder appComponent(AppComponent appComponent) {
            // checkNotNull throws NullPointerException on null, so a set builder always holds a
            // non-null AppComponent.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }


    private PrivacyPresenter createPresenter() {
        // Runs once per inject call. A null repository aborts with NullPointerException and this
        // message before any presenter exists.
        return new PrivacyPresenter(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final PrivateSettingComponentBuilder privateSettingComponentBuilder) {
        this.appComponent = privateSettingComponentBuilder.appComponent;
    }

    @Override
    public void inject(PrivateSettingActivity activity) {
        injectPrivateSettingActivity(activity);
    }

    private PrivateSettingActivity injectPrivateSettingActivity(PrivateSettingActivity instance) {
        PrivateSettingActivityInjector.injectPresenter(instance, createPresenter());
        return instance;
    }
}
