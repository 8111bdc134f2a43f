/*
 * Hands each CompanyPersonalActivity a new PersonalInfoPresenter backed by the RemoteApiGateway of
 * an AppComponent. A caller gets a builder from builder(), passes the component to setComponent
 * and calls build(), which returns the injector typed as CompanyPersonalComponent. inject
 * delegates to injectActivity, which builds the presenter through createPresenter and passes it to
 * CompanyPersonalActivityInjector.injectPresenter.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.account.PersonalInfoPresenter;
import com.torlevex.pro.ui.account.CompanyPersonalActivity;
import com.torlevex.pro.ui.account.CompanyPersonalActivityInjector;
import dagger.internal.Preconditions;

public final class CompanyPersonalActivityInjectorImpl implements CompanyPersonalComponent {
    /**
     * Set once by initialize from the builder; createPresenter reads it on every injection.
     */
    private AppComponent component;


    public static CompanyPersonalActivityInjectorImplBuilder builder() {
        return new CompanyPersonalActivityInjectorImplBuilder();
    }

    public static final class CompanyPersonalActivityInjectorImplBuilder {
        private AppComponent component;


        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null component is
         * refused here and the builder field stays null only when this method is never called.
         */
        public CompanyPersonalActivityInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public CompanyPersonalComponent build() {
            // Reports the unset AppComponent by name instead of failing later inside
            // createPresenter.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new CompanyPersonalActivityInjectorImpl(this);
        }

        private CompanyPersonalActivityInjectorImplBuilder() {
        }
    }

    /**
     * A new presenter is made on each call, so no two activities get the same one; the repository
     * is checked for null before the constructor runs.
     */
    private PersonalInfoPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new PersonalInfoPresenter(repository);
    }

    private void initialize(CompanyPersonalActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    private CompanyPersonalActivity injectActivity(CompanyPersonalActivity instance) {
        CompanyPersonalActivityInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(CompanyPersonalActivity companyPersonalActivity) {
        injectActivity(companyPersonalActivity);
    }

    private CompanyPersonalActivityInjectorImpl(CompanyPersonalActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
