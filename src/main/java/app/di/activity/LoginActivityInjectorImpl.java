/*
 * Supplies each LoginActivity with a new LoginPresenter. After builder(), setComponent and
 * build(), the injector holds an AppComponent; inject runs injectActivity, which builds the
 * presenter from the component's RemoteApiGateway in createPresenter and hands it to
 * LoginActivityMembersInjector.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.account.LoginPresenter;
import com.torlevex.pro.ui.account.LoginActivity;
import com.torlevex.pro.ui.account.LoginActivityMembersInjector;
import dagger.internal.Preconditions;

public final class LoginActivityInjectorImpl implements LoginActivityInjector {

    /**
     * Set once through initialize during construction; the repository is read from it on every
     * injection.
     */
    private AppComponent component;


    public static LoginActivityInjectorImplBuilder builder() {
        return new LoginActivityInjectorImplBuilder();
    }

    public static final class LoginActivityInjectorImplBuilder {
        private AppComponent component;


        /**
         * checkNotNull throws NullPointerException for null and otherwise returns the argument,
         * which is stored before the builder is returned for chaining.
         */
        public LoginActivityInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public LoginActivityInjector build() {
            // Names AppComponent in the error instead of failing later inside createPresenter.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new LoginActivityInjectorImpl(this);
        }

        private LoginActivityInjectorImplBuilder() {
        }
    }


    /**
     * Runs on each inject call, so every LoginActivity gets a separate presenter; a null
     * repository fails with NullPointerException first.
     */
    private LoginPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new LoginPresenter(repository);
    }

    private void initialize(LoginActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    private LoginActivity injectActivity(LoginActivity instance) {
        LoginActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        injectActivity(loginActivity);
    }

    private LoginActivityInjectorImpl(LoginActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
