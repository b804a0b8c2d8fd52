package com.solvorio.mall.model.retrofit.observer;

import com.solvorio.mall.base.BaseRxDisposableFragment;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.utils.StringUtils;
import com.solvorio.mall.utils.ToastUitls;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * IDataObserver for a fragment's request: disposed with the fragment's view, success by the bean's
 * code to onSuccess, any other to onFailed, which shows the server's message.
 */
public abstract class IFDataObserver<T> implements Observer<T> {

    private final BaseRxDisposableFragment mFragment;

    public IFDataObserver(BaseRxDisposableFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mFragment != null) mFragment.addDisposable(d);
    }

    @Override
    public void onNext(T t) {
        if (((BaseBean) t).isSuccess()) {
            onSuccess(t);
        } else {
            onFailed(t);
        }
    }

    protected abstract void onSuccess(T t);

    protected void onFailed(T t) {
        String msg = ((BaseBean) t).msg;
        if (!StringUtils.isEmpty(msg)) ToastUitls.show(msg);
    }

    @Override
    public void onError(Throwable e) {
        ToastUitls.show("网络连接异常,请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
