/*
 * Shows a paged, pull-to-refresh list of earnings rows for one status and search date, both taken
 * from the fragment arguments. initAction wires refresh and load-more to the presenter and starts
 * the first load. The presenter answers through getEarningsSuccess or getEarningsFailed, which
 * fill the adapter, track the page reached, and switch between the list, empty, error and no-more
 * states. A ChooseDateEvent from the event bus replaces the date and reloads from page 1.
 */
package com.solvorio.mall.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.EarningsAdapter;
import com.solvorio.mall.base.BaseRxDisposableFragment;
import com.solvorio.mall.contract.LoseEfficacyContract;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.EarningsDataBean;
import com.solvorio.mall.model.rxbus.Subscribe;
import com.solvorio.mall.model.rxbus.event.ChooseDateEvent;
import com.solvorio.mall.presenter.LoseEfficacyPresenter;
import com.solvorio.mall.ui.activity.EarningsActivity;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;
import com.solvorio.mall.utils.AlertUtils;

public class LoseEfficacyFragment extends BaseRxDisposableFragment<LoseEfficacyFragment, LoseEfficacyPresenter> implements LoseEfficacyContract.ILoseEfficacy {

    @BindView(R.id.recyclerView)
    CustomRefreshView recyclerView;
    private EarningsAdapter adapter;

    /**
     * Last page shown in the list; it changes only when a response brings rows, so a failed
     * load-more retries the same page.
     */
    private int pageNum = 1;
    /**
     * Status filter, sent to the presenter as a string, e.g. 1 becomes "1".
     */
    private int mStatus = 1;
    private String mSearchDate = "";

    public static LoseEfficacyFragment getInstance(Bundle bundle) {
        LoseEfficacyFragment fragment = new LoseEfficacyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);

        if (arguments != null) {
            // Bundle.getInt gives 0 when the key is absent.
            mStatus = arguments.getInt("int_bundle");
            mSearchDate = arguments.getString("string_bundle");
        }
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_lose_efficacy;
    }

    @Override
    protected void initView() {
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new EarningsAdapter(mContext);
        recyclerView.setAdapter(adapter);   //设置适配器
    }

    @Override
    protected void initAction() {
        recyclerView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh asks for page 1; pageNum is only set back to 1 once the refresh returns
                // rows.
                mPresenter.getEarningsData(mSearchDate, mStatus + "", 1, true);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last one loaded; pageNum is advanced in
                // getEarningsSuccess, not here.
                mPresenter.getEarningsData(mSearchDate, mStatus + "", pageNum + 1, false);
            }
        });

        // First load runs as a refresh, so an empty result shows the empty view instead of a
        // load-more footer.
        mPresenter.getEarningsData(mSearchDate, mStatus + "", pageNum, true);
    }

    @Override
    public void getEarningsSuccess(BaseBean<EarningsDataBean> baseBean, boolean isRefresh) {
        // Ends the refresh or load-more indicator before the response is looked at, on every path.
        recyclerView.complete();
        if (baseBean.isSuccess() && baseBean.getData() != null) {
            EarningsDataBean dataBean = baseBean.getData();
            // The host activity gets the summary on every successful response, even one with no
            // rows.
            setActivityData(dataBean);

            if (dataBean.list != null && dataBean.list.size() > 0) {
                if (isRefresh) {
                    adapter.refreshData(dataBean.list);
                    pageNum = 1;
                } else {
                    adapter.addMoreData(dataBean.list);
                    pageNum++;
                }

                int adapterCount = adapter.getItemCount();
                // Paging stops once the adapter holds total rows. For example, total 25 and 10
                // rows per page stops on the third page, when 25 rows are held.
                if (adapterCount >= dataBean.total) {
                    recyclerView.onNoMore();
                }
            } else {
                // An empty refresh clears old rows and shows the empty view; an empty load-more
                // leaves the list as it is.
                if (isRefresh) {
                    adapter.refreshData(null);
                    recyclerView.setEmptyView(R.drawable.icon_order_empt, "暂无失效订单");
                }
            }
        } else {
            // A response that is not a success, or has no data, shows the empty view on refresh;
            // on load-more only the server message, if any, is shown.
            if (isRefresh) recyclerView.setEmptyView(R.drawable.icon_order_empt, "暂无失效订单");
            else {
                if (!TextUtils.isEmpty(baseBean.msg))
                    AlertUtils.showMessage(baseBean.msg);
            }

        }
    }

    @Override
    public void getEarningsFailed(boolean isRefresh) {
        recyclerView.complete();
        if (isRefresh) {
            // A failed refresh drops old rows so the error view stands alone; a failed load-more
            // keeps the rows and puts the error on the footer.
            adapter.refreshData(null);
            recyclerView.setErrorView();
        } else {
            recyclerView.onError();
        }
    }

    /**
     * The host must be an EarningsActivity; any other host makes this cast throw.
     */
    private void setActivityData(EarningsDataBean dataBean) {
        ((EarningsActivity) mActivity).setNoPercentageData(dataBean);
    }

    @Override
    protected LoseEfficacyPresenter createPresenter() {
        return new LoseEfficacyPresenter();
    }

    @Override
    protected boolean isRegisterEvent() {
        // Registers with the event bus so onChooseDate receives date changes.
        return true;
    }

    @Subscribe
    public void onChooseDate(ChooseDateEvent event) {
        // An event without a date is ignored; otherwise the new date is kept for later refresh and
        // load-more calls and page 1 is fetched as a refresh.
        if (event != null && !TextUtils.isEmpty(event.getmDate())) {
            mSearchDate = event.getmDate();
            mPresenter.getEarningsData(event.getmDate(), mStatus + "", 1, true);
        }
    }
}
