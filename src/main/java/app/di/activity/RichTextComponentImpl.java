/*
 * Injects RichTextActivity. The builder takes an AppComponent and build() insists on it. The
 * constructor keeps it through initialize. Unlike the injector-class pattern used elsewhere,
 * inject hands a freshly built RichTextModule to PresenterBinder.bindPresenter, and that
 * RichTextModule is constructed from the AppComponent's repository on every call.
 */
package app.di.activity;

import app.di.component.AppComponent;
import app.core.lib.presenter.common.RichTextModule;
import com.torlevex.pro.ui.common.PresenterBinder;
import com.torlevex.pro.ui.common.RichTextActivity;

import dagger.internal.Preconditions;

public final class RichTextComponentImpl implements RichTextComponent {

    private AppComponent appComponent;

    private RichTextComponentImpl(RichTextComponentBuilder richTextComponentBuilder) {

        initialize(richTextComponentBuilder);
    }

    public static RichTextComponentBuilder builder() {
        return new RichTextComponentBuilder();
    }

    public static final class RichTextComponentBuilder {
        private AppComponent appComponent;

        private RichTextComponentBuilder() {
        }

        public RichTextComponent build() {
            // Missing AppComponent is reported here as IllegalStateException, the only validation
            // done at build time.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new RichTextComponentImpl(this);
        }

        public RichTextComponentBuilder appComponent(AppComponent appComponent) {
            // Null is rejected immediately with NullPointerException; the builder is returned so
            // calls can be chained into build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }


    private RichTextModule createPresenter() {
        // Despite the method name, the object bound is a RichTextModule; it receives a repository
        // fetched anew on each call, and null fails with NullPointerException and this message.
        return new RichTextModule(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final RichTextComponentBuilder richTextComponentBuilder) {
        this.appComponent = richTextComponentBuilder.appComponent;
    }

    @Override
    public void inject(RichTextActivity activity) {
        injectRichTextActivity(activity);
    }

    private RichTextActivity injectRichTextActivity(RichTextActivity instance) {
        PresenterBinder.bindPresenter(instance, createPresenter());
        return instance;
    }
}
