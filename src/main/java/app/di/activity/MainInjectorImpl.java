/*
 * Creates an injector for Main through a builder that demands an AppComponent; the resulting
 * object keeps no fields, and its inject method does nothing to the activity.
 */
package app.di.activity;

import app.di.component.AppComponent;
import com.torlevex.pro.ui.Main;
import dagger.internal.Preconditions;

public final class MainInjectorImpl implements MainInjector {

    public static MainInjectorImplBuilder builder() {
        return new MainInjectorImplBuilder();
    }

    public static final class MainInjectorImplBuilder {
        private AppComponent component;

        /**
         * Rejects null with NullPointerException.
         */
        public MainInjectorImplBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Throws IllegalStateException naming AppComponent when setComponent was not called first.
         */
        public MainInjector build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MainInjectorImpl(this);
        }

        private MainInjectorImplBuilder() {
        }
    }

    private MainInjectorImpl(MainInjectorImplBuilder builder) {
    }

    @Override
    public void inject(Main activity) {
    }
}
