/*
 * Connects an AppComponent to EduAuthActivity instances along one path: builder() yields the
 * builder, setComponent records the component, and build() checks it and constructs the injector,
 * whose initialize copies the component into its own field. Later inject calls pass through
 * injectActivity, which obtains a presenter from createPresenter and stores it on the activity
 * with EduAuthActivityMembersInjector.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.common.PlaceholderPresenter;
import com.torlevex.pro.ui.personal.auth.EduAuthActivity;
import com.torlevex.pro.ui.personal.auth.EduAuthActivityMembersInjector;
import dagger.internal.Preconditions;

/**
 * Gives each EduAuthActivity a new PlaceholderPresenter built on the component's repository.
 */
public final class EduAuthActivityInjectorImpl implements EduAuthActivityInjector {

    /**
     * Copied from the builder in initialize; read by createPresenter each time an activity is
     * injected.
     */
    private AppComponent component;


    public static EduAuthActivityInjectorImplBuilder builder() {
        return new EduAuthActivityInjectorImplBuilder();
    }

    public static final class EduAuthActivityInjectorImplBuilder {
        private AppComponent component;


        /**
         * Passing null throws NullPointerException at once, so the builder's field can only be
         * null if this method is never invoked.
         */
        public EduAuthActivityInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public EduAuthActivityInjector build() {
            // Names AppComponent in the error instead of failing later inside createPresenter.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new EduAuthActivityInjectorImpl(this);
        }

        private EduAuthActivityInjectorImplBuilder() {
        }
    }

    /**
     * Fetches the RemoteApiGateway from the component on each call; a null repository raises
     * NullPointerException with the given message, and no presenter is created.
     */
    private PlaceholderPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new PlaceholderPresenter(repository);
    }

    private void initialize(EduAuthActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    private EduAuthActivity injectActivity(EduAuthActivity instance) {
        EduAuthActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    /**
     * Each call builds a fresh PlaceholderPresenter; none is reused.
     */
    @Override
    public void inject(EduAuthActivity eduAuthActivity) {
        injectActivity(eduAuthActivity);
    }

    private EduAuthActivityInjectorImpl(EduAuthActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
