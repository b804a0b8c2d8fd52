/*
 * Each screen subclass supplies its layout id, its presenter and three init hooks. onCreate runs
 * the hooks only after the views are bound and the presenter attached, so the hooks can use both.
 * Disposables registered through addDisposable are cleared on destroy, before the presenter is
 * detached and the views unbound, and the shared progress dialog is dismissed at the same time.
 * Helper methods start other screens with optional extras, hide the keyboard, and show or hide one
 * reused progress dialog.
 */
package com.solvorio.mall.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.solvorio.mall.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen: sets the layout, binds the views, creates and attaches the presenter, then
 * calls initData(), initView() and initAction() in that order. Requests started through the
 * observers are disposed when the screen is destroyed.
 */
public abstract class BaseRxDisposableActivity<V, P extends BasePresenter<V>> extends FragmentActivity {

    /**
     * Null when createPresenter returns null; every use in this class checks for that.
     */
    protected P mPresenter;
    protected Context mContext;
    private Unbinder mUnbinder;
    /**
     * Created on the first showProgressDialog call and reused after that.
     */
    private ProgressDialog mProgressDialog;
    /**
     * clear, not dispose, is used on it, so the container would still accept adds after a clear.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must come before ButterKnife.bind, which looks up views in this content view.
        setContentView(initContentView());
        mUnbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        // The cast to V is unchecked because of erasure, so the subclass must implement V, or a
        // type error surfaces later inside the presenter.
        if (mPresenter != null) mPresenter.attachView((V) this);
        // Order matters: initView and initAction can rely on what initData has set up.
        initData();
        initView();
        initAction();
    }

    @Override
    protected void onDestroy() {
        // Disposed first, so pending callbacks cannot reach the presenter or the views that are
        // released next.
        mDisposables.clear();
        // Dismissed here so the dialog's window does not outlive the activity.
        hideProgressDialog();
        if (mPresenter != null) mPresenter.detachView();
        if (mUnbinder != null) mUnbinder.unbind();
        super.onDestroy();
    }

    protected abstract int initContentView();

    protected abstract P createPresenter();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initAction();

    /**
     * Whether a slide gesture may close the screen (no screen here has one; nothing reads it).
     */
    protected boolean canSlideClose() {
        return true;
    }

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void goActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen without extras.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void goActivityForResult(Bundle bundle, Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        // The result arrives in onActivityResult carrying this requestCode.
        startActivityForResult(intent, requestCode);
    }

    public void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the manager is checked first.
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void showProgressDialog() {
        // Skipped while the activity is finishing, because showing a window for a closing activity
        // can fail.
        if (isFinishing()) return;
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
        }
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        // Does nothing when no dialog was created or it is not showing, so onDestroy can call it
        // unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }
}
