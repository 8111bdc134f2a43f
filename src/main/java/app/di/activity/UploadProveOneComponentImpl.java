/*
 * Gives UploadProveOneActivity a MiscPresenter. The builder collects an AppComponent and build()
 * rejects one without it; the constructor stores it through initialize. On every inject,
 * createPresenter pulls the repository from the AppComponent, wraps it in a new MiscPresenter and
 * hands it to UploadProveOneActivityInjector.injectPresenter. Nothing but the AppComponent is kept
 * between injections.
 */
package app.di.activity;

import app.di.component.AppComponent;
import app.presenter.common.MiscPresenter;
import com.torlevex.pro.ui.personal.auth.UploadProveOneActivity;
import com.torlevex.pro.ui.personal.auth.UploadProveOneActivityInjector;

import dagger.internal.Preconditions;

public final class UploadProveOneComponentImpl implements UploadProveOneComponent {

    private AppComponent appComponent;

    private UploadProveOneComponentImpl(UploadProveOneComponentBuilder uploadProveOneComponentBuilder) {

        initialize(uploadProveOneComponentBuilder);
    }

    public static UploadProveOneComponentBuilder builder() {
        return new UploadProveOneComponentBuilder();
    }

    public static final class UploadProveOneComponentBuilder {
        private AppComponent appComponent;

        private UploadProveOneComponentBuilder() {
        }

        public UploadProveOneComponent build() {
            // A builder whose appComponent(...) was never called fails here with
            // IllegalStateException instead of yielding a component that would break on inject.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new UploadProveOneComponentImpl(this);
        }

        public UploadProveOneComponentBuilder appComponent(AppComponent appComponent) {
            // Null is rejected with NullPointerException immediately; the builder is returned for
            // chaining.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }


    private MiscPresenter createPresenter() {
        // One new presenter per injection; if getRepository() returns null, NullPointerException
        // with this message is thrown before the injector runs.
        return new MiscPresenter(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final UploadProveOneComponentBuilder uploadProveOneComponentBuilder) {
        this.appComponent = uploadProveOneComponentBuilder.appComponent;
    }

    @Override
    public void inject(UploadProveOneActivity activity) {
        injectUploadProveOneActivity(activity);
    }

    private UploadProveOneActivity injectUploadProveOneActivity(UploadProveOneActivity instance) {
        UploadProveOneActivityInjector.injectPresenter(instance, createPresenter());
        return instance;
    }
}
