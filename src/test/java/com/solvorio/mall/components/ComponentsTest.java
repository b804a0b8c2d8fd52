/*
 * Robolectric tests that place adapters, a fragment and a popup straight into a bare
 * FragmentActivity and check what they render once the main looper runs. List adapters go through
 * attach, which swaps in a RecyclerView as the activity's content. Only the region fragment test
 * talks to the local server, polling with waitUntil until the expected order of goods appears. The
 * other tests feed hand-built beans and check views and bean flags.
 */
package com.solvorio.mall.components;

import static com.solvorio.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvorio.mall.MallTestSupport;
import com.solvorio.mall.R;
import com.solvorio.mall.adapter.CirclePageAdapter;
import com.solvorio.mall.adapter.CountryRightAdapter;
import com.solvorio.mall.adapter.LiveRecommendProductPopAdapter;
import com.solvorio.mall.adapter.LogisticsAdapter;
import com.solvorio.mall.adapter.ProductListAdapter;
import com.solvorio.mall.adapter.viewholder.CountryRightViewHolder;
import com.solvorio.mall.adapter.viewholder.LiveRecommendProductPopViewHolder;
import com.solvorio.mall.adapter.viewholder.LogisticsItemViewHolder;
import com.solvorio.mall.model.bean.CategoryItemBean;
import com.solvorio.mall.model.bean.CircleTypeItemBean;
import com.solvorio.mall.model.bean.FilterItemBean;
import com.solvorio.mall.model.bean.LogisticsItemBean;
import com.solvorio.mall.model.bean.ProductFilterData;
import com.solvorio.mall.model.bean.ProductItemBean;
import com.solvorio.mall.ui.fragment.HomeCircleChildFragment;
import com.solvorio.mall.ui.fragment.KernelBlockProductFragment;
import com.solvorio.mall.ui.view.CustomDrawerPopupView;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The components that no screen opens, each attached to a bare activity;
 * and the filter drawer built from data already chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /**
     * JUnit creates a new instance of the test class for each test, so every test gets its own
     * fresh, resumed activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * Runs the main-looper tasks that fall due within the next 100 ms, so posted layout passes and
     * adapter updates can settle.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Shows the adapter's rows in a RecyclerView of the activity and returns the list. */
    private RecyclerView attach(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        // Without a layout manager the RecyclerView lays out no rows, and
        // findViewHolderForAdapterPosition would find nothing.
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // The idle lets the layout pass run, so the view holders exist before the caller looks
        // them up.
        idle();
        return rv;
    }

    /**
     * Joins goods ids with single spaces: ids 131, 130 and 129 become "131 130 129". An empty list
     * gives "".
     */
    private static String ids(List<ProductItemBean> goods) {
        StringBuilder sb = new StringBuilder();
        for (ProductItemBean g : goods) sb.append(g.goods_id).append(' ');
        return sb.toString().trim();
    }

    /**
     * Opens the region 3 fragment against the local server and keeps the adapter's own goods list.
     * Each waitUntil then sees that list change in place as pages load and sorts apply.
     */
    @Test
    public void kernelBlockProductLoadsItsRegionAndTogglesThePriceOrder() throws Exception {
        MallTestSupport.startServer();
        Bundle args = new Bundle();
        args.putString("title", "澳洲馆");
        args.putString("region", "3");
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, KernelBlockProductFragment.getInstance(args)).commitNow();
        ViewGroup title = activity.findViewById(R.id.titleView);
        // The title view's second child holds the title passed in the arguments.
        assertEquals("澳洲馆", ((TextView) title.getChildAt(1)).getText().toString());
        List<ProductItemBean> goods = ((ProductListAdapter) ((CustomRefreshView) activity.findViewById(R.id.recyclerView)).getRecyclerView().getAdapter()).getGoodsList();

        // The region's three goods, newest first, under the "all" tab.
        waitUntil(() -> ids(goods).equals("131 130 129"));
        assertTrue(activity.findViewById(R.id.textViewFilterAll).isSelected());

        // Price: the first tap sorts from dear to cheap, a repeat tap from cheap to dear.
        View price = activity.findViewById(R.id.lineFilterPrice);
        // The first tap's order, 131 129 130, differs from the newest-first default, so the wait
        // ends only once the sorted page has replaced the list.
        price.performClick();
        waitUntil(() -> ids(goods).equals("131 129 130"));
        assertTrue(price.isSelected());
        // Choosing the price tab clears the selection of the all tab.
        assertFalse(activity.findViewById(R.id.textViewFilterAll).isSelected());
        price.performClick();
        waitUntil(() -> ids(goods).equals("130 129 131"));
    }

    /**
     * After the adapter's list changes, the pager is expected to keep the fragment it made for
     * page 0 and give it the new type, rather than creating another.
     */
    @Test
    public void circlePagesAreTitledByTypeAndTakeUpdatedTypes() {
        // The list is a mutable copy because the test later replaces element 0 in place and
        // expects the adapter to see the change.
        List<CircleTypeItemBean> types = new ArrayList<>(Arrays.asList(type("穿搭"), type("美食")));
        CirclePageAdapter adapter = new CirclePageAdapter(activity.getSupportFragmentManager(), types);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        idle();
        assertEquals("美食", adapter.getPageTitle(1));
        // The fragment manager's first fragment is page 0's, and its root view is expected to be a
        // TextView showing the type name.
        HomeCircleChildFragment first = (HomeCircleChildFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("穿搭", ((TextView) first.getView()).getText().toString());

        // The pager keeps its fragment for page 0 and hands it the new type.
        types.set(0, type("旅行"));
        adapter.notifyDataSetChanged();
        idle();
        assertEquals("旅行", ((CircleTypeItemBean) first.getArguments().getSerializable("circle_type")).cat_name);
        assertEquals("旅行", ((TextView) first.getView()).getText().toString());
    }

    /**
     * Builds a circle type bean with only its name set.
     */
    private static CircleTypeItemBean type(String name) {
        CircleTypeItemBean bean = new CircleTypeItemBean();
        bean.cat_name = name;
        return bean;
    }

    /**
     * Two country rows with a no-op click listener. Clicking a row should flip its isChoice flag
     * and show or clear its tick image, while leaving the other row untouched.
     */
    @Test
    public void countryRowTogglesItsTick() {
        CountryRightAdapter adapter = new CountryRightAdapter();
        for (String name : new String[]{"日本", "韩国"}) {
            CategoryItemBean bean = new CategoryItemBean();
            bean.cat_name = name;
            adapter.getSubCategoryItemBeans().add(bean);
        }
        adapter.setRecyclerViewItemClick((position, data) -> { });
        RecyclerView rv = attach(adapter);
        CountryRightViewHolder row = (CountryRightViewHolder) rv.findViewHolderForAdapterPosition(1);
        assertEquals("韩国", row.textViewCountryName.getText().toString());
        assertNull(row.imgViewChoice.getDrawable());

        row.itemView.performClick();
        idle();
        // The holder is looked up again after the looper runs, because the rebind may give
        // position 1 a different holder.
        row = (CountryRightViewHolder) rv.findViewHolderForAdapterPosition(1);
        assertTrue(adapter.getSubCategoryItemBeans().get(1).isChoice);
        assertNotNull(row.imgViewChoice.getDrawable());
        assertNull(((CountryRightViewHolder) rv.findViewHolderForAdapterPosition(0)).imgViewChoice.getDrawable());

        // A second click on the same row clears the tick again.
        row.itemView.performClick();
        idle();
        assertNull(((CountryRightViewHolder) rv.findViewHolderForAdapterPosition(1)).imgViewChoice.getDrawable());
    }

    /**
     * Three timeline rows: the upper connector is hidden only on the first row and the lower one
     * only on the last, and the middle row shows both.
     */
    @Test
    public void logisticsFirstRowHasNoUpperLineAndLastRowNoLowerLine() {
        LogisticsAdapter adapter = new LogisticsAdapter(activity);
        for (String text : new String[]{"已签收", "派送中", "已发货"}) {
            LogisticsItemBean bean = new LogisticsItemBean();
            bean.context = text;
            bean.time = "2024-05-01 10:00";
            adapter.getList().add(bean);
        }
        RecyclerView rv = attach(adapter);
        LogisticsItemViewHolder first = (LogisticsItemViewHolder) rv.findViewHolderForAdapterPosition(0);
        LogisticsItemViewHolder middle = (LogisticsItemViewHolder) rv.findViewHolderForAdapterPosition(1);
        LogisticsItemViewHolder last = (LogisticsItemViewHolder) rv.findViewHolderForAdapterPosition(2);
        assertEquals("已签收", first.tv_status.getText().toString());
        assertEquals(View.GONE, first.iv_lineTop.getVisibility());
        assertEquals(View.VISIBLE, first.iv_line.getVisibility());
        assertEquals(View.VISIBLE, middle.iv_lineTop.getVisibility());
        assertEquals(View.VISIBLE, middle.iv_line.getVisibility());
        assertEquals(View.VISIBLE, last.iv_lineTop.getVisibility());
        assertEquals(View.GONE, last.iv_line.getVisibility());
        // Setting the first bean's status and notifying that single item rebinds it, after which
        // its state text should show the status.
        adapter.getList().get(0).status = "已签收";
        adapter.notifyItemChanged(0);
        idle();
        assertEquals("已签收", ((LogisticsItemViewHolder) rv.findViewHolderForAdapterPosition(0)).textViewState.getText().toString());
    }

    /**
     * Each list gets two chips with only the second selected, so the drawer should mark child 1 of
     * both the brand and the category flex layouts.
     */
    @Test
    public void filterDrawerShowsTheChipsAlreadyChosen() {
        ProductFilterData data = new ProductFilterData();
        data.brandSelect = new ArrayList<>();
        data.categorySelect = new ArrayList<>();
        for (List<FilterItemBean> list : Arrays.asList(data.brandSelect, data.categorySelect)) {
            for (int i = 0; i < 2; i++) {
                FilterItemBean bean = new FilterItemBean();
                bean.isSelect = i == 1;
                list.add(bean);
            }
        }
        CustomDrawerPopupView drawer = new CustomDrawerPopupView(activity);
        drawer.setProductFilterData(data);
        // The assertions read the chips right after show, without idling the looper.
        new XPopup.Builder(activity).asCustom(drawer).show();
        assertTrue(((ViewGroup) drawer.findViewById(R.id.flexBrand)).getChildAt(1).isSelected());
        assertTrue(((ViewGroup) drawer.findViewById(R.id.flexCategory)).getChildAt(1).isSelected());
    }

    /**
     * Three products, with the first shown on home. refreshChoiceState should move the single
     * shown flag to the picked row, and after a rebind the option colours should follow.
     */
    @Test
    public void recommendedProductsShowAtMostOneOnHome() {
        LiveRecommendProductPopAdapter adapter = new LiveRecommendProductPopAdapter(activity);
        for (int i = 0; i < 3; i++) {
            ProductItemBean bean = new ProductItemBean();
            bean.goods_name = "商品" + i;
            bean.shop_price = "10.00";
            bean.goods_number = 5;
            adapter.getList().add(bean);
        }
        adapter.getList().get(0).is_show = 1;
        RecyclerView rv = attach(adapter);
        assertEquals(Color.WHITE, option(rv, 0).getCurrentTextColor());

        // Picking row 2 should clear row 0's flag and set row 2's. The rows are rebound before
        // their colours are read.
        adapter.refreshChoiceState(2);
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(0, adapter.getList().get(0).is_show);
        assertEquals(1, adapter.getList().get(2).is_show);
        assertEquals(Color.parseColor("#656565"), option(rv, 0).getCurrentTextColor());
        assertEquals(Color.WHITE, option(rv, 2).getCurrentTextColor());

        // Choosing the shown row again leaves none on the home page.
        adapter.refreshChoiceState(2);
        // Only the bean flag is checked here, with no rebind.
        assertEquals(0, adapter.getList().get(2).is_show);
    }

    /**
     * Reads the option text of the holder now bound at that position. The row has to be laid out,
     * or the lookup finds no holder.
     */
    private static TextView option(RecyclerView rv, int position) {
        return ((LiveRecommendProductPopViewHolder) rv.findViewHolderForAdapterPosition(position)).textViewOption;
    }
}
