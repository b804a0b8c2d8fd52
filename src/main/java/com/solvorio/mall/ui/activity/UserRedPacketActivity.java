/*
 * Shows the user's balance: it asks for the user's info once and writes user_money behind a yen
 * sign into its one text view.
 */
package com.solvorio.mall.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.solvorio.mall.R;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.contract.UserDataContract;
import com.solvorio.mall.model.bean.UserInfoBean;
import com.solvorio.mall.presenter.UserDataPresenter;

/**
 * 我的余额: shows the user's balance (user_money of the user's info).
 */
public class UserRedPacketActivity extends BaseRxDisposableActivity<UserDataContract.IUserData<UserInfoBean>, UserDataPresenter<UserInfoBean>>
        implements UserDataContract.IUserData<UserInfoBean> {

    @BindView(R.id.tv_user_money)
    TextView tvUserMoney;

    @Override
    protected int initContentView() {
        return R.layout.activity_user_red_packet;
    }

    @Override
    protected UserDataPresenter<UserInfoBean> createPresenter() {
        return new UserDataPresenter<>();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mPresenter.getUserInfo();
    }

    @Override
    protected void initAction() {
    }

    @Override
    public void onUserData(UserInfoBean data) {
        // No %.2f formatting is applied here, unlike the invoice list; the value is appended as it
        // comes.
        tvUserMoney.setText("¥" + data.user_money);
    }
}
