package com.solvorio.mall.contract;

import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.MySelfTipBean;
import com.solvorio.mall.model.bean.UserInfoBean;

/**
 * The profile tab: the user's info, tip and the service phone.
 */
public class MyselfContract {

    public interface IMyself {
        /**
         * phone is the service phone number.
         */
        void onLinkPhoneSuccess(String phone);

        /**
         * Gets the whole envelope, code and message included.
         */
        void getUserInfoSuccess(BaseBean<UserInfoBean> baseBean);

        void getUserTipSuccess(BaseBean<MySelfTipBean> baseBean);
    }

    public interface IMyselfPresenter {
        void getLinkPhone();
    }
}
