package com.solvorio.mall.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.MallTestSupport;
import com.solvorio.mall.R;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;
import com.solvorio.mall.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Shared steps of the order, red-packet and earnings tests: the server, logging in, starting
 * screens and reading lists.
 */
abstract class OrdersTestBase {

    /**
     * Every screen started in a test, so tearDown can destroy them all.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        MallTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Lets ButterKnife take clicks again, and destroyed screens leave the bus.
        idle();
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        // Clears the login so the next test starts logged out.
        SPUtil.putStringForDefault("userId", "");
    }

    static void login(String userId) {
        // Stores the userId the app reads. An empty string means logged out.
        SPUtil.putStringForDefault("userId", userId);
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        return c.setup().get();
    }

    /** Waits for the condition while layout frames and answers run. */
    static void until(Callable<Boolean> condition) throws Exception {
        // Idles before each check so layout and server answers are delivered before the condition
        // is read.
        MallTestSupport.waitUntil(() -> {
            idle();
            return condition.call();
        });
    }

    /** Runs layout frames and posted work. */
    static void idle() {
        // Moves the main looper 100 ms ahead, so posts delayed by up to 100 ms also run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The number of tabs (fragments with arguments) the activity holds. */
    static int tabs(FragmentActivity activity) {
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments are not tabs and are not counted.
            if (f.getArguments() != null) n++;
        }
        return n;
    }

    /** The list of the tab whose "int_bundle" is i. */
    static View page(FragmentActivity activity, int i) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // getInt returns 0 when the key is missing, so a tab without "int_bundle" would match
            // i = 0.
            if (f.getArguments() != null && f.getArguments().getInt("int_bundle") == i) {
                // Returns the refresh view, not the inner RecyclerView. list() unwraps it.
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Fails when no tab with index i exists yet, so call this only after openTab's wait.
        throw new AssertionError("no tab " + i);
    }

    static RecyclerView list(View refreshView) {
        return ((CustomRefreshView) refreshView).getRecyclerView();
    }

    static int rows(View refreshView) {
        RecyclerView.Adapter<?> adapter = list(refreshView).getAdapter();
        // Before the first answer there is no adapter, which counts as 0 rows so until() keeps
        // waiting instead of throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Scrolls to the last row, which asks for the next page. */
    static void scrollToEnd(View refreshView) {
        RecyclerView rv = list(refreshView);
        // Needs at least one row: with none the position would be -1.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
    }

    /** True when a shown TextView under root has exactly this text. */
    static boolean shows(View root, String text) {
        // A hidden view and everything under it never match.
        if (root.getVisibility() != View.VISIBLE) return false;
        // Matches the whole text exactly, not a part of it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
