/*
 * Does nothing on startup; all work starts from the login click and ends in onLoginSuccess, which
 * the presenter calls only with non-null data.
 */
package com.solvorio.mall.ui.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvorio.mall.R;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.model.bean.LoginBean;
import com.solvorio.mall.presenter.LoginPresenter;
import com.solvorio.mall.utils.SPUtil;

/**
 * @description 登录: the server checks account and password; success stores "userId" and returns RESULT_OK
 */
public class LoginActivity extends BaseRxDisposableActivity<LoginActivity, LoginPresenter> {

    @BindView(R.id.editTextAccount)
    EditText editTextAccount;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;

    @Override
    protected int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAction() {

    }

    @OnClick(R.id.textViewLogin)
    void clickLogin() {
        // The keyboard is hidden before sending; the account is trimmed but the password is sent
        // exactly as typed, spaces included.
        hideSoftKeyboard(editTextPassword);
        // A refused login shows the server's message and stays on this screen.
        mPresenter.login(editTextAccount.getText().toString().trim(), editTextPassword.getText().toString());
    }

    public void onLoginSuccess(LoginBean loginBean) {
        // Stored under "userId", the key MainActivity checks before opening the profile tab.
        SPUtil.putStringForDefault("userId", loginBean.user_id);
        // The result is set before finish so the caller's onActivityResult sees RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
