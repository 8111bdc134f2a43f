/*
 * Wires a new DynamicListPresenter into each ExploreDynamicFragment. builder() collects the
 * AppComponent and build checks that it was provided. inject then takes the RemoteApiGateway from
 * the AppComponent, builds the presenter with it and hands the fragment and presenter to the
 * static injector. The order must be builder, setComponent, build, then inject once for each
 * fragment instance.
 */
package app.inject.fragment;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.explore.presenter.DynamicListPresenter;
import com.torlevex.pro.ui.explore.dynamic.ExploreDynamicFragment;
import com.torlevex.pro.ui.explore.dynamic.ExploreDynamicFragmentPresenterInjector;
import dagger.internal.Preconditions;

/**
 * Gives each ExploreDynamicFragment a new DynamicListPresenter, set through ExploreDynamicFragmentPresenterInjector.injectPresenter.
 */
public final class ExploreDynamicFragmentComponent {
    /**
     * Fixed when the component is constructed and never reassigned. Each inject reads the gateway
     * from it afresh.
     */
    private AppComponent component;


    /**
     * Each call returns a new builder whose AppComponent is still unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Null until setComponent assigns it, and build rejects that null.
         */
        private AppComponent component;


        public Builder setComponent(AppComponent component) {
            // Null is rejected immediately, so build only fails when this was skipped.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public ExploreDynamicFragmentComponent build() {
            // Reports the unset AppComponent by name rather than failing at the first inject.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ExploreDynamicFragmentComponent(this);
        }

        private Builder() {
        }
    }

    /**
     * The gateway is fetched from the AppComponent on every call, since this component stores no
     * reference to it.
     */
    private DynamicListPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        // Throws NullPointerException with this message when the component returns no repository.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new DynamicListPresenter(repository);
    }

    /**
     * Each call creates a separate DynamicListPresenter; none is shared between screens.
     */
    public void inject(ExploreDynamicFragment instance) {
        ExploreDynamicFragmentPresenterInjector.injectPresenter(instance, createPresenter());
    }

    /**
     * Copies the AppComponent that build has already checked. Any later calls on the builder leave
     * this component unchanged.
     */
    private ExploreDynamicFragmentComponent(Builder builder) {
        this.component = builder.component;
    }
}
