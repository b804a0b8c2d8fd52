/*
 * Drives MyOrderActivity and SearchOrderActivity under Robolectric against the server the base
 * class starts, with the user picked by the stored userId before each screen opens. Every screen
 * is started through the base class, which keeps its controller for teardown. Because list
 * contents arrive from server answers, each check polls with until, which idles the main looper
 * between tries, until a list reaches the expected row count. Order rows are then read back from
 * each page's OrderListAdapter.
 */
package com.solvorio.mall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.solvorio.mall.R;
import com.solvorio.mall.adapter.OrderListAdapter;
import com.solvorio.mall.model.bean.OrderBean;
import com.solvorio.mall.ui.activity.MyOrderActivity;
import com.solvorio.mall.ui.activity.SearchOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * MyOrderActivity's status tabs and SearchOrderActivity against the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends OrdersTestBase {

    /**
     * The "int_bundle" extra picks the tab the pager opens on. The wait for six fragments carrying
     * arguments comes first because page throws when a tab's fragment is not yet attached.
     */
    private MyOrderActivity openTab(int i) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        intent.putExtra("int_bundle", i);
        MyOrderActivity activity = start(MyOrderActivity.class, intent);
        until(() -> tabs(activity) == 6);
        return activity;
    }

    /**
     * Requires a loaded list: before the first answer the adapter can be null, which rows counts
     * as zero but this cast-and-read would fail on.
     */
    private static List<OrderBean> orders(View page) {
        return ((OrderListAdapter) list(page).getAdapter()).getInfos();
    }

    @Test
    public void tabsListTheUsersOrdersOfTheirStatusPageByPage() throws Exception {
        login("1");
        MyOrderActivity activity = openTab(1);
        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("退货/售后", tabs.getTitleView(5).getText().toString());
        // The pager's current item equals the extra passed to openTab.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());

        View pending = page(activity, 1);
        // User 1 has three orders on tab 1, and every row there carries the status name 待付款.
        until(() -> rows(pending) == 3);
        for (OrderBean o : orders(pending)) assertEquals("待付款", o.status_name);

        // 全部: 12 orders, 10 a page; the second page ends the list.
        View all = page(activity, 0);
        // The first page holds 10 rows. Scrolling to row 9 asks for the next page, which adds 2
        // more, so 10 + 2 = 12 ends the list.
        until(() -> rows(all) == 10);
        scrollToEnd(all);
        until(() -> rows(all) == 12);
        // Appending the second page leaves the first page's head row in place.
        assertEquals("202406039012", orders(all).get(0).order_sn);

        // The title bar's search icon opens the search.
        ((ViewGroup) activity.findViewById(R.id.titleView)).getChildAt(2).performClick();
        // The click only records the intent, so the search screen is not actually started here.
        assertEquals(SearchOrderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyTabAndFailedLoad() throws Exception {
        // User 2 has no orders on tab 4, so it shows the empty text, while tab 2 lists exactly one
        // order.
        login("2");
        MyOrderActivity activity = openTab(4);
        until(() -> shows(page(activity, 4), "暂无订单"));
        until(() -> rows(page(activity, 2)) == 1);

        // An empty userId counts as logged out. The load then fails, the list shows the retry
        // text, and a login toast appears.
        login("");
        MyOrderActivity loggedOut = openTab(0);
        until(() -> shows(page(loggedOut, 0), "加载失败,点击重试"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFindsTheUsersOrdersByKeyword() throws Exception {
        login("1");
        SearchOrderActivity activity = start(SearchOrderActivity.class, null);
        EditText keyword = activity.findViewById(R.id.editTextKeyword);
        keyword.setText("资生堂");
        activity.findViewById(R.id.textViewSearch).performClick();
        // The null check is there because the result list may not be in the layout until an answer
        // arrives.
        until(() -> activity.findViewById(R.id.recyclerView) != null && rows(activity.findViewById(R.id.recyclerView)) == 3);
        for (OrderBean o : orders(activity.findViewById(R.id.recyclerView))) assertTrue(o.goods_name.contains("资生堂"));

        keyword.setText("不存在的商品");
        activity.findViewById(R.id.textViewSearch).performClick();
        // A keyword that matches nothing shows the empty text inside the result frame.
        until(() -> shows(activity.findViewById(R.id.frameOrderResult), "暂无订单"));

        ((ViewGroup) activity.findViewById(R.id.titleView)).getChildAt(0).performClick();
        // The title bar's first child closes the screen.
        assertTrue(activity.isFinishing());
    }
}
