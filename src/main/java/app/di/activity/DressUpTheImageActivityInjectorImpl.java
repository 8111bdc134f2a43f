/*
 * Builds presenters for DressUpTheImageActivity: each inject call creates a fresh SettingPresenter
 * from the AppComponent's RemoteApiGateway and stores it on the activity through
 * DressUpTheImageActivityMembersInjector. The AppComponent arrives through the builder, which must
 * receive it before build() is called; the private constructor then copies it in through
 * initialize.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.common.SettingPresenter;
import com.torlevex.pro.ui.personal.image.DressUpTheImageActivity;
import com.torlevex.pro.ui.personal.image.DressUpTheImageActivityMembersInjector;
import dagger.internal.Preconditions;

public final class DressUpTheImageActivityInjectorImpl implements DressUpTheImageActivityInjector {
    /**
     * The injector's only state, assigned once during construction and read on each injection.
     */
    private AppComponent component;

    public static DressUpTheImageActivityInjectorImplBuilder builder() {
        return new DressUpTheImageActivityInjectorImplBuilder();
    }

    public static final class DressUpTheImageActivityInjectorImplBuilder {
        private AppComponent component;


        public DressUpTheImageActivityInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Throws IllegalStateException naming AppComponent when setComponent was skipped, so the
         * failure surfaces at build time rather than on the first inject.
         */
        public DressUpTheImageActivityInjector build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DressUpTheImageActivityInjectorImpl(this);
        }

        private DressUpTheImageActivityInjectorImplBuilder() {
        }
    }

    /**
     * Asks the component for its repository each time; a null result throws NullPointerException
     * with the shown message instead of reaching SettingPresenter.
     */
    private SettingPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new SettingPresenter(repository);
    }

    private void initialize(DressUpTheImageActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    private DressUpTheImageActivity injectActivity(DressUpTheImageActivity instance) {
        DressUpTheImageActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(DressUpTheImageActivity dressUpTheImageActivity) {
        injectActivity(dressUpTheImageActivity);
    }

    private DressUpTheImageActivityInjectorImpl(DressUpTheImageActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
