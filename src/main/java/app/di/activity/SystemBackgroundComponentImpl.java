/*
 * Equips SystemBackgroundActivity with a BackgroundPresenter. The builder must be handed an
 * AppComponent before build(), which the constructor stores through initialize. On each inject,
 * createPresenter obtains the repository from that AppComponent and wraps it in a new
 * BackgroundPresenter. SystemBackgroundInjector.injectPresenter then places it on the activity. No
 * presenter outlives its injection call inside this class.
 */
package app.di.activity;

import app.di.component.AppComponent;
import app.presenter.common.BackgroundPresenter;
import com.torlevex.pro.ui.personal.image.SystemBackgroundActivity;
import com.torlevex.pro.ui.personal.image.SystemBackgroundInjector;

import dagger.internal.Preconditions;

public final class SystemBackgroundComponentImpl implements SystemBackgroundComponent {

    private AppComponent appComponent;

    private SystemBackgroundComponentImpl(SystemBackgroundComponentBuilder systemBackgroundComponentBuilder) {

        initialize(systemBackgroundComponentBuilder);
    }

    public static SystemBackgroundComponentBuilder builder() {
        return new SystemBackgroundComponentBuilder();
    }

    public static final class SystemBackgroundComponentBuilder {
        private AppComponent appComponent;

        private SystemBackgroundComponentBuilder() {
        }

        public SystemBackgroundComponent build() {
            // Without an AppComponent there is nothing to build presenters from, so build() stops
            // here with IllegalStateException.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SystemBackgroundComponentImpl(this);
        }

        public SystemBackgroundComponentBuilder appComponent(AppComponent appComponent) {
            // checkNotNull turns a null argument into an immediate NullPointerException and
            // otherwise stores the reference unchanged.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }


    private BackgroundPresenter createPresenter() {
        // Called per injection, so two inject calls on one component create two separate
        // presenters. A null repository fails with NullPointerException and this message.
        return new BackgroundPresenter(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final SystemBackgroundComponentBuilder systemBackgroundComponentBuilder) {
        this.appComponent = systemBackgroundComponentBuilder.appComponent;
    }

    @Override
    public void inject(SystemBackgroundActivity activity) {
        injectSystemBackgroundActivity(activity);
    }

    private SystemBackgroundActivity injectSystemBackgroundActivity(SystemBackgroundActivity instance) {
        SystemBackgroundInjector.injectPresenter(instance, createPresenter());
        return instance;
    }
}
