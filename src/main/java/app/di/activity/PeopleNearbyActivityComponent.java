/*
 * Wires a new MapUserPresenter into each PeopleNearbyActivity. builder() gathers the AppComponent
 * and build confirms that it is present. inject then takes the RemoteApiGateway from it,
 * constructs the presenter and hands the activity and presenter to the static injector. The order
 * must be builder, setComponent, build, then inject for each activity.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.explore.presenter.MapUserPresenter;
import com.torlevex.pro.ui.explore.nearby.PeopleNearbyActivity;
import com.torlevex.pro.ui.explore.nearby.PeopleNearbyActivityInjector;
import dagger.internal.Preconditions;

/**
 * Gives each PeopleNearbyActivity a new MapUserPresenter, set through PeopleNearbyActivityInjector.inject.
 */
public final class PeopleNearbyActivityComponent {
    /**
     * Assigned once in the constructor and never changed. Each inject reads the gateway from it
     * again.
     */
    private AppComponent component;


    /**
     * Each call returns a fresh builder with no AppComponent set.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Null until setComponent runs, and build rejects that null.
         */
        private AppComponent component;


        public Builder setComponent(AppComponent component) {
            // Null is rejected immediately, so build only fails when this was skipped.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public PeopleNearbyActivityComponent build() {
            // Reports the unset AppComponent by name rather than failing at the first inject.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new PeopleNearbyActivityComponent(this);
        }

        private Builder() {
        }
    }

    /**
     * The gateway comes from the AppComponent on each call, since this class doesn't keep it.
     */
    private MapUserPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        // Throws NullPointerException with this message when the component returns no repository.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new MapUserPresenter(repository);
    }

    /**
     * Each call creates a separate MapUserPresenter; none is shared between screens.
     */
    public void inject(PeopleNearbyActivity instance) {
        PeopleNearbyActivityInjector.inject(instance, createPresenter());
    }

    /**
     * Copies the already checked AppComponent, so changes to the builder afterwards have no effect
     * here.
     */
    private PeopleNearbyActivityComponent(Builder builder) {
        this.component = builder.component;
    }
}
