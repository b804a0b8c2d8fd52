package com.solvorio.mall.contract;

/**
 * The profile's simple screens: each shows one kind of the user's data from the server.
 */
public class UserDataContract {

    /**
     * T is the data of one screen, such as a list of fans.
     */
    public interface IUserData<T> {
        void onUserData(T data);
    }

    public interface IUserDataPresenter {
        void getFansList();

        void getAddressList();

        void getInvoiceList();

        /**
         * page counts the promotion orders.
         */
        void getPromotionOrderList(int page);

        void getUserInfo();
    }
}
