/*
 * Wires a new ChatMessageFragmentModule into each ChatMessageFragment. builder() gathers the
 * AppComponent and build confirms that it was given. inject then asks it for the RemoteApiGateway,
 * builds the presenter with it and passes the fragment and presenter to PresenterInjector. The
 * order must be builder, setComponent, build, then inject once per fragment.
 */
package app.inject.fragment;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.frame.core.presenter.chat.ChatMessageFragmentModule;
import com.torlevex.pro.ui.chat.msg.ChatMessageFragment;
import com.torlevex.pro.ui.chat.msg.PresenterInjector;
import dagger.internal.Preconditions;

/**
 * Gives each ChatMessageFragment a new ChatMessageFragmentModule, set through PresenterInjector.inject.
 */
public final class ChatMessageFragmentComponent {
    /**
     * Set only in the constructor. Each inject asks it for the gateway again.
     */
    private AppComponent component;


    /**
     * Each call returns a new builder with no AppComponent set.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Null until setComponent is called, and build rejects that null.
         */
        private AppComponent component;


        public Builder setComponent(AppComponent component) {
            // Null is rejected immediately, so build only fails when this was skipped.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public ChatMessageFragmentComponent build() {
            // Reports the unset AppComponent by name rather than failing at the first inject.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ChatMessageFragmentComponent(this);
        }

        private Builder() {
        }
    }

    /**
     * Fetches the gateway on each call, so this component keeps no reference to it.
     */
    private ChatMessageFragmentModule createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        // Throws NullPointerException with this message when the component returns no repository.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new ChatMessageFragmentModule(repository);
    }

    /**
     * Each call creates a separate ChatMessageFragmentModule; none is shared between screens.
     */
    public void inject(ChatMessageFragment instance) {
        PresenterInjector.inject(instance, createPresenter());
    }

    /**
     * Copies the checked AppComponent out of the builder, so later builder calls have no effect
     * here.
     */
    private ChatMessageFragmentComponent(Builder builder) {
        this.component = builder.component;
    }
}
