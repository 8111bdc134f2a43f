/*
 * Wires ChatSettingActivity to the app-wide graph. The nested builder must receive an AppComponent
 * before build(), and the constructor copies it into the only field via initialize. Every inject
 * call asks that AppComponent for its repository again and constructs a new presenter from it, so
 * injections share nothing but the AppComponent.
 */
package app.di.activity;

import app.di.component.AppComponent;
import app.explore.presenter.FeedbackPresenter;
import com.torlevex.pro.ui.explore.nearby.ChatSettingActivity;
import com.torlevex.pro.ui.explore.nearby.ChatSettingActivityInjector;

import dagger.internal.Preconditions;

/**
 * Per-screen component that injects a FeedbackPresenter into ChatSettingActivity through ChatSettingActivityInjector.inject.
 */
public final class ChatSettingComponentImpl implements ChatSettingComponent {

    private AppComponent appComponent;

    private ChatSettingComponentImpl(ChatSettingComponentBuilder chatSettingComponentBuilder) {

        initialize(chatSettingComponentBuilder);
    }

    public static ChatSettingComponentBuilder builder() {
        return new ChatSettingComponentBuilder();
    }

    public static final class ChatSettingComponentBuilder {
        private AppComponent appComponent;

        private ChatSettingComponentBuilder() {
        }

        public ChatSettingComponent build() {
            // Guards the one required dependency. Without it, build() throws IllegalStateException
            // naming AppComponent rather than returning a component that would fail on first
            // inject.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ChatSettingComponentImpl(this);
        }

        public ChatSettingComponentBuilder appComponent(AppComponent appComponent) {
            // A null argument is rejected at once with NullPointerException, and the builder is
            // returned for chaining.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }


    private FeedbackPresenter createPresenter() {
        // The repository passes through checkNotNull, so an AppComponent returning null makes
        // injection fail with NullPointerException carrying this message instead of creating a
        // presenter with no repository.
        return new FeedbackPresenter(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final ChatSettingComponentBuilder chatSettingComponentBuilder) {
        this.appComponent = chatSettingComponentBuilder.appComponent;
    }

    @Override
    public void inject(ChatSettingActivity activity) {
        injectChatSettingActivity(activity);
    }

    private ChatSettingActivity injectChatSettingActivity(ChatSettingActivity instance) {
        ChatSettingActivityInjector.inject(instance, createPresenter());
        return instance;
    }
}
