/*
 * Supplies HomeFragment with its presenter in a fixed order: builder, then setComponent with the
 * AppComponent, then build, then inject once per fragment. The AppComponent stored at build time
 * is the only shared state. Each inject pulls the RemoteApiGateway from it, builds a presenter
 * around it and passes both to HomeFragmentInjector. Until inject has run, the fragment has no
 * presenter.
 */
package app.inject.fragment;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.home.HomePresenter;
import com.torlevex.pro.ui.fragment.main.HomeFragment;
import com.torlevex.pro.ui.fragment.main.HomeFragmentInjector;
import dagger.internal.Preconditions;

/**
 * Gives each HomeFragment a new HomePresenter, set through HomeFragmentInjector.injectPresenter.
 */
public final class HomeFragmentComponent {
    /**
     * Set once from the Builder in the private constructor; it is non-null because build refuses
     * to run without it.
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

        public HomeFragmentComponent build() {
            // Reports the unset AppComponent by name rather than failing at the first inject.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new HomeFragmentComponent(this);
        }

        private Builder() {
        }
    }

    /**
     * No caching: the gateway is looked up on every injection, so a later inject sees the
     * AppComponent's current answer.
     */
    private HomePresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        // Throws NullPointerException with this message when the component returns no repository.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new HomePresenter(repository);
    }

    /**
     * Each call creates a separate HomePresenter; none is shared between screens.
     */
    public void inject(HomeFragment instance) {
        HomeFragmentInjector.injectPresenter(instance, createPresenter());
    }

    private HomeFragmentComponent(Builder builder) {
        this.component = builder.component;
    }
}
