/*
 * Supplies each WriteUserDataActivity with a new PersonalInfoPresenter. The builder must receive
 * an AppComponent before build(), which calls the private constructor, and initialize copies the
 * component in. inject goes through injectActivity, which gets the presenter from createPresenter
 * and passes it to WriteUserDataActivityMembersInjector, referenced by its fully qualified name
 * because it is not imported.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.account.PersonalInfoPresenter;
import com.torlevex.pro.ui.account.WriteUserDataActivity;
import dagger.internal.Preconditions;

public final class WriteUserDataActivityInjectorImpl implements WriteUserDataActivityInjector {

    /**
     * Set only in initialize; supplies the repository for every presenter.
     */
    private AppComponent component;


    public static WriteUserDataActivityInjectorImplBuilder builder() {
        return new WriteUserDataActivityInjectorImplBuilder();
    }

    public static final class WriteUserDataActivityInjectorImplBuilder {
        private AppComponent component;


        /**
         * Null throws NullPointerException immediately; returns the builder for chaining.
         */
        public WriteUserDataActivityInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * An unset component ends construction with IllegalStateException naming AppComponent.
         */
        public WriteUserDataActivityInjector build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new WriteUserDataActivityInjectorImpl(this);
        }

        private WriteUserDataActivityInjectorImplBuilder() {
        }
    }

    /**
     * Fetches and null-checks the repository on each call, so each activity gets a distinct
     * presenter.
     */
    private PersonalInfoPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new PersonalInfoPresenter(repository);
    }

    private void initialize(WriteUserDataActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    private WriteUserDataActivity injectActivity(WriteUserDataActivity instance) {
        com.torlevex.pro.ui.account.WriteUserDataActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(WriteUserDataActivity writeUserDataActivity) {
        injectActivity(writeUserDataActivity);
    }

    private WriteUserDataActivityInjectorImpl(WriteUserDataActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
