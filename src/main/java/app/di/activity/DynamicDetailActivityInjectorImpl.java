/*
 * Gives each DynamicDetailActivity its own ExploreDynamicPresenter. Setup runs builder(),
 * setComponent and build(); build refuses to go on without an AppComponent, and the private
 * constructor stores it through initialize. Each inject call then goes through injectActivity,
 * createPresenter and DynamicDetailPresenterInjector.injectPresenter, pulling the RemoteApiGateway
 * from the stored component.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.explore.presenter.ExploreDynamicPresenter;
import com.torlevex.pro.ui.explore.dynamic.DynamicDetailActivity;
import com.torlevex.pro.ui.explore.dynamic.DynamicDetailPresenterInjector;
import dagger.internal.Preconditions;

public final class DynamicDetailActivityInjectorImpl implements DynamicDetailActivityInjector {

    private AppComponent component;


    public static DynamicDetailActivityInjectorImplBuilder builder() {
        return new DynamicDetailActivityInjectorImplBuilder();
    }

    public static final class DynamicDetailActivityInjectorImplBuilder {
        private AppComponent component;


        public DynamicDetailActivityInjectorImplBuilder setComponent(AppComponent component) {
            // checkNotNull makes a null argument fail at once with NullPointerException; otherwise
            // it returns the same reference that was passed in.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public DynamicDetailActivityInjector build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DynamicDetailActivityInjectorImpl(this);
        }

        private DynamicDetailActivityInjectorImplBuilder() {
        }
    }

    private ExploreDynamicPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new ExploreDynamicPresenter(repository);
    }

    private void initialize(DynamicDetailActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    /**
     * Returns the same instance it received; inject ignores the return value.
     */
    private DynamicDetailActivity injectActivity(DynamicDetailActivity instance) {
        DynamicDetailPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(DynamicDetailActivity dynamicDetailActivity) {
        injectActivity(dynamicDetailActivity);
    }

    private DynamicDetailActivityInjectorImpl(DynamicDetailActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
