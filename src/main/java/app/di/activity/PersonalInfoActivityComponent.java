/*
 * Wires a new PropertyPresenter into each PersonalInfoActivity. builder() gathers the AppComponent
 * through its component method, and build confirms it was given. inject then reads the
 * RemoteApiGateway, constructs the presenter and hands the activity and presenter to the static
 * injector. The order must be builder, component, build, then inject for each activity.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.common.PropertyPresenter;
import com.torlevex.pro.ui.personal.PersonalInfoActivity;
import com.torlevex.pro.ui.personal.PersonalInfoActivityInjector;
import dagger.internal.Preconditions;

/**
 * Gives each PersonalInfoActivity a new PropertyPresenter, set through PersonalInfoActivityInjector.injectPresenter.
 */
public final class PersonalInfoActivityComponent {
    /**
     * Set once from the builder and never changed. Every inject asks it for the gateway again.
     */
    private AppComponent component;


    /**
     * Each call returns a new builder with no AppComponent set.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Null until the component method sets it, and build rejects that null.
         */
        private AppComponent component;


        public Builder component(AppComponent component) {
            // Null is rejected immediately, so build only fails when this was skipped.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public PersonalInfoActivityComponent build() {
            // Reports the unset AppComponent by name rather than failing at the first inject.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new PersonalInfoActivityComponent(this);
        }

        private Builder() {
        }
    }

    /**
     * The gateway is looked up on each call and not kept in this class.
     */
    private PropertyPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        // Throws NullPointerException with this message when the component returns no repository.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new PropertyPresenter(repository);
    }

    /**
     * Each call creates a separate PropertyPresenter; none is shared between screens.
     */
    public void inject(PersonalInfoActivity instance) {
        PersonalInfoActivityInjector.injectPresenter(instance, createPresenter());
    }

    /**
     * Takes the AppComponent that build has already checked. Later calls on the builder don't
     * change it.
     */
    private PersonalInfoActivityComponent(Builder builder) {
        this.component = builder.component;
    }
}
