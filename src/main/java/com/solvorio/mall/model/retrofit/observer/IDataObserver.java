package com.solvorio.mall.model.retrofit.observer;

import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.utils.StringUtils;
import com.solvorio.mall.utils.ToastUitls;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a screen's request: the request is disposed with the screen, a bean whose code is
 * success goes to onSuccess, any other to onFailed, which shows the server's message.
 */
public abstract class IDataObserver<T> implements Observer<T> {

    /**
     * May be null, as IFDataObserver passes; the request then is not tied to an activity.
     */
    private final BaseRxDisposableActivity mActivity;

    public IDataObserver(BaseRxDisposableActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mActivity != null) mActivity.addDisposable(d);
    }

    @Override
    public void onNext(T t) {
        // T must be a BaseBean, or this cast throws ClassCastException.
        if (((BaseBean) t).isSuccess()) {
            onSuccess(t);
        } else {
            onFailed(t);
        }
    }

    protected abstract void onSuccess(T t);

    protected void onFailed(T t) {
        String msg = ((BaseBean) t).msg;
        // A null or empty message shows no toast.
        if (!StringUtils.isEmpty(msg)) ToastUitls.show(msg);
    }

    @Override
    public void onError(Throwable e) {
        // Only the toast; onFailed is not called, so subclasses override onError to react.
        ToastUitls.show("网络连接异常,请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
