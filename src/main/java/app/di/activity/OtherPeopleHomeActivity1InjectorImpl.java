/*
 * Gives each OtherPeopleHomeActivity1 a new SharePresenter. An AppComponent set on the builder is
 * verified by build() and copied into the injector; inject then calls injectActivity, which
 * creates the presenter from the component's RemoteApiGateway and stores it with
 * ProfilePresenterBinder.setPresenter.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.common.SharePresenter;
import com.torlevex.pro.ui.OtherPeopleHomeActivity1;
import com.torlevex.pro.ui.ProfilePresenterBinder;
import dagger.internal.Preconditions;

public final class OtherPeopleHomeActivity1InjectorImpl implements OtherPeopleHomeActivity1Injector {
    /**
     * Copied from the builder once; createPresenter reads it on every injection.
     */
    private AppComponent component;


    public static OtherPeopleHomeActivity1InjectorImplBuilder builder() {
        return new OtherPeopleHomeActivity1InjectorImplBuilder();
    }

    public static final class OtherPeopleHomeActivity1InjectorImplBuilder {
        private AppComponent component;


        /**
         * checkNotNull throws NullPointerException on null and otherwise returns the same
         * reference, which is stored.
         */
        public OtherPeopleHomeActivity1InjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Throws IllegalStateException naming AppComponent if the component was never set.
         */
        public OtherPeopleHomeActivity1Injector build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new OtherPeopleHomeActivity1InjectorImpl(this);
        }

        private OtherPeopleHomeActivity1InjectorImplBuilder() {
        }
    }

    /**
     * A new SharePresenter on each call; a null repository fails with NullPointerException before
     * construction.
     */
    private SharePresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new SharePresenter(repository);
    }

    private void initialize(OtherPeopleHomeActivity1InjectorImplBuilder builder) {
        this.component = builder.component;
    }

    private OtherPeopleHomeActivity1 injectActivity(OtherPeopleHomeActivity1 instance) {
        ProfilePresenterBinder.setPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(OtherPeopleHomeActivity1 otherPeopleHomeActivity1) {
        injectActivity(otherPeopleHomeActivity1);
    }

    private OtherPeopleHomeActivity1InjectorImpl(OtherPeopleHomeActivity1InjectorImplBuilder builder) {
        initialize(builder);
    }
}
