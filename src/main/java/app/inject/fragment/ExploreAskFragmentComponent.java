/*
 * Wires a new IndustryPresenter into each ExploreAskFragment. builder() collects the AppComponent
 * and build confirms that it was supplied. inject then reads the RemoteApiGateway from it,
 * constructs the presenter and passes the fragment and presenter to the static injector. The order
 * must be builder, setComponent, build, then inject for each fragment instance.
 */
package app.inject.fragment;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.explore.presenter.IndustryPresenter;
import com.torlevex.pro.ui.explore.ask.ExploreAskFragment;
import com.torlevex.pro.ui.explore.ask.ExploreAskFragmentInjector;
import dagger.internal.Preconditions;

/**
 * Gives each ExploreAskFragment a new IndustryPresenter, set through ExploreAskFragmentInjector.inject.
 */
public final class ExploreAskFragmentComponent {
    /**
     * Assigned once in the constructor. Every inject reads the gateway from it again.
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

        public ExploreAskFragmentComponent build() {
            // Reports the unset AppComponent by name rather than failing at the first inject.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ExploreAskFragmentComponent(this);
        }

        private Builder() {
        }
    }

    /**
     * The gateway is looked up on every call and not kept in this class.
     */
    private IndustryPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        // Throws NullPointerException with this message when the component returns no repository.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new IndustryPresenter(repository);
    }

    /**
     * Each call creates a separate IndustryPresenter; none is shared between screens.
     */
    public void inject(ExploreAskFragment instance) {
        ExploreAskFragmentInjector.inject(instance, createPresenter());
    }

    /**
     * Takes the AppComponent that build has already checked. Later calls on the builder don't
     * reach this component.
     */
    private ExploreAskFragmentComponent(Builder builder) {
        this.component = builder.component;
    }
}
