/*
 * Shows the user's orders in six tabs, each an OrderListForStatusFragment that learns its tab
 * index through the "int_bundle" argument. initData reads an optional starting tab from the
 * intent's "int_bundle" extra, and initViewPager, called from initAction, builds the pager and
 * jumps to that tab. The starting tab therefore takes effect only if initData has run before
 * initAction. The title bar's search icon opens SearchOrderActivity.
 */
package com.solvorio.mall.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.solvorio.mall.R;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.contract.MyOrderContract;
import com.solvorio.mall.presenter.MyOrderPresenter;
import com.solvorio.mall.ui.fragment.OrderListForStatusFragment;
import com.solvorio.mall.ui.view.BackTileView;
import com.solvorio.mall.ui.view.HomeViewPager;

public class MyOrderActivity extends BaseRxDisposableActivity<MyOrderActivity, MyOrderPresenter>
        implements MyOrderContract.IMyOrder {

    @BindView(R.id.titleView)
    BackTileView titleView;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    HomeViewPager viewPager;

    private FragmentPagerAdapter adapter;

    /**
     * The title order is the tab order: the fragment at position i receives i as its "int_bundle"
     * value and shows tabNames[i] as its title.
     */
    private String[] tabNames = new String[]{"全部", "待付款", "待发货",
            "待收货", "已完成", "退货/售后"};

    private int toCurrentPage = 0;

    @Override
    protected boolean canSlideClose() {
        return false;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Stays 0, the "全部" tab, when the extras have no "int_bundle" key or there are no
            // extras at all.
            toCurrentPage = bundle.getInt("int_bundle", 0);
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        titleView.setTitleText("订单列表");
        titleView.setOkIcon(R.drawable.icon_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(null, SearchOrderActivity.class);
            }
        });
    }

    @Override
    protected void initAction() {
        initViewPager();
    }

    private void initViewPager() {
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                Bundle bundle;
                bundle = new Bundle();
                bundle.putInt("int_bundle", i);
                return OrderListForStatusFragment.getInstance(bundle);
            }

            @Override
            public int getCount() {
                return tabNames.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames[position];
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        viewPager.setNotTouchScroll(false);
        // With the limit equal to the tab count, all six fragments are created when the pager is
        // first laid out, and none is destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(tabNames.length);//预加载所有页面
        // Page 0 is already the pager's default, so the jump is skipped for it; passing false
        // switches pages without the scroll animation.
        if (toCurrentPage != 0) {
            viewPager.setCurrentItem(toCurrentPage, false);
        }
    }

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter();
    }
}
