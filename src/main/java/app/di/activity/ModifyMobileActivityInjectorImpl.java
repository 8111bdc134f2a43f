/*
 * Attaches a new ModifyMobilePresenter to each ModifyMobileActivity passed to inject. Setup is
 * builder(), then setComponent with an AppComponent, then build(), whose private constructor
 * copies the component through initialize. On injection, createPresenter asks that component for a
 * RemoteApiGateway, and ModifyMobileActivityMembersInjector stores the presenter on the activity.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.account.ModifyMobilePresenter;
import com.torlevex.pro.ui.personal.setting.ModifyMobileActivity;
import com.torlevex.pro.ui.personal.setting.ModifyMobileActivityMembersInjector;
import dagger.internal.Preconditions;

public final class ModifyMobileActivityInjectorImpl implements ModifyMobileActivityInjector {
    /**
     * Held for the injector's lifetime; assigned only by initialize.
     */
    private AppComponent component;


    public static ModifyMobileActivityInjectorImplBuilder builder() {
        return new ModifyMobileActivityInjectorImplBuilder();
    }

    public static final class ModifyMobileActivityInjectorImplBuilder {
        private AppComponent component;


        /**
         * A null argument throws NullPointerException immediately, so the check in build catches
         * only the case where this was never invoked.
         */
        public ModifyMobileActivityInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public ModifyMobileActivityInjector build() {
            // Reports the unset AppComponent by name rather than failing inside createPresenter.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ModifyMobileActivityInjectorImpl(this);
        }

        private ModifyMobileActivityInjectorImplBuilder() {
        }
    }

    /**
     * Each call yields a separate presenter; checkNotNull turns a null repository into a
     * NullPointerException carrying this message.
     */
    private ModifyMobilePresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new ModifyMobilePresenter(repository);
    }

    private void initialize(ModifyMobileActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    /**
     * Returns its argument; inject discards it.
     */
    private ModifyMobileActivity injectActivity(ModifyMobileActivity instance) {
        ModifyMobileActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(ModifyMobileActivity modifyMobileActivity) {
        injectActivity(modifyMobileActivity);
    }

    private ModifyMobileActivityInjectorImpl(ModifyMobileActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
