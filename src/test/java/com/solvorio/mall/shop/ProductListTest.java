/*
 * Robolectric tests of ProductListActivity against the local test server. They cover the sale,
 * price, people and all sort tabs and how the chosen order carries over to later pages, keyword
 * search with blank and unmatched keywords, opening on a single goods id, the size popup, the
 * filter drawer with its price checks and reset, and the login gate on the cart buttons with the
 * badge count. open() builds the activity from an intent carrying goodId and targetPage and waits
 * for the first goods. Lists are read through Shop.names, which binds every adapter row, so paging
 * is checked by counts such as 37 goods over pages of 10.
 */
package com.solvorio.mall.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.MallTestSupport;
import com.solvorio.mall.R;
import com.solvorio.mall.ui.activity.LoginActivity;
import com.solvorio.mall.ui.activity.ProductListActivity;
import com.solvorio.mall.ui.activity.ShopCarActivity;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;
import com.solvorio.mall.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.solvorio.mall.shop.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product list: sort tabs, paging, search, size popup, filter
 * drawer and the cart buttons, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    private ActivityController<ProductListActivity> controller;
    private ProductListActivity act;
    private View decor;
    private RecyclerView rv;

    @Before
    public void setUp() {
        MallTestSupport.startServer();
    }

    private void open(String goodId, int targetPage) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("goodId", goodId).putExtra("targetPage", targetPage);
        // The controller is kept so a test can pause and resume the activity later.
        controller = Robolectric.buildActivity(ProductListActivity.class, intent).setup();
        act = controller.get();
        decor = act.getWindow().getDecorView();
        // The list is wrapped in CustomRefreshView; its inner RecyclerView holds the adapter the
        // helpers read.
        rv = ((CustomRefreshView) act.findViewById(R.id.recyclerView)).getRecyclerView();
        until(() -> names(rv).size() > 0);
    }

    private void tap(View v) {
        v.performClick();
        idle(); // ButterKnife takes the next click after a main-loop turn
    }

    private void firstIs(String name) throws Exception {
        // indexOf is -1 while the list is empty, so this waits until a loaded list starts with
        // name.
        until(() -> names(rv).indexOf(name) == 0);
    }

    private void search(String keyword) {
        EditText edit = act.findViewById(R.id.editTextKeyWord);
        edit.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH reaches the field's editor-action listener as the
        // keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void sortTabsToggleAndPageToTheEnd() throws Exception {
        // No goodId and page 0: the plain list without the search bar.
        open(null, 0);
        firstIs("花王牙膏");
        tap(act.findViewById(R.id.textViewFilterSale));
        firstIs("花王洗衣液"); // most sales first
        tap(act.findViewById(R.id.textViewFilterSale));
        // The second tap on the same tab reverses the order.
        firstIs("爱茉莉洗发水");
        tap(act.findViewById(R.id.lineFilterPrice));
        firstIs("雪花秀眉笔"); // 459.90 first
        tap(act.findViewById(R.id.lineFilterPrice));
        firstIs("花王牙膏");
        tap(act.findViewById(R.id.textViewFilterSize));
        tap(decor.findViewById(R.id.textViewSure)); // no size chosen: the sort stays for later pages
        // 37 goods in all: three full pages of 10 and a short page of 7.
        until(() -> toEnd(rv) && names(rv).size() == 37);
        assertTrue(pricesRise(rv));
        tap(act.findViewById(R.id.textViewFilterPeople));
        firstIs("花王奶粉勺"); // fewest clicks, ascending kept
        // A tab switch reloads from page 1, so only 10 names are there at first.
        assertEquals(10, names(rv).size());
        until(() -> toEnd(rv) && names(rv).size() == 37);
        // One more scroll to the end and a 300 ms wait give any further load time to start; a
        // count still at 37 shows paging stopped.
        toEnd(rv);
        Thread.sleep(300);
        idle();
        assertEquals(37, names(rv).size()); // a short page ended paging
        tap(act.findViewById(R.id.textViewFilterAll));
        until(() -> toEnd(rv) && names(rv).size() == 37 && "资生堂红腰子精华".equals(names(rv).get(0))); // pages again; asc kept
    }

    @Test
    public void keywordSearchEmptyKeywordAndGoodId() throws Exception {
        // targetPage 1 opens the page with the search bar shown.
        open(null, 1);
        assertEquals(View.VISIBLE, act.findViewById(R.id.relSearch).getVisibility());
        // A blank keyword is refused with a toast.
        search("  ");
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        search("雪花秀");
        // Eight matching goods fit one page of 10.
        until(() -> names(rv).size() == 8);
        for (String name : names(rv)) assertTrue(name, name.contains("雪花秀"));
        search("不存在的商品");
        // byText finds the empty-state text only while it is shown.
        until(() -> byText(decor, "无匹配商品") != null);
        // A second activity is built for goods id 120, which must be its only row.
        open("120", 0);
        until(() -> names(rv).equals(Arrays.asList("雪花秀眼霜")));
    }

    @Test
    public void sizePopupAndFilterDrawer() throws Exception {
        open(null, 0);
        tap(act.findViewById(R.id.textViewFilterSize));
        RecyclerView sizes = decor.findViewById(R.id.recyclerViewSize);
        assertEquals(4, sizes.getAdapter().getItemCount());
        // The row, the text's parent, holds the click listener, so the row is tapped.
        tap((View) byText(sizes, "500g以上").getParent());
        tap(decor.findViewById(R.id.textViewSure));
        // The first page under the range is full: 10 names, from 花王洗衣液 to 资生堂洗颜专科洁面乳.
        until(() -> names(rv).size() == 10 && "花王洗衣液".equals(names(rv).get(0)) && "资生堂洗颜专科洁面乳".equals(names(rv).get(9)));
        tap(act.findViewById(R.id.textViewFilterSize));
        // Reset in the size popup drops the range and reloads the plain list.
        tap(decor.findViewById(R.id.textViewRest));
        firstIs("花王牙膏");

        tap(act.findViewById(R.id.textViewFilterMore));
        ViewGroup regions = decor.findViewById(R.id.flexCountry);
        assertEquals(4, regions.getChildCount()); // 全部 + the server's three regions
        // Region and category chips are picked by their shown text.
        tap(byText(regions, "韩国"));
        tap(byText(decor.findViewById(R.id.flexCategory), "护肤"));
        ((TextView) decor.findViewById(R.id.editTextMinPrice)).setText(".");
        ((TextView) decor.findViewById(R.id.editTextMaxPrice)).setText("50");
        // A minimum of "." is not a price, so confirming is refused with the price toast.
        tap(decor.findViewById(R.id.textViewSure));
        assertEquals("请输入正确的价格!", ShadowToast.getTextOfLatestToast());
        ((TextView) decor.findViewById(R.id.editTextMinPrice)).setText("100");
        // A minimum of 100 over a maximum of 50 is refused with the range toast, and the drawer
        // stays open.
        tap(decor.findViewById(R.id.textViewSure));
        assertEquals("最高价不能小于最低价!", ShadowToast.getTextOfLatestToast());
        assertTrue(regions.isShown());
        ((TextView) decor.findViewById(R.id.editTextMaxPrice)).setText("400");
        // With 100 to 400 the drawer closes and the list holds only the goods matching 韩国, 护肤 and
        // that price range.
        tap(decor.findViewById(R.id.textViewSure));
        assertFalse(regions.isShown());
        until(() -> names(rv).equals(Arrays.asList("雪花秀眼霜", "雪花秀润燥精华")));

        tap(act.findViewById(R.id.textViewFilterMore));
        // Reset clears every chip and the price fields.
        tap(decor.findViewById(R.id.textViewReset));
        for (int i = 0; i < regions.getChildCount(); i++) assertFalse(regions.getChildAt(i).isSelected());
        assertEquals("", ((TextView) decor.findViewById(R.id.editTextMaxPrice)).getText().toString());
    }

    @Test
    public void cartButtonsAndAddToCart() throws Exception {
        open(null, 0);
        // Logged out, the add button asks for login instead of adding.
        tap(addButton(rv, 0));
        ShadowActivity.IntentForResult login = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The activity starts login itself, so the request code carries no fragment index and
        // needs no mask.
        assertEquals(200, login.requestCode);
        // The cart button asks for login with code 100; handing back RESULT_OK for it must then
        // open the cart.
        tap(act.findViewById(R.id.linShopCart));
        login = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(100, login.requestCode);
        shadowOf(act).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(ShopCarActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // With a user id stored, the cart button opens the cart directly.
        login("2");
        tap(act.findViewById(R.id.linShopCart));
        assertEquals(ShopCarActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        TextView badge = act.findViewById(R.id.textViewCartCount);
        tap(addButton(rv, 0));
        until(() -> "加入购物车成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // One add sets the badge to 1.
        assertEquals("1", badge.getText().toString());
        SPUtil.putStringForDefault("shopCarCount", "5"); // as stored from the server's cart
        // Pause then resume makes the activity read shopCarCount again, so the badge shows the
        // stored 5.
        controller.pause().resume();
        assertEquals("5", badge.getText().toString());
    }
}
