/*
 * Connects PersonalDynamicFragment to a DynamicPresenter. The Builder must receive the
 * AppComponent through setComponent before build, and the built component holds that AppComponent
 * as its one piece of state. Each inject call reads the RemoteApiGateway from it, builds a
 * presenter and passes it to PersonalDynamicFragmentInjector. A single component instance can
 * inject many fragments, and none of them shares a presenter with another.
 */
package app.inject.fragment;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.common.DynamicPresenter;
import com.torlevex.pro.ui.fragment.main.PersonalDynamicFragment;
import com.torlevex.pro.ui.fragment.main.PersonalDynamicFragmentInjector;
import dagger.internal.Preconditions;

/**
 * Gives each PersonalDynamicFragment a new DynamicPresenter, set through PersonalDynamicFragmentInjector.injectPresenter.
 */
public final class PersonalDynamicFragmentComponent {
    /**
     * Filled from the Builder at construction and left unchanged afterwards; build has already
     * checked that it is set.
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

        public PersonalDynamicFragmentComponent build() {
            // Reports the unset AppComponent by name rather than failing at the first inject.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new PersonalDynamicFragmentComponent(this);
        }

        private Builder() {
        }
    }

    /**
     * The gateway comes from the AppComponent at call time rather than at build time, so the
     * presenter gets whatever getRepository returns at that moment.
     */
    private DynamicPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        // Throws NullPointerException with this message when the component returns no repository.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new DynamicPresenter(repository);
    }

    /**
     * Each call creates a separate DynamicPresenter; none is shared between screens.
     */
    public void inject(PersonalDynamicFragment instance) {
        PersonalDynamicFragmentInjector.injectPresenter(instance, createPresenter());
    }

    private PersonalDynamicFragmentComponent(Builder builder) {
        this.component = builder.component;
    }
}
