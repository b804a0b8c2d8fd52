/*
 * Lets a fragment's request use IDataObserver's success and failure split.
 */
package com.solvorio.mall.model.retrofit.observer;

import com.solvorio.mall.base.BaseRxDisposableFragment;

import io.reactivex.disposables.Disposable;

/**
 * IDataObserver for a fragment's request: disposed with the fragment's view.
 */
public abstract class IFDataObserver<T> extends IDataObserver<T> {

    private final BaseRxDisposableFragment mFragment;

    public IFDataObserver(BaseRxDisposableFragment fragment) {
        // Because of super(null), IDataObserver's own onSubscribe would track nothing; the
        // override below adds the request to the fragment instead.
        super(null);
        mFragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mFragment != null) mFragment.addDisposable(d);
    }
}
