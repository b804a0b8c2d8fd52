/*
 * Shows the user's profile: initView asks the presenter for the user's info once, and onUserData
 * writes nickname, user id and invite code with their labels into the bound views and loads the
 * avatar.
 */
package com.solvorio.mall.ui.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solvorio.mall.R;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.contract.UserDataContract;
import com.solvorio.mall.model.bean.UserInfoBean;
import com.solvorio.mall.presenter.UserDataPresenter;
import com.solvorio.mall.utils.ImageUtil;

/**
 * 个人信息: shows the user's avatar, name, id and invite code.
 */
public class UserInfoActivity extends BaseRxDisposableActivity<UserDataContract.IUserData<UserInfoBean>, UserDataPresenter<UserInfoBean>>
        implements UserDataContract.IUserData<UserInfoBean> {

    @BindView(R.id.iv_user_info_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_info_name)
    TextView tvName;
    @BindView(R.id.tv_user_info_id)
    TextView tvId;
    @BindView(R.id.tv_user_info_code)
    TextView tvCode;

    @Override
    protected int initContentView() {
        return R.layout.activity_user_info;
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
        // The only request; there is no refresh, so the data loads once per screen.
        mPresenter.getUserInfo();
    }

    @Override
    protected void initAction() {
    }

    @Override
    public void onUserData(UserInfoBean data) {
        tvName.setText("昵称: " + data.user_name);
        tvId.setText("用户ID: " + data.user_id);
        tvCode.setText("邀请码: " + data.invite_code);
        // The avatar comes from other and is loaded only when it is non-empty, so an empty value
        // leaves the image view as the layout set it.
        if (!TextUtils.isEmpty(data.other)) ImageUtil.with(mContext, data.other, ivAvatar);
    }
}
