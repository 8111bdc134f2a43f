/*
 * Builds via a nested builder that must receive an AppComponent; build() throws when it is absent,
 * and the constructor copies it into the sole field through initialize. inject delegates to a
 * private helper that creates the presenter over the AppComponent's repository and returns the
 * same activity instance after injection.
 */
package app.di.activity;

import app.di.component.AppComponent;
import app.presenter.common.TitlesPresenter;
import com.torlevex.pro.ui.account.TitlesActivity;
import com.torlevex.pro.ui.account.TitlesActivityInjector;

import dagger.internal.Preconditions;

/**
 * Per-screen component that hands a TitlesPresenter to TitlesActivity through injectPresenter.
 */
public final class TitlesComponentImpl implements TitlesComponent {

    private AppComponent appComponent;

    private TitlesComponentImpl(TitlesComponentBuilder titlesComponentBuilder) {

        initialize(titlesComponentBuilder);
    }

    public static TitlesComponentBuilder builder() {
        return new TitlesComponentBuilder();
    }

    public static final class TitlesComponentBuilder {
        private AppComponent appComponent;

        private TitlesComponentBuilder() {
        }

        public TitlesComponent build() {
            // Enforces the builder precondition with IllegalStateException naming AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new TitlesComponentImpl(this);
        }

        public TitlesComponentBuilder appComponent(AppComponent appComponent) {
            // Rejects null immediately with NullPointerException; repeated calls simply replace
            // the stored AppComponent.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }


    private TitlesPresenter createPresenter() {
        // Each call requests the repository again and makes a new presenter; a null repository
        // throws NullPointerException with this message.
        return new TitlesPresenter(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final TitlesComponentBuilder titlesComponentBuilder) {
        this.appComponent = titlesComponentBuilder.appComponent;
    }

    @Override
    public void inject(TitlesActivity activity) {
        injectTitlesActivity(activity);
    }

    private TitlesActivity injectTitlesActivity(TitlesActivity instance) {
        TitlesActivityInjector.injectPresenter(instance, createPresenter());
        return instance;
    }
}
