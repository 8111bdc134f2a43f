// Stand-in for PromptDialog (me.leefeng.promptlibrary.PromptDialog): showLoading(text) lays a full-screen
// overlay over the activity's window (a turning indicator and the text in a dark box, centered) and
// dismiss() takes it away.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog {
    private final Activity activity;
    private final Builder builder = new Builder();
    private FrameLayout overlay;
    private TextView textView;
    private View indicator;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    public void showLoading(String text) {
        if (overlay == null) {
            createOverlay();
        }
        textView.setText(text);
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        overlay.setBackgroundColor(Color.argb(builder.backAlpha, 0, 0, 0));
        overlay.setClickable(!builder.touchAble);
        if (overlay.getParent() == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        overlay.bringToFront();
        RotateAnimation turn = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(builder.loadingDuration);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        indicator.startAnimation(turn);
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() != null) {
            indicator.clearAnimation();
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    private void createOverlay() {
        overlay = new FrameLayout(activity);

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(16);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(110));
        GradientDrawable boxBackground = new GradientDrawable();
        boxBackground.setColor(Color.argb(200, 0, 0, 0));
        boxBackground.setCornerRadius(dp(8));
        box.setBackground(boxBackground);

        indicator = new View(activity) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final RectF oval = new RectF();

            @Override
            protected void onDraw(Canvas canvas) {
                float stroke = dp(3);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(stroke);
                paint.setColor(Color.WHITE);
                oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
                canvas.drawArc(oval, 0, 270, false, paint);
            }
        };
        box.addView(indicator, new LinearLayout.LayoutParams(dp(40), dp(40)));

        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(10);
        box.addView(textView, textParams);

        overlay.addView(box, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
