/*
 * Adds a presenter to BaseActivity: initPresenter creates it with createPresenter and attaches
 * this activity as its view, during onCreate and before initData; onDestroy detaches and drops it
 * after the base cleanup.
 */
package com.torlevex.pro.base.activity;

import app.presenter.Presenter;

/**
 * 实现Mvp模式的Activity基类
 */
public abstract class BaseMvpActivity<T extends Presenter> extends BaseActivity {

    protected T presenter;

    @Override
    protected void initPresenter() {
        presenter = createPresenter();
        // createPresenter must return a non-null presenter, or this line throws
        // NullPointerException.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    protected abstract T createPresenter();
}
