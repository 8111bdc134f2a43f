/*
 * Connects ChatSettingActivity to its layout: it finds the switch, then attaches the two row
 * clicks to toggleBlacklist and tipOff. unbind undoes all of this in reverse and then hands off to
 * the base binding.
 */
package com.torlevex.pro.ui.explore.nearby;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;
import com.suke.widget.SwitchButton;

public class ChatSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChatSettingActivity target;
    private View rlBackView, rlTipOffView;

    public ChatSettingActivity_ViewBinding(final ChatSettingActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails right away if the layout has no view with id sb of that
        // type.
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.sb, "field 'mSwitchButton'", SwitchButton.class);

        rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'toggleBlacklist'");
        // DebouncingOnClickListener drops a second tap that arrives right after the first, so one
        // toggle request goes out per tap burst.
        rlBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toggleBlacklist();
            }
        });

        rlTipOffView = Utils.findRequiredView(source, R.id.rl_tip_off, "method 'tipOff'");
        rlTipOffView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tipOff();
            }
        });
    }

    @Override
    public void unbind() {
        ChatSettingActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSwitchButton = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;

        rlTipOffView.setOnClickListener(null);
        rlTipOffView = null;

        super.unbind();
    }
}
