/*
 * Gives each LoginCodeActivity a new LoginCodePresenter. The builder collects the AppComponent,
 * build() verifies it is present and calls the private constructor, and initialize copies it into
 * the injector. Each inject call then goes through injectActivity, createPresenter and
 * LoginCodeActivityMembersInjector.injectPresenter.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.account.LoginCodePresenter;
import com.torlevex.pro.ui.account.LoginCodeActivity;
import com.torlevex.pro.ui.account.LoginCodeActivityMembersInjector;
import dagger.internal.Preconditions;

public final class LoginCodeActivityInjectorImpl implements LoginCodeActivityInjector {

    /**
     * The injector's only state; read by createPresenter to obtain the repository.
     */
    private AppComponent component;


    public static LoginCodeActivityInjectorImplBuilder builder() {
        return new LoginCodeActivityInjectorImplBuilder();
    }

    public static final class LoginCodeActivityInjectorImplBuilder {
        private AppComponent component;


        public LoginCodeActivityInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Throws IllegalStateException naming AppComponent if setComponent was skipped, since the
         * field would otherwise stay null.
         */
        public LoginCodeActivityInjector build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new LoginCodeActivityInjectorImpl(this);
        }

        private LoginCodeActivityInjectorImplBuilder() {
        }
    }


    /**
     * Obtains a RemoteApiGateway from the component on each call; null causes a
     * NullPointerException with this message before LoginCodePresenter is constructed.
     */
    private LoginCodePresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new LoginCodePresenter(repository);
    }

    private void initialize(LoginCodeActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    /**
     * Returns the activity it was given; inject ignores the result.
     */
    private LoginCodeActivity injectActivity(LoginCodeActivity instance) {
        LoginCodeActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void inject(LoginCodeActivity loginCodeActivity) {
        injectActivity(loginCodeActivity);
    }

    private LoginCodeActivityInjectorImpl(LoginCodeActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
