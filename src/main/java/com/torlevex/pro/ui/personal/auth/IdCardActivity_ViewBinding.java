/*
 * Connects an IdCardActivity to its layout: the constructor looks up each required view in source,
 * stores the typed views in the activity's fields, and attaches debouncing click listeners that
 * call front, reverse, commit, name and idCard. References to the clicked views are kept here so
 * that unbind can later detach those listeners, null the activity's fields and then hand over to
 * the base binding's unbind. unbind may run only once per instance.
 */
package com.torlevex.pro.ui.personal.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class IdCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private IdCardActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View viewCardFront;

  private View viewCardReverse;

  private View viewBtnCommit;

  /**
   * rl_name and rl_id_card have no activity field, so these references are the only handle unbind
   * has on them.
   */
  private View viewRlName;

  private View viewRlIdCard;

  public IdCardActivity_ViewBinding(final IdCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredView call throws when the id is absent from source, and the quoted text
    // names the field or method in the error.
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'iv_card_front' and method 'front'");
    target.iv_card_front = Utils.castView(view, R.id.iv_card_front, "field 'iv_card_front'", ImageView.class);
    viewCardFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.front();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_reverse, "field 'iv_card_reverse' and method 'reverse'");
    target.iv_card_reverse = Utils.castView(view, R.id.iv_card_reverse, "field 'iv_card_reverse'", ImageView.class);
    viewCardReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reverse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'commit'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    // tv_name and tv_id_card are only displayed, so they get a typed field and no listener.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'name'");
    viewRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.name();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_card, "method 'idCard'");
    viewRlIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.idCard();
      }
    });
  }

  @Override
  public void unbind() {
    IdCardActivity target = this.target;
    // A second call to unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_card_front = null;
    target.iv_card_reverse = null;
    target.btn_commit = null;
    target.tv_name = null;
    target.tv_id_card = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // classes, which capture target.
    viewCardFront.setOnClickListener(null);
    viewCardFront = null;
    viewCardReverse.setOnClickListener(null);
    viewCardReverse = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewRlIdCard.setOnClickListener(null);
    viewRlIdCard = null;

    // The base class unbinds last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
