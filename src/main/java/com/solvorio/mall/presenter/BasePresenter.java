package com.solvorio.mall.presenter;

import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.base.BaseRxDisposableFragment;

/**
 * Base of every presenter: holds the attached view (an activity or a fragment of the base classes)
 * and shows or hides that screen's progress dialog.
 */
public class BasePresenter<V> {

    /**
     * Null when no view is attached. Requests can outlive the view, so callbacks check
     * isViewAttached first.
     */
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    /**
     * Views of any other type get no dialog; the call does nothing.
     */
    public void showProgressDialog() {
        if (mView instanceof BaseRxDisposableActivity) {
            ((BaseRxDisposableActivity) mView).showProgressDialog();
        } else if (mView instanceof BaseRxDisposableFragment) {
            ((BaseRxDisposableFragment) mView).showProgressDialog();
        }
    }

    /**
     * Does nothing for views outside the two base classes.
     */
    public void hideProgressDialog() {
        if (mView instanceof BaseRxDisposableActivity) {
            ((BaseRxDisposableActivity) mView).hideProgressDialog();
        } else if (mView instanceof BaseRxDisposableFragment) {
            ((BaseRxDisposableFragment) mView).hideProgressDialog();
        }
    }
}
