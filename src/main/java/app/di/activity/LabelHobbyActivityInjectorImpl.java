/*
 * Provides each LabelHobbyActivity with a new PersonalInfoPresenter on every inject call. The
 * builder must receive an AppComponent before build(); the resulting injector keeps that component
 * and asks it for a RemoteApiGateway whenever createPresenter runs, then
 * LabelHobbyActivityMembersInjector places the presenter on the activity.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.account.PersonalInfoPresenter;
import com.torlevex.pro.ui.account.LabelHobbyActivity;
import com.torlevex.pro.ui.account.LabelHobbyActivityMembersInjector;
import dagger.internal.Preconditions;

public final class LabelHobbyActivityInjectorImpl implements LabelHobbyActivityInjector {

    /**
     * Copied from the builder by initialize and not changed afterwards.
     */
    private AppComponent component;


    public static LabelHobbyActivityInjectorImplBuilder builder() {
        return new LabelHobbyActivityInjectorImplBuilder();
    }

    public static final class LabelHobbyActivityInjectorImplBuilder {
        private AppComponent component;


        public LabelHobbyActivityInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Stops construction with IllegalStateException when setComponent was never called, before
         * a null component could reach createPresenter.
         */
        public LabelHobbyActivityInjector build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new LabelHobbyActivityInjectorImpl(this);
        }

        /**
         * Private, so a builder is obtained only through builder().
         */
        private LabelHobbyActivityInjectorImplBuilder() {
        }
    }

    /**
     * A null repository from the component throws NullPointerException with this message;
     * otherwise each call yields a distinct presenter.
     */
    private PersonalInfoPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new PersonalInfoPresenter(repository);
    }

    private void initialize(LabelHobbyActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    private LabelHobbyActivity injectActivity(LabelHobbyActivity instance) {
        LabelHobbyActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(LabelHobbyActivity labelHobbyActivity) {
        injectActivity(labelHobbyActivity);
    }

    private LabelHobbyActivityInjectorImpl(LabelHobbyActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
