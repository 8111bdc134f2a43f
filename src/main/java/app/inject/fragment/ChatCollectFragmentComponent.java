/*
 * Wires a new ChatCollectFragmentModule into each ChatCollectFragment. builder() collects the
 * AppComponent and build checks that it was provided. inject then reads the RemoteApiGateway from
 * it, constructs the presenter with that gateway and hands the fragment and presenter to the
 * static injector. The order must be builder, setComponent, build, then inject once for each
 * fragment instance.
 */
package app.inject.fragment;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.core.mvp.presenter.chat.ChatCollectFragmentModule;
import com.torlevex.pro.ui.chat.collect.ChatCollectFragment;
import com.torlevex.pro.ui.chat.collect.ChatCollectFragmentInjector;
import dagger.internal.Preconditions;

/**
 * Gives each ChatCollectFragment a new ChatCollectFragmentModule, set through ChatCollectFragmentInjector.injectPresenter.
 */
public final class ChatCollectFragmentComponent {
    /**
     * Fixed once in the constructor. Every inject reads the gateway from it again.
     */
    private AppComponent component;


    /**
     * Each call returns a fresh builder whose AppComponent is still unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Null until setComponent assigns it, and build rejects that null.
         */
        private AppComponent component;


        public Builder setComponent(AppComponent component) {
            // Null is rejected immediately, so build only fails when this was skipped.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public ChatCollectFragmentComponent build() {
            // Reports the unset AppComponent by name rather than failing at the first inject.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ChatCollectFragmentComponent(this);
        }

        private Builder() {
        }
    }

    /**
     * Looks up the gateway on every call instead of caching it in this component.
     */
    private ChatCollectFragmentModule createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        // Throws NullPointerException with this message when the component returns no repository.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new ChatCollectFragmentModule(repository);
    }

    /**
     * Each call creates a separate ChatCollectFragmentModule; none is shared between screens.
     */
    public void inject(ChatCollectFragment instance) {
        ChatCollectFragmentInjector.injectPresenter(instance, createPresenter());
    }

    /**
     * Copies the AppComponent that build has already checked. Later calls on the builder don't
     * change it.
     */
    private ChatCollectFragmentComponent(Builder builder) {
        this.component = builder.component;
    }
}
