/*
 * Abstract base activity whose onCreate runs a fixed sequence: it sets the status bar, sets the
 * layout from getLayoutId, binds views with ButterKnife, registers with ActivityManager, calls
 * onBeforeInit and initView, then creates bodyParams and loadingDialog, reads userId, and finally
 * calls initPresenter and initData. Because of this order, onBeforeInit and initView run while
 * bodyParams, loadingDialog and userId are still null. onDestroy undoes the registration and the
 * view binding. The class also provides the BaseView callbacks, toolbar setup, closing the
 * keyboard on outside touches, and a fading rating message shown through App's float-view methods.
 */
package com.torlevex.pro.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.torlevex.pro.R;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.FloatMessage;
import com.torlevex.pro.model.http.api.BodyParams;

import app.di.component.AppComponent;
import app.activity.ActivityManager;
import app.view.BaseView;
import app.util.CommonUtils;
import app.util.KeyboardUtils;
import app.util.PrefsUtils;
import app.util.RatingUtils;

import me.leefeng.promptlibrary.PromptDialog;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /*
     * loading 对话框
     */
    public PromptDialog loadingDialog;
    /**
     * toolbar标题
     */
    @BindView(R.id.commonToolbarTv)
    TextView mToolbarTitle;

    /**
     * toolbar
     */
    @BindView(R.id.commonToolbar)
    Toolbar mCommonToolbar;

    /**
     * 子类注入控件的实例*/
    private Unbinder unbinder;

    /**
     * 用于统一表单参数字段
     */
    public BodyParams bodyParams;

    /**
     * Read from the "user_id" preference in onCreate; it is an empty string when nothing is
     * stored.
     */
    public String userId;

    @Override
    public void showLoading() {
        // loadingDialog only exists after initView returns, so calling this from onBeforeInit or
        // initView would throw NullPointerException.
        loadingDialog.showLoading("请稍后...");
    }

    public void showFloatMessage(FloatMessage message) {
        // Inflated with no parent; it is then added to the decor view of App's current activity,
        // which need not be this activity.
        View rootView=LayoutInflater.from(this).inflate(R.layout.layout_float_msg,null);
        App.getInstance().addFloatView(rootView);
        ((TextView) rootView.findViewById(R.id.tv_name)).setText(message.getName() + "给你评了" + message.getStar() + "  ");
        RatingUtils.setStars(message.getStar(), new ImageView[]{rootView.findViewById(R.id.iv_score_1),
                rootView.findViewById(R.id.iv_score_2),
                rootView.findViewById(R.id.iv_score_3),
                rootView.findViewById(R.id.iv_score_4),
                rootView.findViewById(R.id.iv_score_5)});
        // The fade and the move both last 2000 ms and run together, so the message drifts upward
        // while fading from fully opaque to transparent.
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);
        // The X values are equal, so there is no horizontal move; Y shifts by 200 px upward, e.g.
        // from 0 to -200 when getTop() is 0 for a view not yet laid out.
        TranslateAnimation translateAnimation = new TranslateAnimation(rootView.getLeft(), rootView.getLeft(), rootView.getTop(), rootView.getTop() - 200);
        translateAnimation.setDuration(2000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is removed from whichever activity is current when the animation ends.
                App.getInstance().removeFloatView(rootView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(animationSet);
    }

    protected AppComponent getAppComponent() {
        return App.getAppComponent();
    }

    /**
     * 是否要关闭键盘，默认触摸空白处关闭键盘
     */
    private boolean hideKeyboardOnTouch = true;

    /**
     * Passing false keeps the keyboard open when the user touches outside the focused view;
     * dispatchTouchEvent reads this on every ACTION_DOWN.
     */
    public void setHideKeyboardOnTouch(boolean hideKeyboardOnTouch) {
        this.hideKeyboardOnTouch = hideKeyboardOnTouch;
    }

    public void exitPage() {
        finish();
    }

    /**
     * onCreate calls this with colorPrimary before setContentView; subclasses can call it again
     * with another color resource.
     */
    public void setStatusBarColor(int colorRes) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.autoDarkModeEnable(true, 0.2f);
        mImmersionBar.statusBarColor(colorRes);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.init();
    }

    public void initToolbar() {
        initToolbar("");
    }

    /**
     * The layout must contain commonToolbar and commonToolbarTv; the bindings are optional, so
     * when either view is missing its field stays null and this method throws. The ActionBar's own
     * title is hidden, so only the TextView shows the title, and the up arrow calls exitPage.
     */
    public void initToolbar(String title) {
        setSupportActionBar(mCommonToolbar);
        mToolbarTitle.setText(title);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        mCommonToolbar.setNavigationOnClickListener(v -> exitPage());
    }

    @Override
    public void setTitle(int titleId) {
        // Rebuilds the toolbar with the resolved string instead of setting the activity title.
        initToolbar(getString(titleId));
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showToast(String message) {
        CommonUtils.showToast(message);
    }

    @Override
    public void dismiss() {
        // 取消loading对话框
        loadingDialog.dismiss();
    }

    @Override
    public void onErrorResponse(BaseResponse response) {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the keyboard check, once per gesture; every event still goes
        // on to super.
        if (hideKeyboardOnTouch && ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboardOnTouchOutside(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.colorPrimary);
        setContentView(getLayoutId());
        // Must follow setContentView, because the views are looked up in the inflated layout.
        unbinder = ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        onBeforeInit();
        initView();
        bodyParams = new BodyParams();
        loadingDialog = new PromptDialog(this);
        me.leefeng.promptlibrary.Builder builder = loadingDialog.getDefaultBuilder();
        builder.touchAble(false);
        builder.backAlpha(0);
        userId = PrefsUtils.get(this, "user_id", "").toString();
        // Runs after bodyParams and loadingDialog exist, so presenters and initData can use them.
        initPresenter();
        initData();
    }

    /**
     * 获取资源文件
     */
    protected abstract int getLayoutId();

    /**
     * 在initView之前调用 */
    public void onBeforeInit() {
    }

    /**
     * 初始化视图控件
     */
    protected abstract void initView();

    /**
     * 初始化presenter
     */
    protected abstract void initPresenter();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from ActivityManager before the views are unbound.
        ActivityManager.getInstance().removeActivity(this);
        /*解绑viewBinding*/
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            // Set to null so unbinding never runs twice; BaseActivity_ViewBinding.unbind throws on a
            // second call.
            unbinder = null;
        }
    }
}
