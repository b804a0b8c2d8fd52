package com.solvorio.mall.model.retrofit.observer;

import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.utils.StringUtils;
import com.solvorio.mall.utils.ToastUitls;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Like IDataObserver, but whether a failure's message is shown as a toast is the caller's choice
 * (showMsg), for screens that show the message themselves.
 */
public abstract class IDataMsgObserver<T> implements Observer<T> {

    private final BaseRxDisposableActivity mActivity;
    private final boolean showMsg;

    public IDataMsgObserver(BaseRxDisposableActivity activity, boolean showMsg) {
        mActivity = activity;
        this.showMsg = showMsg;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mActivity != null) mActivity.addDisposable(d);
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
        if (showMsg && !StringUtils.isEmpty(msg)) ToastUitls.show(msg);
    }

    @Override
    public void onError(Throwable e) {
        ToastUitls.show("网络连接异常,请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
