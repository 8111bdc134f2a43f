/*
 * Binds WriteUserDataActivity's views from a source view and routes debounced clicks on four text
 * rows and the commit button to the activity's methods. The constructor looks up each required
 * view by id, casts it, stores it on the activity, and keeps each clickable one in a field so
 * unbind can detach its listener. unbind works once: it clears the activity's view fields, removes
 * the five listeners, then hands over to the base unbind, and a second call throws.
 */
package com.torlevex.pro.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class WriteUserDataActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which checks it to reject a second call.
     */
    private WriteUserDataActivity target;

    /**
     * Only the views that get click listeners are kept, so unbind can remove them; the four
     * EditTexts get none and are not stored here.
     */
    private View industryView;
    private View titleView;
    private View labelView;
    private View hobbyView;
    private View commitView;

    public WriteUserDataActivity_ViewBinding(WriteUserDataActivity target, View source) {
        // Hands the same activity and source view to the base binding before any of this class's
        // fields are set.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and this description names both the field
        // and the click method that need the view.
        view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tv_industry' and method 'industry'");
        target.tv_industry = Utils.castView(view, R.id.tv_industry, "field 'tv_industry'", TextView.class);
        industryView = view;
        // Debouncing drops repeated taps that arrive before the first one has been handled, so a
        // quick double tap calls industry() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.industry();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'title'");
        target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.title();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_label, "field 'tv_label' and method 'label'");
        target.tv_label = Utils.castView(view, R.id.tv_label, "field 'tv_label'", TextView.class);
        labelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.label();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hobby, "field 'tv_hobby' and method 'hobby'");
        target.tv_hobby = Utils.castView(view, R.id.tv_hobby, "field 'tv_hobby'", TextView.class);
        hobbyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hobby();
            }
        });

        // These fields have no click method, so each is found and cast in one call and none is
        // kept for unbind.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'commit'");
        target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first; a later unbind then finds it null
        // and throws.
        WriteUserDataActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_industry = null;
        target.tv_title = null;
        target.tv_label = null;
        target.tv_hobby = null;

        target.et_name = null;
        target.et_company_name = null;
        target.et_email = null;
        target.et_desc = null;

        target.btn_commit = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // stop referencing it.
        industryView.setOnClickListener(null);
        industryView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        labelView.setOnClickListener(null);
        labelView = null;
        hobbyView.setOnClickListener(null);
        hobbyView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
