// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow): a full-screen android.widget.PopupWindow
// whose root dims the screen with the background color and places the content view by the popup gravity,
// on the screen or around an anchor view. The content is built in the constructor (onCreateContentView,
// then onViewCreated), as in 2.x. Tapping the dimmed area or pressing back dismisses. Dismiss is immediate
// (the dismiss animation is not played, so isShowing() is false as soon as dismiss() returns).
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#8f000000");

    private Activity context;
    private final int initWidth;
    private final int initHeight;
    private View contentView;
    private PopupRoot root;
    private PopupWindow popupWindow;

    private int popupGravity = Gravity.CENTER;
    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    private boolean blurBackground;
    private boolean alignBackground;
    private int alignBackgroundGravity = Gravity.TOP;
    private boolean adjustInputMethod = true;
    private int adjustInputViewId;
    private int adjustInputFlag;
    private EditText autoShowInputEdit;
    private boolean autoShowInput;
    private View linkedAnchor;
    private View showingAnchor;
    private boolean pendingShow;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this(context, 0, 0);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this(context, width, height, 0);
    }

    /**
     * The flag is accepted and ignored. A null context (as in {@code super(null, 0, 0, 0)}) leaves the popup
     * without content: nothing is inflated, and showing it fails.
     */
    public BasePopupWindow(Context context, int width, int height, int flag) {
        this.initWidth = width;
        this.initHeight = height;
        this.context = findActivity(context);
        if (context != null) {
            initView(context);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void initView(Context context) {
        root = new PopupRoot(context);
        contentView = onCreateContentView();
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    initWidth != 0 ? initWidth : lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    initHeight != 0 ? initHeight : lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                flp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            flp.gravity = popupGravity;
            root.addView(contentView, flp);
        }
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(this);
        if (contentView != null) {
            onViewCreated(contentView);
        }
    }

    // ---- hooks for subclasses

    public abstract View onCreateContentView();

    public void onViewCreated(View contentView) {
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /**
     * Called when the window has gone, however it was dismissed.
     */
    @Override
    public void onDismiss() {
        showingAnchor = null;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Inflates a layout keeping the size and margins its root declares.
     */
    public View createPopupById(int layoutId) {
        Context ctx = context != null ? context : root.getContext();
        return LayoutInflater.from(ctx).inflate(layoutId, new FrameLayout(ctx), false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Activity getContext() {
        return context;
    }

    // ---- settings

    public BasePopupWindow setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
        if (contentView != null) {
            ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = popupGravity;
            root.requestLayout();
        }
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        this.backgroundColor = color;
        if (root != null) {
            root.invalidate();
        }
        return this;
    }

    /**
     * Kept as a setting only: the dimmed background is drawn plain, without blur.
     */
    public BasePopupWindow setBlurBackgroundEnable(boolean blurBackgroundEnable) {
        this.blurBackground = blurBackgroundEnable;
        return this;
    }

    /**
     * With true, the dimmed background starts at the content's edge given by setAlignBackgroundGravity
     * instead of covering the whole screen.
     */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        this.alignBackground = alignBackground;
        return this;
    }

    public BasePopupWindow setAlignBackgroundGravity(int gravity) {
        this.alignBackgroundGravity = gravity;
        return this;
    }

    /**
     * With true the window resizes above the soft keyboard, keeping bottom-aligned content visible.
     */
    public BasePopupWindow setAdjustInputMethod(boolean needAdjust) {
        this.adjustInputMethod = needAdjust;
        if (popupWindow != null) {
            popupWindow.setSoftInputMode(needAdjust
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        return this;
    }

    /**
     * The view the keyboard should keep visible and the library's align flags. Resizing is done by
     * setAdjustInputMethod; these are kept as settings.
     */
    public BasePopupWindow setAdjustInputMode(int viewId, int flag) {
        this.adjustInputViewId = viewId;
        this.adjustInputFlag = flag;
        return this;
    }

    /**
     * With true, each show focuses the EditText and asks for the soft keyboard.
     */
    public BasePopupWindow setAutoShowInputMethod(EditText editText, boolean autoShow) {
        this.autoShowInputEdit = editText;
        this.autoShowInput = autoShow;
        return this;
    }

    /**
     * Ties the popup to an anchor: showPopupWindow() without an argument then shows around it.
     */
    public BasePopupWindow linkTo(View anchorView) {
        this.linkedAnchor = anchorView;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    // ---- showing

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showPopupWindow() {
        showPopupWindow(linkedAnchor);
    }

    /**
     * Shows over the activity's window. With an anchor, the gravity places the content around the anchor
     * (TOP above it, BOTTOM below it, LEFT/RIGHT beside it, CENTER over it); without, on the screen. If the
     * activity's window is not attached yet (a call from onCreate), the show waits until it is.
     */
    public void showPopupWindow(View anchorView) {
        if (popupWindow == null || context == null) {
            throw new IllegalStateException("BasePopupWindow has no context");
        }
        if (isShowing()) {
            showingAnchor = anchorView;
            root.requestLayout();
            return;
        }
        if (context.isFinishing() || context.isDestroyed()) {
            return;
        }
        View decor = context.getWindow().getDecorView();
        if (decor.getWindowToken() == null) {
            pendingShow = true;
            decor.post(() -> {
                if (pendingShow) {
                    pendingShow = false;
                    showPopupWindow(anchorView);
                }
            });
            return;
        }
        pendingShow = false;
        showingAnchor = anchorView;
        popupWindow.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
        if (contentView != null) {
            Animation showAnimation = onCreateShowAnimation();
            if (showAnimation != null) {
                contentView.startAnimation(showAnimation);
            }
        }
        if (autoShowInput && autoShowInputEdit != null) {
            EditText edit = autoShowInputEdit;
            edit.requestFocus();
            edit.post(() -> {
                InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    public void dismiss() {
        pendingShow = false;
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Listener for the popup's dismissal.
     */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    // ---- root view: dims the background, places the content, dismisses on taps outside it

    private final class PopupRoot extends FrameLayout {
        private final Rect anchorRect = new Rect();
        private final int[] location = new int[2];
        private final Rect maskRect = new Rect();
        private final android.graphics.Paint maskPaint = new android.graphics.Paint();

        PopupRoot(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            View anchor = showingAnchor;
            if (anchor == null || contentView == null || !anchor.isAttachedToWindow()) {
                return;
            }
            anchor.getLocationOnScreen(location);
            anchorRect.set(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
            getLocationOnScreen(location);
            anchorRect.offset(-location[0], -location[1]);

            int w = contentView.getMeasuredWidth();
            int h = contentView.getMeasuredHeight();
            int x;
            switch (popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    x = anchorRect.left - w;
                    break;
                case Gravity.RIGHT:
                    x = anchorRect.right;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    x = anchorRect.centerX() - w / 2;
                    break;
                default:
                    x = anchorRect.left;
            }
            int y;
            switch (popupGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    y = anchorRect.top - h;
                    break;
                case Gravity.CENTER_VERTICAL:
                    y = anchorRect.centerY() - h / 2;
                    break;
                default:
                    y = anchorRect.bottom;
            }
            x = Math.max(0, Math.min(x, getWidth() - w));
            y = Math.max(0, Math.min(y, getHeight() - h));
            contentView.layout(x, y, x + w, y + h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (Color.alpha(backgroundColor) == 0) {
                return;
            }
            maskRect.set(0, 0, getWidth(), getHeight());
            if (alignBackground && contentView != null) {
                switch (alignBackgroundGravity) {
                    case Gravity.TOP:
                        maskRect.top = contentView.getTop();
                        break;
                    case Gravity.BOTTOM:
                        maskRect.bottom = contentView.getBottom();
                        break;
                    case Gravity.LEFT:
                        maskRect.left = contentView.getLeft();
                        break;
                    case Gravity.RIGHT:
                        maskRect.right = contentView.getRight();
                        break;
                }
            }
            maskPaint.setColor(backgroundColor);
            canvas.drawRect(maskRect, maskPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                boolean inContent = contentView != null
                        && event.getX() >= contentView.getLeft() && event.getX() < contentView.getRight()
                        && event.getY() >= contentView.getTop() && event.getY() < contentView.getBottom();
                if (!inContent) {
                    dismiss();
                }
            }
            return true;
        }
    }
}
