/*
 * Fills each ExploreAskDetailActivity with a new AskPresenter from the explore presenter package.
 * A caller configures the builder with an AppComponent and calls build(); inject afterwards
 * creates the presenter from that component's RemoteApiGateway and passes the activity and
 * presenter to ExploreAskDetailInjector.inject.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.explore.presenter.AskPresenter;
import com.torlevex.pro.ui.explore.ask.ExploreAskDetailActivity;
import com.torlevex.pro.ui.explore.ask.ExploreAskDetailInjector;
import dagger.internal.Preconditions;

public final class ExploreAskDetailActivityInjectorImpl implements ExploreAskDetailActivityInjector {

    /**
     * The component is the injector's only state and is fixed at construction.
     */
    private AppComponent component;


    public static ExploreAskDetailActivityInjectorImplBuilder builder() {
        return new ExploreAskDetailActivityInjectorImplBuilder();
    }

    public static final class ExploreAskDetailActivityInjectorImplBuilder {
        private AppComponent component;


        public ExploreAskDetailActivityInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Without a prior setComponent call the field is still null, and this throws
         * IllegalStateException naming AppComponent.
         */
        public ExploreAskDetailActivityInjector build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ExploreAskDetailActivityInjectorImpl(this);
        }

        /**
         * Private, so builders come only from builder().
         */
        private ExploreAskDetailActivityInjectorImplBuilder() {
        }
    }

    /**
     * Built anew on each call, so no presenter is reused between activities; the checkNotNull call
     * turns a null repository into a NullPointerException.
     */
    private AskPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new AskPresenter(repository);
    }

    private void initialize(ExploreAskDetailActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    private ExploreAskDetailActivity injectActivity(ExploreAskDetailActivity instance) {
        ExploreAskDetailInjector.inject(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(ExploreAskDetailActivity exploreAskDetailActivity) {
        injectActivity(exploreAskDetailActivity);
    }

    private ExploreAskDetailActivityInjectorImpl(ExploreAskDetailActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
