/*
 * Provides SendAskDynamicActivity with a PropertyPresenter. SendAskDynamicComponentBuilder
 * collects an AppComponent and build() rejects a builder without one. The constructor copies that
 * reference via initialize. Each inject call builds a new PropertyPresenter over the
 * AppComponent's repository and passes it to SendAskDynamicActivityInjector.inject. The
 * AppComponent is the only shared state.
 */
package app.di.activity;

import app.di.component.AppComponent;
import app.explore.presenter.PropertyPresenter;
import com.torlevex.pro.ui.explore.ask.SendAskDynamicActivity;
import com.torlevex.pro.ui.explore.ask.SendAskDynamicActivityInjector;

import dagger.internal.Preconditions;

public final class SendAskDynamicComponentImpl implements SendAskDynamicComponent {

    private AppComponent appComponent;

    private SendAskDynamicComponentImpl(SendAskDynamicComponentBuilder sendAskDynamicComponentBuilder) {

        initialize(sendAskDynamicComponentBuilder);
    }

    public static SendAskDynamicComponentBuilder builder() {
        return new SendAskDynamicComponentBuilder();
    }

    public static final class SendAskDynamicComponentBuilder {
        private AppComponent appComponent;

        private SendAskDynamicComponentBuilder() {
        }

        public SendAskDynamicComponent build() {
            // Fails with IllegalStateException naming AppComponent, so a half-configured builder
            // never produces a component.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SendAskDynamicComponentImpl(this);
        }

        public SendAskDynamicComponentBuilder appComponent(AppComponent appComponent) {
            // A null AppComponent throws NullPointerException here, not later during injection.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }


    private PropertyPresenter createPresenter() {
        // A new presenter and a new repository request on every injection. If getRepository()
        // returns null, NullPointerException with this message is thrown and the activity is left
        // untouched.
        return new PropertyPresenter(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final SendAskDynamicComponentBuilder sendAskDynamicComponentBuilder) {
        this.appComponent = sendAskDynamicComponentBuilder.appComponent;
    }

    @Override
    public void inject(SendAskDynamicActivity sendAskDynamicActivity) {
        injectSendAskDynamicActivity(sendAskDynamicActivity);
    }

    private SendAskDynamicActivity injectSendAskDynamicActivity(SendAskDynamicActivity instance) {
        // The presenter is created before the injector call, so a failure in createPresenter
        // leaves the instance without a presenter.
        SendAskDynamicActivityInjector.inject(instance, createPresenter());
        return instance;
    }
}
