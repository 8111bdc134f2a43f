/*
 * Connects BlackListActivity to the app graph. The nested builder takes an AppComponent, build()
 * refuses to proceed without one, and the private constructor copies it into the single field
 * through initialize. Each inject call builds a BlackListPresenter over the AppComponent's current
 * repository and passes it to BlackListActivityInjector.injectPresenter. Nothing else is cached
 * between calls.
 */
package app.di.activity;

import app.di.component.AppComponent;
import app.presenter.common.BlackListPresenter;
import com.torlevex.pro.ui.personal.BlackListActivity;
import com.torlevex.pro.ui.personal.BlackListActivityInjector;

import dagger.internal.Preconditions;

public final class BlackListComponentImpl implements BlackListComponent {

    private AppComponent appComponent;

    private BlackListComponentImpl(BlackListComponentBuilder blackListComponentBuilder) {

        initialize(blackListComponentBuilder);
    }

    public static BlackListComponentBuilder builder() {
        return new BlackListComponentBuilder();
    }

    public static final class BlackListComponentBuilder {
        private AppComponent appComponent;

        private BlackListComponentBuilder() {
        }

        public BlackListComponent build() {
            // This is the only required input. A missing AppComponent is reported here instead of
            // as a NullPointerException later inside createPresenter.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new BlackListComponentImpl(this);
        }

        public BlackListComponentBuilder appComponent(AppComponent appComponent) {
            // Passing null throws NullPointerException immediately, so appComponent stays null
            // only when this setter was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }


    private BlackListPresenter createPresenter() {
        // getRepository() is called afresh on every injection. With DaggerAppComponent behind it,
        // that means a new gateway per presenter.
        return new BlackListPresenter(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final BlackListComponentBuilder blackListComponentBuilder) {
        this.appComponent = blackListComponentBuilder.appComponent;
    }

    @Override
    public void inject(BlackListActivity activity) {
        injectBlackListActivity(activity);
    }

    private BlackListActivity injectBlackListActivity(BlackListActivity instance) {
        BlackListActivityInjector.injectPresenter(instance, createPresenter());
        return instance;
    }
}
