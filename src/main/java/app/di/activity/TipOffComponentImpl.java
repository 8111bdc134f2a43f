/*
 * Holds just the AppComponent, copied from its builder during construction via initialize. build()
 * refuses to create a component until the builder has one. Each inject call first builds a
 * presenter from the AppComponent's repository and only then hands it to the activity's injector,
 * so a failed repository lookup leaves the activity untouched.
 */
package app.di.activity;

import app.di.component.AppComponent;
import app.explore.presenter.TextPresenter;
import com.torlevex.pro.ui.explore.nearby.TipOffActivity;
import com.torlevex.pro.ui.explore.nearby.TipOffActivityInjector;

import dagger.internal.Preconditions;

/**
 * Per-screen component that injects a TextPresenter into TipOffActivity through TipOffActivityInjector.inject.
 */
public final class TipOffComponentImpl implements TipOffComponent {

    private AppComponent appComponent;

    private TipOffComponentImpl(TipOffComponentBuilder tipOffComponentBuilder) {

        initialize(tipOffComponentBuilder);
    }

    public static TipOffComponentBuilder builder() {
        return new TipOffComponentBuilder();
    }

    public static final class TipOffComponentBuilder {
        private AppComponent appComponent;

        private TipOffComponentBuilder() {
        }

        public TipOffComponent build() {
            // IllegalStateException here is the only build-time check; everything else is resolved
            // lazily during inject.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new TipOffComponentImpl(this);
        }

        public TipOffComponentBuilder appComponent(AppComponent appComponent) {
            // Null throws NullPointerException at once, keeping the build() null check meaningful
            // only for a never-called setter.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private TextPresenter createPresenter() {
        // A null repository is turned into NullPointerException with this message; otherwise a new
        // presenter is made per call.
        return new TextPresenter(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final TipOffComponentBuilder tipOffComponentBuilder) {
        this.appComponent = tipOffComponentBuilder.appComponent;
    }

    @Override
    public void inject(TipOffActivity activity) {
        injectTipOffActivity(activity);
    }

    private TipOffActivity injectTipOffActivity(TipOffActivity instance) {
        TipOffActivityInjector.inject(instance, createPresenter());
        return instance;
    }
}
