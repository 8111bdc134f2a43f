/*
 * Connects PersonalInfoActivity to its layout. The constructor finds each required view in source,
 * stores the text views in the activity's fields, and sends clicks on thirteen views to the
 * activity's edit methods through DebouncingOnClickListener. It also keeps the clickable views in
 * this object's fields so that unbind can detach their listeners. unbind may run only once after
 * construction: it clears the activity's fields, detaches every listener, and then lets
 * BaseActivity_ViewBinding release its own bindings.
 */
package com.torlevex.pro.ui.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class PersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private PersonalInfoActivity target;

  /**
   * Each view* field holds a clicked view only so that unbind can remove the listener set on it.
   * These fields stay non-null from construction until unbind.
   */
  private View viewTvName;

  private View viewTvCompany;

  private View viewTvAddress;

  private View viewTvEmail;

  private View viewRlCareer;

  private View viewRlIndustry;

  private View viewRlLabel;

  private View viewRlHobby;

  private View viewRlDesc;

  private View viewRlSign;

  private View viewRlEdu;

  private View viewRlAddress;

  private View viewRlEmail;

  /**
   * super runs first so the base bindings exist before this class adds its own. target is final
   * because the anonymous listeners below capture it.
   */
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the error
    // findRequiredView raises when the layout lacks the id. castView then checks that the same
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'modifyName'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    // DebouncingOnClickListener filters out a repeat click fired before the previous one has been
    // handled, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'modifyCompany'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    viewTvCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyCompany();
      }
    });
    // The address text and the rl_address row further down both call target.address(), so tapping
    // either one runs the same action. tv_email and rl_email are paired the same way with email().
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'address'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address();
      }
    });
    // These text views only display data and get no listener. No view field is kept for them, so
    // unbind only nulls the activity's field.
    target.tvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tvCareer'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'email'");
    target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    viewTvEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.email();
      }
    });
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    // Row containers are bound for clicks only and have no field on the activity. The lookup still
    // fails fast if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_career, "method 'career'");
    viewRlCareer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.career();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_industry, "method 'industry'");
    viewRlIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.industry();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_label, "method 'label'");
    viewRlLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.label();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hobby, "method 'hobby'");
    viewRlHobby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hobby();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_desc, "method 'desc'");
    viewRlDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.desc();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign, "method 'sign'");
    viewRlSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edu, "method 'edu'");
    viewRlEdu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edu();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'address'");
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "method 'email'");
    viewRlEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.email();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the field clearing below after this.target
    // is nulled.
    PersonalInfoActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCompany = null;
    target.tvAddress = null;
    target.tvCareer = null;
    target.tvIndustry = null;
    target.tvDesc = null;
    target.tvLabel = null;
    target.tvHobby = null;
    target.tvSignature = null;
    target.tvEmail = null;
    target.tvEdu = null;

    // Each listener holds the captured activity, so removing it drops the view's reference back to
    // the activity.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvCompany.setOnClickListener(null);
    viewTvCompany = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvEmail.setOnClickListener(null);
    viewTvEmail = null;
    viewRlCareer.setOnClickListener(null);
    viewRlCareer = null;
    viewRlIndustry.setOnClickListener(null);
    viewRlIndustry = null;
    viewRlLabel.setOnClickListener(null);
    viewRlLabel = null;
    viewRlHobby.setOnClickListener(null);
    viewRlHobby = null;
    viewRlDesc.setOnClickListener(null);
    viewRlDesc = null;
    viewRlSign.setOnClickListener(null);
    viewRlSign = null;
    viewRlEdu.setOnClickListener(null);
    viewRlEdu = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlEmail.setOnClickListener(null);
    viewRlEmail = null;

    // The base class releases its bindings last, after this class has cleared its own.
    super.unbind();
  }
}
