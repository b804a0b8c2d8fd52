package com.solvorio.mall.model.retrofit.observer;

import com.solvorio.mall.base.BaseRxDisposableActivity;

/**
 * Like IDataObserver, but whether a failure's message is shown as a toast is the caller's choice
 * (showMsg), for screens that show the message themselves.
 */
public abstract class IDataMsgObserver<T> extends IDataObserver<T> {

    private final boolean showMsg;

    public IDataMsgObserver(BaseRxDisposableActivity activity, boolean showMsg) {
        super(activity);
        this.showMsg = showMsg;
    }

    @Override
    protected void onFailed(T t) {
        // With showMsg false a failure is silent, and the subclass shows msg itself.
        if (showMsg) super.onFailed(t);
    }
}
