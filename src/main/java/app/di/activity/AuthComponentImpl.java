/*
 * Builds a per-screen injector for AuthActivity. AuthComponentBuilder collects the app-wide
 * AppComponent, and build() checks that it was given. inject() then creates a fresh AuthPresenter
 * from that AppComponent's repository and hands it to AuthActivityInjector.injectPresenter. The
 * AppComponent is the only state held; the constructor copies it from the builder once.
 */
package app.di.activity;

import app.di.component.AppComponent;
import app.presenter.common.AuthPresenter;
import com.torlevex.pro.ui.personal.auth.AuthActivity;
import com.torlevex.pro.ui.personal.auth.AuthActivityInjector;

import dagger.internal.Preconditions;

public final class AuthComponentImpl implements AuthComponent {

    private AppComponent appComponent;

    private AuthComponentImpl(AuthComponentBuilder authComponentBuilder) {

        initialize(authComponentBuilder);
    }

    public static AuthComponentBuilder builder() {
        return new AuthComponentBuilder();
    }

    public static final class AuthComponentBuilder {
        private AppComponent appComponent;

        private AuthComponentBuilder() {
        }

        public AuthComponent build() {
            // Calling build() before appComponent(...) fails here with IllegalStateException, so
            // no component is created whose createPresenter would dereference a null field.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AuthComponentImpl(this);
        }

        public AuthComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }


    private AuthPresenter createPresenter() {
        // A new presenter is made on each call, so injecting twice yields two presenters. A null
        // repository throws NullPointerException with this message.
        return new AuthPresenter(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final AuthComponentBuilder authComponentBuilder) {
        this.appComponent = authComponentBuilder.appComponent;
    }

    @Override
    public void inject(AuthActivity activity) {
        injectAuthActivity(activity);
    }

    private AuthActivity injectAuthActivity(AuthActivity instance) {
        AuthActivityInjector.injectPresenter(instance, createPresenter());
        return instance;
    }
}
