package com.solvorio.mall.model.retrofit.observer;

import com.solvorio.mall.base.BaseRxDisposableFragment;
import com.solvorio.mall.utils.ToastUitls;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that hands every answer, success or not, to callBackSuccess (the caller checks the
 * bean); callBackComplete runs when the request ends, also after an error.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * May be null; the request is then not disposed with any view.
     */
    private final BaseRxDisposableFragment mFragment;

    public BaseObserver(BaseRxDisposableFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mFragment != null) mFragment.addDisposable(d);
    }

    @Override
    public void onNext(T t) {
        // The bean's code is not checked here; failures reach callBackSuccess as well.
        callBackSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ToastUitls.show("网络连接异常,请稍后重试");
        // After onError, Rx never calls onComplete, so completion runs here. It runs exactly once
        // per request.
        callBackComplete();
    }

    @Override
    public void onComplete() {
        callBackComplete();
    }

    protected abstract void callBackComplete();

    protected abstract void callBackSuccess(T t);
}
