/*
 * Provides PersonalFragment with a ProfilePresenter. The required call order is builder,
 * setComponent with a non-null AppComponent, build, and then inject for each fragment. The stored
 * AppComponent is the only state the component keeps. On every inject it is asked for the
 * RemoteApiGateway that the new presenter is built on.
 */
package app.inject.fragment;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.common.ProfilePresenter;
import com.torlevex.pro.ui.fragment.main.PersonalFragment;
import com.torlevex.pro.ui.fragment.main.PersonalFragmentInjector;
import dagger.internal.Preconditions;

/**
 * Gives each PersonalFragment a new ProfilePresenter, set through PersonalFragmentInjector.injectPresenter.
 */
public final class PersonalFragmentComponent {
    /**
     * Taken from the Builder exactly once and never changed; build ensures it is not null.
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

        public PersonalFragmentComponent build() {
            // Reports the unset AppComponent by name rather than failing at the first inject.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new PersonalFragmentComponent(this);
        }

        private Builder() {
        }
    }

    /**
     * The repository is fetched from the AppComponent on each call instead of once, so every
     * presenter reflects getRepository at injection time.
     */
    private ProfilePresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        // Throws NullPointerException with this message when the component returns no repository.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new ProfilePresenter(repository);
    }

    /**
     * Each call creates a separate ProfilePresenter; none is shared between screens.
     */
    public void inject(PersonalFragment instance) {
        PersonalFragmentInjector.injectPresenter(instance, createPresenter());
    }

    private PersonalFragmentComponent(Builder builder) {
        this.component = builder.component;
    }
}
