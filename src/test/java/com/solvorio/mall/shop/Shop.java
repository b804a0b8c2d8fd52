package com.solvorio.mall.shop;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.MallTestSupport;
import com.solvorio.mall.R;
import com.solvorio.mall.utils.SPUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the shopping tests: waiting with frames drawn, logging in, reading lists and views.
 */
final class Shop {

    private Shop() {
    }

    /** Runs the main looper 50 ms on, so frames (layout, scroll callbacks) and delayed posts run. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void until(Callable<Boolean> condition) throws Exception {
        // The looper is advanced before each check, so posted work and frames run between polls.
        MallTestSupport.waitUntil(() -> {
            idle();
            return condition.call();
        });
    }

    static void login(String userId) {
        SPUtil.putStringForDefault("userId", userId);
    }

    /** The product names the list's adapter holds, in order. */
    static List<String> names(RecyclerView rv) {
        return column(rv, R.id.textViewProductName);
    }

    /** The texts of view id in the list's rows. */
    static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView text = row(rv, i).findViewById(id);
            // Rows without this view are skipped, such as the sort bar, the banner and the loading
            // row. The indexes of the result are therefore not adapter positions.
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    /** Row i of the list, bound as the list would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A fresh holder is made on each call, apart from the screen. It shows the adapter's data
        // at call time, even for rows not laid out.
        RecyclerView.ViewHolder vh = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(vh, i);
        return vh.itemView;
    }

    /** True when the list's prices never go down. */
    static boolean pricesRise(RecyclerView rv) {
        double last = 0;
        for (String text : column(rv, R.id.textViewProductPrice)) {
            // substring(1) drops the currency sign, for example "¥99.50" gives 99.50.
            double price = Double.parseDouble(text.substring(1));
            if (price < last) return false;
            last = price;
        }
        return true;
    }

    /** The add-to-cart button of row i. */
    static View addButton(RecyclerView rv, int i) {
        return row(rv, i).findViewById(R.id.textViewAddShopCar);
    }

    /** The first shown view under root whose text is text. */
    static View byText(View root, String text) {
        // Hidden views never match, so copies in closed popups are passed over.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Scrolls the list to its last row and lets it lay out, which starts a load-more near the end; true. */
    static boolean toEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        // Returning true lets the call sit inside until() conditions.
        return true;
    }
}
