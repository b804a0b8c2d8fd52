/*
 * Robolectric tests of the earnings screen, built on OrdersTestBase's helpers. Each test opens the
 * activity, waits for its three tabs, then polls row counts and texts while pages load. One test
 * follows user 1's pending records through paging, a pull to refresh and a month picked in the
 * date dialog. The other covers a user with no records, an empty user id, and a network where
 * every request fails.
 */
package com.solvorio.mall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.solvorio.mall.R;
import com.solvorio.mall.adapter.EarningsAdapter;
import com.solvorio.mall.adapter.viewholder.VHEarningsGoods;
import com.solvorio.mall.adapter.viewholder.VHEarningsNewPeople;
import com.solvorio.mall.model.bean.EarningsBean;
import com.solvorio.mall.ui.activity.EarningsActivity;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * EarningsActivity's totals and its LoseEfficacyFragment tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest extends OrdersTestBase {

    /**
     * The screen counts as open only once the tab layout reports three tabs.
     */
    private EarningsActivity open() throws Exception {
        EarningsActivity a = start(EarningsActivity.class, null);
        until(() -> tabs(a) == 3);
        return a;
    }


    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsPageTheUsersEarningsAndReloadForAPickedMonth() throws Exception {
        login("1");
        EarningsActivity a = open();
        SlidingTabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals("已失效", tabs.getTitleView(2).getText().toString());
        View pending = page(a, 1), lost = page(a, 3);
        // User 1 should fill the first page with 10 pending rows and the lost tab with 3.
        until(() -> rows(pending) == 10 && rows(lost) == 3);
        assertEquals("90.60", text(a, R.id.textViewWaitEarnings));
        assertEquals("20.00", text(a, R.id.textViewCountEarnings));
        // The possible total is the waiting plus the counted earnings: 90.60 + 20.00 = 110.60.
        assertEquals("110.60", text(a, R.id.textViewMaybeEarnings));
        assertEquals("59.40", text(a, R.id.textViewMonthEarnings));

        // Newest first: two goods commissions, then a new user's reward.
        idle();
        RecyclerView rv = list(pending);
        assertTrue(rv.findViewHolderForAdapterPosition(0) instanceof VHEarningsGoods);
        assertTrue(rv.findViewHolderForAdapterPosition(2) instanceof VHEarningsNewPeople);

        // 23 records: pages of 10, 10 and 3, each record once.
        scrollToEnd(pending);
        until(() -> rows(pending) == 20);
        scrollToEnd(pending);
        until(() -> rows(pending) == 23);
        // The set of order numbers must reach 23, which shows that no page was appended twice.
        Set<String> numbers = new HashSet<>();
        for (EarningsBean e : ((EarningsAdapter) rv.getAdapter()).getInfos()) numbers.add(e.order_sn);
        assertEquals(23, numbers.size());

        // Pulling down (the refresh layout's listener) reloads page 1.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(((CustomRefreshView) pending).getSwipeRefreshLayout())).onRefresh();
        until(() -> rows(pending) == 10);

        a.findViewById(R.id.textViewChooseDate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May, which the screen shows as 2024-05.
        dialog.updateDate(2024, 4, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Picking a month reloads every tab, and each pending record must then carry a time within
        // that month.
        until(() -> text(a, R.id.textViewChooseDate).equals("2024-05")
                && rows(pending) == 10 && rows(lost) == 1 && rows(page(a, 2)) == 3);
        for (EarningsBean e : ((EarningsAdapter) rv.getAdapter()).getInfos()) {
            assertTrue(e.add_time.startsWith("2024-05"));
        }
        assertEquals("51.20", text(a, R.id.textViewMonthEarnings));
    }

    @Test
    public void emptyRefusedAndFailedLoads() throws Exception {
        // User 2 should get the empty text on the lost tab and a single row on the pending tab.
        login("2");
        EarningsActivity empty = open();
        until(() -> shows(page(empty, 2), "暂无失效订单") && rows(page(empty, 1)) == 1);

        // With an empty user id, the refused load should show the same empty text.
        login("");
        EarningsActivity refused = open();
        until(() -> shows(page(refused, 1), "暂无失效订单"));

        // No network: every request ends in an error.
        login("1");
        // The assembly hook replaces every new Observable with one that fails with an IOException.
        // Error observables pass through unchanged, because Observable.error itself goes through
        // the hook and would otherwise recurse.
        RxJavaPlugins.setOnObservableAssembly(o -> o.getClass().getSimpleName().equals("ObservableError")
                ? o : Observable.error(new IOException("offline")));
        try {
            EarningsActivity failed = open();
            until(() -> shows(page(failed, 1), "加载失败,点击重试"));
        } finally {
            // Resetting in finally removes the hook even when the wait fails, so later tests make
            // working network calls.
            RxJavaPlugins.reset();
        }
    }
}
