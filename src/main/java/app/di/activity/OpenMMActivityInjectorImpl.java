/*
 * Supplies each OpenMMActivity with a new PersonalInfoPresenter built from the RemoteApiGateway of
 * a stored AppComponent. The component enters through the builder's setComponent, is checked in
 * build(), and is copied into the injector by initialize; inject then routes through
 * injectActivity and OpenMMActivityMembersInjector.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.account.PersonalInfoPresenter;
import com.torlevex.pro.ui.account.OpenMMActivity;
import com.torlevex.pro.ui.account.OpenMMActivityMembersInjector;
import dagger.internal.Preconditions;

public final class OpenMMActivityInjectorImpl implements OpenMMActivityInjector {

    /**
     * The injector's only state; never reassigned after construction.
     */
    private AppComponent component;


    public static OpenMMActivityInjectorImplBuilder builder() {
        return new OpenMMActivityInjectorImplBuilder();
    }

    public static final class OpenMMActivityInjectorImplBuilder {
        private AppComponent component;


        /**
         * Null throws NullPointerException here, before it could reach the builder's field.
         */
        public OpenMMActivityInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * IllegalStateException naming AppComponent is thrown when setComponent was not called.
         */
        public OpenMMActivityInjector build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new OpenMMActivityInjectorImpl(this);
        }

        private OpenMMActivityInjectorImplBuilder() {
        }
    }

    /**
     * Runs once per inject call, producing a separate presenter each time after rejecting a null
     * repository.
     */
    private PersonalInfoPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new PersonalInfoPresenter(repository);
    }

    private void initialize(OpenMMActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    private OpenMMActivity injectActivity(OpenMMActivity instance) {
        OpenMMActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(OpenMMActivity openMMActivity) {
        injectActivity(openMMActivity);
    }

    private OpenMMActivityInjectorImpl(OpenMMActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
