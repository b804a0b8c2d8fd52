/*
 * Sets up and tears down a fragment's view, together with its presenter, view bindings, event-bus
 * registration and pending requests. onCreateView runs the set-up in a fixed order: inflate, bind,
 * create and attach the presenter, register on the bus, then run the subclass's init hooks.
 * onDestroyView undoes these steps in reverse. Requests made through addDisposable are tied to the
 * view, not to the fragment instance.
 */
package com.solvorio.mall.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvorio.mall.model.rxbus.BusManager;
import com.solvorio.mall.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every fragment: inflates the layout, binds the views, creates and attaches the presenter,
 * then calls initData(getArguments()), initView() and initAction(). Fragments whose
 * isRegisterEvent() is true receive bus events in their @Subscribe methods while their view exists.
 */
public abstract class BaseRxDisposableFragment<V, P extends BasePresenter<V>> extends Fragment {

    protected P mPresenter;
    protected Context mContext;
    protected Activity mActivity;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    /**
     * Emptied with clear(), not dispose(), in onDestroyView. The container then stays usable when
     * the same fragment inflates a new view; a disposed CompositeDisposable would at once dispose
     * everything added later.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResourceId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        // The (V) cast is unchecked because of erasure, so the subclass itself must implement V.
        // The presenter is attached before the init hooks so that they can already start requests.
        if (mPresenter != null) mPresenter.attachView((V) this);
        if (isRegisterEvent()) BusManager.getBus().register(this);
        initData(getArguments());
        initView();
        initAction();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing first drops every running request, so no answer reaches the views that are
        // unbound below.
        mDisposables.clear();
        hideProgressDialog();
        // isRegisterEvent() must give the same answer as in onCreateView; otherwise the fragment
        // stays registered after its view is gone.
        if (isRegisterEvent()) BusManager.getBus().unregister(this);
        if (mPresenter != null) mPresenter.detachView();
        if (mUnbinder != null) mUnbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int setLayoutResourceId();

    protected abstract P createPresenter();

    protected void initData(Bundle arguments) {
    }

    protected abstract void initView();

    protected abstract void initAction();

    protected boolean isRegisterEvent() {
        return false;
    }

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void goActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void goActivityForResult(Bundle bundle, Class<?> cls, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void showProgressDialog() {
        // Does nothing when the fragment has no host or the host is finishing.
        if (mActivity == null || mActivity.isFinishing()) return;
        // The dialog is built once and reused by later calls.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage("加载中...");
        }
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }
}
