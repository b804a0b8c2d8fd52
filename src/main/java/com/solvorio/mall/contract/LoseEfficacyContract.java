/*
 * Contract for one earnings status list. isRefresh is handed back with each result so the view can
 * tell a reload from a load-more.
 */
package com.solvorio.mall.contract;

import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.EarningsDataBean;

/**
 * One status tab of the earnings records.
 */
public class LoseEfficacyContract {

    public interface ILoseEfficacy {
        void getEarningsSuccess(BaseBean<EarningsDataBean> baseBean, boolean isRefresh);

        void getEarningsFailed(boolean isRefresh);
    }

    public interface ILoseEfficacyPresenter {
        void getEarningsData(String date, String status, int page, boolean isRefresh);
    }
}
