/*
 * Wires a new AskListPresenter into each PersonalMyCollectActivity. builder() collects the
 * AppComponent and build makes sure it was supplied. inject then takes the RemoteApiGateway from
 * the AppComponent, constructs the presenter and passes the activity and presenter to the static
 * injector. The order must be builder, setComponent, build, then inject once per activity
 * instance.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.common.AskListPresenter;
import com.torlevex.pro.ui.personal.PersonalMyCollectActivity;
import com.torlevex.pro.ui.personal.PersonalMyCollectActivityInjector;
import dagger.internal.Preconditions;

/**
 * Gives each PersonalMyCollectActivity a new AskListPresenter, set through PersonalMyCollectActivityInjector.injectPresenter.
 */
public final class PersonalMyCollectActivityComponent {
    /**
     * Assigned only in the constructor. Every inject reads the gateway from it afresh.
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
         * Null until setComponent runs, and build rejects that null.
         */
        private AppComponent component;


        public Builder setComponent(AppComponent component) {
            // Null is rejected immediately, so build only fails when this was skipped.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public PersonalMyCollectActivityComponent build() {
            // Reports the unset AppComponent by name rather than failing at the first inject.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new PersonalMyCollectActivityComponent(this);
        }

        private Builder() {
        }
    }

    /**
     * Looks up the gateway on every call instead of keeping it in a field.
     */
    private AskListPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        // Throws NullPointerException with this message when the component returns no repository.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new AskListPresenter(repository);
    }

    /**
     * Each call creates a separate AskListPresenter; none is shared between screens.
     */
    public void inject(PersonalMyCollectActivity instance) {
        PersonalMyCollectActivityInjector.injectPresenter(instance, createPresenter());
    }

    /**
     * Copies the AppComponent that build has already checked. Later calls on the builder don't
     * affect it.
     */
    private PersonalMyCollectActivityComponent(Builder builder) {
        this.component = builder.component;
    }
}
