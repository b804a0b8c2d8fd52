/*
 * Builds a three-tab pager whose fragments each get a status number, and a month picker whose
 * choice is shown and posted on the bus as a ChooseDateEvent. The activity itself sends no
 * requests: its presenter is a plain BasePresenter and the totals are filled from outside through
 * setNoPercentageData. Order matters in initAction: the adapter is set before the tab layout is
 * tied to the pager, which reads its pages from that adapter.
 */
package com.solvorio.mall.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.solvorio.mall.R;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.model.bean.EarningsDataBean;
import com.solvorio.mall.model.rxbus.BusManager;
import com.solvorio.mall.model.rxbus.event.ChooseDateEvent;
import com.solvorio.mall.presenter.BasePresenter;
import com.solvorio.mall.ui.fragment.LoseEfficacyFragment;
import com.solvorio.mall.ui.view.BackTileView;

import java.util.Calendar;
import java.util.Locale;

/**
 * The user's earnings: the totals above one tab of records per status, filtered by a picked month.
 */
public class EarningsActivity extends BaseRxDisposableActivity<EarningsActivity, BasePresenter<EarningsActivity>> {

    @BindView(R.id.titleView)
    BackTileView titleView;
    @BindView(R.id.textViewMonthEarnings)
    TextView textViewMonthEarnings;
    @BindView(R.id.textViewWaitEarnings)
    TextView textViewWaitEarnings;
    @BindView(R.id.textViewMaybeEarnings)
    TextView textViewMaybeEarnings;
    @BindView(R.id.textViewCountEarnings)
    TextView textViewCountEarnings;
    @BindView(R.id.textViewChooseDate)
    TextView textViewChooseDate;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab i lists the records of status i + 1.
     */
    private String[] tabNames = new String[]{"待结算", "已结算", "已失效"};

    @Override
    protected int initContentView() {
        return R.layout.activity_earnings;
    }

    @Override
    protected BasePresenter<EarningsActivity> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleView.setTitleText("收益明细");
    }

    @Override
    protected void initAction() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                Bundle bundle = new Bundle();
                // Statuses start at 1: the first tab, position 0, gets 1 and the last gets 3.
                bundle.putInt("int_bundle", i + 1);
                return LoseEfficacyFragment.getInstance(bundle);
            }

            @Override
            public int getCount() {
                // Drives both the page count and the titles, so a new status needs a new name
                // here.
                return tabNames.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames[position];
            }
        });
        // Every tab stays alive, so each one reloads when a date is picked.
        viewPager.setOffscreenPageLimit(tabNames.length);
        tabLayout.setViewPager(viewPager);
    }

    @OnClick(R.id.textViewChooseDate)
    void chooseDate() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Calendar months start at 0, hence month + 1 with zero padding: month index 8 in
                // year Y gives "Y-09"; the day is dropped.
                String date = String.format(Locale.CHINA, "%d-%02d", year, month + 1);
                textViewChooseDate.setText(date);
                // The event carries the same text as the label.
                BusManager.getBus().post(new ChooseDateEvent(date));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Shows the totals of the latest answer of any tab.
     */
    public void setNoPercentageData(EarningsDataBean dataBean) {
        // Each total is set as the answer gives it, with no formatting here.
        textViewMonthEarnings.setText(dataBean.month_count);
        textViewWaitEarnings.setText(dataBean.wait);
        textViewMaybeEarnings.setText(dataBean.maybe);
        textViewCountEarnings.setText(dataBean.count);
    }
}
