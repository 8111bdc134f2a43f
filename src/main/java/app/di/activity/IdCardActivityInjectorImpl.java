/*
 * Connects an AppComponent to IdCardActivity instances: builder() returns the builder,
 * setComponent records the component, and build() constructs the injector, whose initialize copies
 * it in. Each inject call goes through injectActivity, which asks createPresenter for a presenter
 * and stores it on the activity through IdCardActivityMembersInjector. The AskPresenter used here
 * comes from the common presenter package.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.common.AskPresenter;
import com.torlevex.pro.ui.personal.auth.IdCardActivity;
import com.torlevex.pro.ui.personal.auth.IdCardActivityMembersInjector;
import dagger.internal.Preconditions;

/**
 * Gives each IdCardActivity a new AskPresenter built on the component's repository.
 */
public final class IdCardActivityInjectorImpl implements IdCardActivityInjector {

    /**
     * Assigned once in initialize and read by createPresenter on every injection.
     */
    private AppComponent component;


    public static IdCardActivityInjectorImplBuilder builder() {
        return new IdCardActivityInjectorImplBuilder();
    }

    public static final class IdCardActivityInjectorImplBuilder {
        private AppComponent component;


        /**
         * Null is refused here with NullPointerException, so the builder field is null only when
         * this method was never called; returns the builder for chaining.
         */
        public IdCardActivityInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public IdCardActivityInjector build() {
            // Fails with the AppComponent name instead of a later NullPointerException in
            // createPresenter.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new IdCardActivityInjectorImpl(this);
        }

        private IdCardActivityInjectorImplBuilder() {
        }
    }

    private AskPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        // A null repository throws NullPointerException before AskPresenter is constructed.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new AskPresenter(repository);
    }

    private void initialize(IdCardActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    /**
     * Returns the same activity it received; inject discards that return value.
     */
    private IdCardActivity injectActivity(IdCardActivity instance) {
        IdCardActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    /**
     * Each call builds a fresh AskPresenter; none is shared.
     */
    @Override
    public void inject(IdCardActivity idCardActivity) {
        injectActivity(idCardActivity);
    }

    private IdCardActivityInjectorImpl(IdCardActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
