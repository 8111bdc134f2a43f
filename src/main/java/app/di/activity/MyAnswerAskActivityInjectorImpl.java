/*
 * Gives each MyAnswerAskActivity a new MyAnswerPresenter. The builder must be given an
 * AppComponent before build(); the injector then keeps it and, on each inject call, asks it for a
 * RemoteApiGateway to build the presenter that MyAnswerAskActivityMembersInjector sets on the
 * activity.
 */
package app.di.activity;

import app.remote.RemoteApiGateway;
import app.di.component.AppComponent;
import app.presenter.common.MyAnswerPresenter;
import com.torlevex.pro.ui.personal.MyAnswerAskActivity;
import com.torlevex.pro.ui.personal.MyAnswerAskActivityMembersInjector;
import dagger.internal.Preconditions;

public final class MyAnswerAskActivityInjectorImpl implements MyAnswerAskActivityInjector {
    /**
     * Assigned once from the builder during construction.
     */
    private AppComponent component;

    public static MyAnswerAskActivityInjectorImplBuilder builder() {
        return new MyAnswerAskActivityInjectorImplBuilder();
    }

    public static final class MyAnswerAskActivityInjectorImplBuilder {
        private AppComponent component;

        /**
         * Refuses null with NullPointerException and returns the builder so calls can be chained.
         */
        public MyAnswerAskActivityInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * The only way to construct the injector; an unset component stops here with
         * IllegalStateException naming AppComponent.
         */
        public MyAnswerAskActivityInjector build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MyAnswerAskActivityInjectorImpl(this);
        }

        private MyAnswerAskActivityInjectorImplBuilder() {
        }
    }

    /**
     * The repository is fetched and null-checked on each call, so a null from the component fails
     * here rather than inside MyAnswerPresenter.
     */
    private MyAnswerPresenter createPresenter() {
        RemoteApiGateway repository = component.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return new MyAnswerPresenter(repository);
    }

    private void initialize(MyAnswerAskActivityInjectorImplBuilder builder) {
        this.component = builder.component;
    }

    private MyAnswerAskActivity injectActivity(MyAnswerAskActivity instance) {
        MyAnswerAskActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(MyAnswerAskActivity myAnswerAskActivity) {
        injectActivity(myAnswerAskActivity);
    }

    private MyAnswerAskActivityInjectorImpl(MyAnswerAskActivityInjectorImplBuilder builder) {
        initialize(builder);
    }
}
