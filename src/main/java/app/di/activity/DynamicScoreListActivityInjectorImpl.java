/*
 * Attaches a new ScorePresenter to each DynamicScoreListActivity passed to inject. The presenter
 * is constructed from the RemoteApiGateway that the stored AppComponent returns, and
 * DynamicScoreListPresenterInjector places it on the activity. The component must be handed to the
 * builder before build(), because the instance has no other source for the repository.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.explore.presenter.ScorePresenter;
import com.torlevex.pro.ui.explore.dynamic.DynamicScoreListActivity;
import com.torlevex.pro.ui.explore.dynamic.DynamicScoreListPresenterInjector;
import dagger.internal.Preconditions;

public final class DynamicScoreListActivityInjectorImpl implements DynamicScoreListActivityInjector {
    /**
     * Written only by initialize in the constructor; holds the component that supplies the
     * repository.
     */
    private AppComponent component;

    public static DynamicScoreListActivityInjectorImplBuilder builder() {
        return new DynamicScoreListActivityInjectorImplBuilder();
    }

    public static final class DynamicScoreListActivityInjectorImplBuilder {
        private AppComponent component;


        public DynamicScoreListActivityInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * The only path to an instance, since the constructor is private; a missing component ends
         * here with IllegalStateException.
         */
        public DynamicScoreListActivityInjector build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DynamicScoreListActivityInjectorImpl(this);
        }

        private DynamicScoreListActivityInjectorImplBuilder() {
        }
    }

    /**
     * Looks up the repository on each call and rejects null with NullPointerException before
     * constructing ScorePresenter.
     */
    private ScorePresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new ScorePresenter(repository);
    }

    private void initialize(DynamicScoreListActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    private DynamicScoreListActivity injectActivity(DynamicScoreListActivity instance) {
        DynamicScoreListPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(DynamicScoreListActivity dynamicScoreListActivity) {
        injectActivity(dynamicScoreListActivity);
    }

    private DynamicScoreListActivityInjectorImpl(DynamicScoreListActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
