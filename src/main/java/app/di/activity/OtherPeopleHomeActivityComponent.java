/*
 * Wires a new SharePresenter into each OtherPeopleHomeActivity. builder() collects the
 * AppComponent and build checks that it was supplied. inject then asks the AppComponent for the
 * RemoteApiGateway, builds the presenter with it and passes the activity and presenter to the
 * static setter. The order must be builder, setComponent, build, then inject for each activity.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.common.SharePresenter;
import com.torlevex.pro.ui.OtherPeopleHomeActivity;
import com.torlevex.pro.ui.OtherPeopleHomePresenterBinder;
import dagger.internal.Preconditions;

/**
 * Gives each OtherPeopleHomeActivity a new SharePresenter, set through OtherPeopleHomePresenterBinder.setPresenter.
 */
public final class OtherPeopleHomeActivityComponent {
    /**
     * Fixed at construction and never reassigned. Every inject reads the gateway from it again.
     */
    private AppComponent component;


    /**
     * Each call returns an empty builder with no AppComponent set.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Stays null until setComponent is called, and build checks for that null.
         */
        private AppComponent component;


        public Builder setComponent(AppComponent component) {
            // Null is rejected immediately, so build only fails when this was skipped.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public OtherPeopleHomeActivityComponent build() {
            // Reports the unset AppComponent by name rather than failing at the first inject.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new OtherPeopleHomeActivityComponent(this);
        }

        private Builder() {
        }
    }

    /**
     * The gateway is fetched from the AppComponent on each call, not stored in this class.
     */
    private SharePresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        // Throws NullPointerException with this message when the component returns no repository.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new SharePresenter(repository);
    }

    /**
     * Each call creates a separate SharePresenter; none is shared between screens.
     */
    public void inject(OtherPeopleHomeActivity instance) {
        OtherPeopleHomePresenterBinder.setPresenter(instance, createPresenter());
    }

    /**
     * Copies the checked AppComponent out of the builder, so later calls on the builder don't
     * change this component.
     */
    private OtherPeopleHomeActivityComponent(Builder builder) {
        this.component = builder.component;
    }
}
