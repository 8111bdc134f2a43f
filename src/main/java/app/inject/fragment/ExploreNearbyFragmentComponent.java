/*
 * Wires an ExploreNearbyFragment to its presenter. A caller takes a Builder, passes the
 * AppComponent to setComponent and then calls build; the component keeps that AppComponent as its
 * only state. Every later inject call asks it for a RemoteApiGateway and wraps that in a presenter
 * before handing it to the fragment. One built component can therefore serve any number of
 * fragments, and a fragment has no presenter until inject has run.
 */
package app.inject.fragment;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.explore.presenter.NearbyPresenter;
import com.torlevex.pro.ui.explore.nearby.ExploreNearbyFragment;
import com.torlevex.pro.ui.explore.nearby.ExploreNearbyFragmentInjector;
import dagger.internal.Preconditions;

/**
 * Gives each ExploreNearbyFragment a new NearbyPresenter, set through ExploreNearbyFragmentInjector.inject.
 */
public final class ExploreNearbyFragmentComponent {
    /**
     * Copied once from the Builder by the private constructor and never reassigned; build has
     * already ensured it is non-null.
     */
    private AppComponent component;


    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent component;


        public Builder setComponent(AppComponent component) {
            // Null is rejected immediately, so build only fails when this was skipped.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public ExploreNearbyFragmentComponent build() {
            // Reports the unset AppComponent by name rather than failing at the first inject.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ExploreNearbyFragmentComponent(this);
        }

        private Builder() {
        }
    }

    /**
     * The repository is requested again on each call rather than cached. Each presenter therefore
     * gets whatever AppComponent.getRepository returns at the moment of injection.
     */
    private NearbyPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        // Throws NullPointerException with this message when the component returns no repository.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new NearbyPresenter(repository);
    }

    /**
     * Each call creates a separate NearbyPresenter; none is shared between screens.
     */
    public void inject(ExploreNearbyFragment instance) {
        ExploreNearbyFragmentInjector.inject(instance, createPresenter());
    }

    private ExploreNearbyFragmentComponent(Builder builder) {
        this.component = builder.component;
    }
}
