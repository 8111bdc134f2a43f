/*
 * Base for lazily loaded fragments that act as a BaseView: it inflates the subclass layout, binds
 * views with ButterKnife and owns the loading dialog behind showLoading and dismiss. In
 * onCreateView the subclass hooks run in a fixed order: getLayoutId, then initData, then initView
 * once the dialog exists. loadData runs later, when the lazy-load base calls onLazyLoad. The error
 * and data callbacks do nothing here, so subclasses can override just the ones they need.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torlevex.pro.model.entity.BaseResponse;

import app.view.BaseView;
import app.util.CommonUtils;

/**
 * fragment基类
 */
public abstract class BaseFragment extends LazyLoadFragment implements BaseView {

    protected Activity activity;
    public View rootView;
    private me.leefeng.promptlibrary.PromptDialog loadingDialog;
    private Unbinder unbinder;

    @Override
    public void showLoading() {
        loadingDialog.showLoading("请稍后...");
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToast(msg);
    }

    @Override
    public void dismiss() {
        loadingDialog.dismiss();
    }

    @Override
    public void onErrorResponse(BaseResponse response) {
    }

    @Override
    public void onDataLoaded() {
    }

    protected abstract void initData();

    protected abstract void loadData();

    protected abstract void initView();

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        // The dialog is created after initData, so initData must not call showLoading or dismiss,
        // while initView may.
        loadingDialog = new me.leefeng.promptlibrary.PromptDialog(getActivity());
        loadingDialog.getDefaultBuilder().loadingDuration(1000L);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A binding with nothing bound returns Unbinder.EMPTY, which is skipped; a real binder is
        // unbound and nulled so a second call does nothing.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onLazyLoad() {
        loadData();
    }

}
