/*
 * Drives MineRedPacketActivity in two modes chosen by its intent. In browse mode it has three
 * status tabs and a hidden confirm button. In choosing mode, for one goods item, the tabs are
 * hidden and the confirm button returns the packets picked. Rows are read back as
 * MineRedPacketView holders by adapter position after the looper is idled. The tests check tab
 * titles with counts, row colours and enabled states, per-packet count limits, the choice list in
 * the result intent, and how the screen behaves when the server refuses the order or the user is
 * logged out.
 */
package com.solvorio.mall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.flyco.tablayout.CommonTabLayout;
import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.MineRedPacketView;
import com.solvorio.mall.model.bean.MineRedPacketBean;
import com.solvorio.mall.model.bean.OrderConfirmPacketItem;
import com.solvorio.mall.ui.activity.MineRedPacketActivity;
import com.solvorio.mall.ui.activity.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * MineRedPacketActivity's tabs, and choosing packets for an order.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends OrdersTestBase {

    /**
     * A non-null goodId adds the three extras for choosing mode: targetType 1, the goods id, and
     * cart_type "1". With null, the intent carries no extras and the screen opens in browse mode.
     */
    private MineRedPacketActivity open(String goodId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineRedPacketActivity.class);
        if (goodId != null) {
            intent.putExtra("targetType", 1);
            intent.putExtra("good_id", goodId);
            intent.putExtra("cart_type", "1");
        }
        // start also records the controller, so the base teardown destroys this screen.
        return start(MineRedPacketActivity.class, intent);
    }

    private static View packets(Activity a) {
        return a.findViewById(R.id.recyclerViewRedPacket);
    }

    /**
     * Idles first so pending layout binds the holders. findViewHolderForAdapterPosition returns
     * null for a position that is not laid out, so i must be on screen.
     */
    private static MineRedPacketView row(Activity a, int i) {
        idle();
        return (MineRedPacketView) list(packets(a)).findViewHolderForAdapterPosition(i);
    }

    /**
     * The tab layout's first child holds one view per tab, and clicking the i-th one switches tabs
     * the way a tap would.
     */
    private static void clickTab(CommonTabLayout tabs, int i) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
    }

    @Test
    public void tabsShowTheServersCountsAndUseOpensTheGoods() throws Exception {
        login("1");
        MineRedPacketActivity a = open(null);
        CommonTabLayout tabs = a.findViewById(R.id.tabLayout);
        // Both the tab count and the four unused rows come from server answers, so the test waits
        // for both together.
        until(() -> tabs.getTabCount() == 3 && rows(packets(a)) == 4);
        assertEquals("未使用(4)", tabs.getTitleView(0).getText().toString());
        assertEquals("已使用(2)", tabs.getTitleView(1).getText().toString());
        assertEquals("已过期(1)", tabs.getTitleView(2).getText().toString());
        // In browse mode the confirm button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.textViewSure).getVisibility());
        MineRedPacketView first = row(a, 0);
        assertEquals("¥10.00", first.textViewRedPackPrice.getText().toString());
        assertEquals("全部商品可用", first.textViewRedPackTitle.getText().toString());
        // Unused packets show their price in #FF3232, and their choice box is hidden while
        // browsing.
        assertEquals(Color.parseColor("#FF3232"), first.textViewRedPackPrice.getCurrentTextColor());
        assertEquals(View.GONE, first.checkBoxChoice.getVisibility());

        clickTab(tabs, 1);
        // The price check guards against a race: the count alone can reach 2 before the rows are
        // rebound with used-tab data.
        until(() -> rows(packets(a)) == 2 && row(a, 0).textViewRedPackPrice.getText().toString().equals("¥15.00"));
        assertEquals(Color.parseColor("#777777"), row(a, 0).textViewRedPackPrice.getCurrentTextColor());
        // A used packet's use button is greyed (#777777) and disabled.
        assertFalse(row(a, 0).imgUse.isEnabled());

        // Back on the unused tab the recycled rows can be used again.
        clickTab(tabs, 0);
        // The row count is back at four.
        until(() -> rows(packets(a)) == 4);
        MineRedPacketView second = row(a, 1);
        // The enabled check on a recycled holder catches a disabled state carried over from the
        // used tab.
        assertTrue(second.imgUse.isEnabled());
        second.imgUse.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), started.getComponent().getClassName());
        // The second row's packet is tied to goods 101, so its use button passes that id as
        // "goodId".
        assertEquals("101", started.getStringExtra("goodId"));
        // An all-goods packet ("1") opens the list of all goods.
        row(a, 0).imgUse.performClick();
        // The recorded intent is started for real, and the all-goods list shows a first page of 10
        // rows.
        ProductListActivity all = start(ProductListActivity.class, shadowOf(a).getNextStartedActivity());
        until(() -> rows(all.findViewById(R.id.recyclerView)) == 10);
    }

    @Test
    public void choosingPacketsWithinTheirCountsReturnsThem() throws Exception {
        login("1");
        // Choosing mode for goods 101 keeps only packets that fit it, hence three rows.
        MineRedPacketActivity a = open("101");
        // Unused packets usable for goods 101: 501 (x2, all goods), 502 (x1, goods 101), 503 (x3, all goods).
        until(() -> rows(packets(a)) == 3);
        // Choosing mode hides the tabs.
        assertEquals(View.GONE, a.findViewById(R.id.tabLayout).getVisibility());
        // Confirming with nothing chosen is refused with a toast.
        a.findViewById(R.id.textViewSure).performClick();
        assertEquals("请选择一张红包", ShadowToast.getTextOfLatestToast());

        // A count can't go below 1, so pressing minus at 1 only toasts.
        row(a, 0).textViewDel.performClick();
        assertEquals("最少选择一张", ShadowToast.getTextOfLatestToast());
        // Plus raises 501's count to 2, which is its maximum. A third press toasts, and the count
        // stays at 2.
        row(a, 0).textViewAdd.performClick();
        assertEquals("2", row(a, 0).textViewCount.getText().toString());
        row(a, 0).textViewAdd.performClick();
        assertEquals("超过红包最大张数", ShadowToast.getTextOfLatestToast());
        assertEquals("2", row(a, 0).textViewCount.getText().toString());
        // Changing a row's count also checks that row.
        assertTrue(row(a, 0).checkBoxChoice.isChecked());
        // Row 2 is packet 503, checked at the default count of 1. Row 1 (502) stays unchecked.
        row(a, 2).checkBoxChoice.performClick();

        a.findViewById(R.id.textViewSure).performClick();
        // Confirm waits on a server answer before finishing, which is why the test polls here.
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result carries a MineRedPacketBean under "red_packet". getChoicePacket lists checked
        // rows in list order, with counts as strings: 501 x2 and 503 x1, with unchecked 502 left
        // out.
        MineRedPacketBean bean = (MineRedPacketBean) shadowOf(a).getResultIntent().getSerializableExtra("red_packet");
        List<OrderConfirmPacketItem> chosen = bean.getChoicePacket();
        assertEquals(2, chosen.size());
        assertEquals("501", chosen.get(0).bonus_type_id);
        assertEquals("2", chosen.get(0).bonus_count);
        assertEquals("503", chosen.get(1).bonus_type_id);
        assertEquals("1", chosen.get(1).bonus_count);
    }

    @Test
    public void refusedChoiceAndFailedLoadLeaveTheScreenOpen() throws Exception {
        login("1");
        // No goods 999: the list holds the all-goods packets, the server refuses the order.
        MineRedPacketActivity a = open("999");
        // With goods 999 only the two all-goods packets (501 and 503) are listed.
        until(() -> rows(packets(a)) == 2);
        row(a, 0).checkBoxChoice.performClick();
        a.findViewById(R.id.textViewSure).performClick();
        // The server rejects the order with a toast, and the screen does not finish.
        until(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        login("");
        MineRedPacketActivity refused = open("101");
        // Logged out, the load fails with a login toast and the list stays empty.
        until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        refused.findViewById(R.id.textViewSure).performClick();
        // With no rows to choose, confirm falls back to the nothing-chosen toast.
        assertEquals("请选择一张红包", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());
    }
}
