package com.solvorio.mall.ui.view.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvorio.mall.R;
import com.solvorio.mall.utils.PhoneUtil;

/**
 * Pull-to-refresh list: a SwipeRefreshLayout around a RecyclerView, an empty/error view over it and a
 * load-more footer; reaching the last row asks the listener for the next page.
 */
public class CustomRefreshView extends FrameLayout {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout linEmpty;
    private ImageView imgEmpty;
    private TextView textViewEmpty;
    private TextView textViewFooter;

    private RecyclerView.Adapter<?> adapter;
    private OnLoadListener onLoadListener;

    /**
     * A load-more request is out.
     */
    private boolean isLoadingMore = false;
    /**
     * No more pages until the next refresh.
     */
    private boolean isNoMore = false;
    /**
     * The last load-more failed; the next one waits for a drag or a tap on the footer.
     */
    private boolean isLoadError = false;

    /**
     * Only full changes and inserts are watched, and they only hide the empty view; showing it
     * again is left to setEmptyView or setErrorView.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            hideEmptyIfRows();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            hideEmptyIfRows();
        }
    };

    public CustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);

        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The RecyclerView is the refresh layout's only child, which the pull gesture scrolls
        // against.
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        linEmpty = new LinearLayout(context);
        linEmpty.setOrientation(LinearLayout.VERTICAL);
        linEmpty.setGravity(Gravity.CENTER);
        linEmpty.setVisibility(GONE);
        imgEmpty = new ImageView(context);
        linEmpty.addView(imgEmpty, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textViewEmpty = new TextView(context);
        textViewEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textViewEmpty.setTextColor(Color.parseColor("#999999"));
        textViewEmpty.setGravity(Gravity.CENTER);
        textViewEmpty.setPadding(0, PhoneUtil.dip2px(context, 12), 0, 0);
        linEmpty.addView(textViewEmpty, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Added after the swipe layout, so it draws over the list while visible.
        addView(linEmpty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        textViewFooter = new TextView(context);
        textViewFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textViewFooter.setTextColor(Color.parseColor("#666666"));
        textViewFooter.setBackgroundColor(Color.parseColor("#EEEEEE"));
        textViewFooter.setGravity(Gravity.CENTER);
        int footerPadding = PhoneUtil.dip2px(context, 10);
        textViewFooter.setPadding(0, footerPadding, 0, footerPadding);
        textViewFooter.setVisibility(GONE);
        textViewFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the failed state is tappable: it asks for the same page again.
                if (isLoadError) {
                    isLoadError = false;
                    loadMore();
                }
            }
        });
        // The footer overlays the bottom of the list rather than being a row, so it covers the
        // last row while shown.
        addView(textViewFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // A new drag after a failed load-more allows the next attempt.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isLoadError) {
                    isLoadError = false;
                    // The same drag can then reach the last row and start the next load-more
                    // through onScrolled.
                    textViewFooter.setVisibility(GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // onScrolled runs on every scroll step and after layouts; loadMore's guards keep
                // it to one request at a time.
                if (isLastRowVisible()) {
                    loadMore();
                }
            }
        });
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Sets the list's adapter; the empty view hides itself as soon as the adapter holds rows.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        // Must be set before the list scrolls: isLastRowVisible and hideEmptyIfRows read this
        // adapter.
        adapter.registerAdapterDataObserver(dataObserver);
        recyclerView.setAdapter(adapter);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Ends the running refresh or load-more and clears the no-more and failed states; the caller's
     * onNoMore() or onError() after it tells what follows, so a new first page (a tab, a search)
     * can page again.
     */
    public void complete() {
        // Stops the spinner of a pull or tap refresh; harmless after a load-more.
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        // Cleared on every answer, so onNoMore() or onError() must be called after complete(), not
        // before.
        isNoMore = false;
        isLoadError = false;
        textViewFooter.setVisibility(GONE);
    }

    /**
     * After complete(): no more load-more until the next answer.
     */
    public void onNoMore() {
        isNoMore = true;
    }

    /**
     * After complete(): a load-more failed; the footer offers a retry, and so does the next drag.
     */
    public void onError() {
        // Blocks loadMore until a tap on the footer or a new drag clears it.
        isLoadError = true;
        textViewFooter.setText("加载失败,点击重试");
        textViewFooter.setVisibility(VISIBLE);
    }

    public void setEmptyView(int drawableRes, String text) {
        imgEmpty.setImageResource(drawableRes);
        imgEmpty.setVisibility(VISIBLE);
        showEmpty(text, false);
    }

    public void setEmptyView(String text) {
        imgEmpty.setVisibility(GONE);
        showEmpty(text, false);
    }

    /**
     * Shows the failure view; a tap on it refreshes.
     */
    public void setErrorView() {
        imgEmpty.setImageResource(R.drawable.view_icon_error);
        imgEmpty.setVisibility(VISIBLE);
        showEmpty("加载失败,点击重试", true);
    }

    public void setRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    private void showEmpty(String text, boolean isError) {
        textViewEmpty.setText(text);
        linEmpty.setVisibility(VISIBLE);
        if (isError) {
            linEmpty.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hidden before asking, so the answer can show the empty or error view afresh.
                    linEmpty.setVisibility(GONE);
                    // A tap starts no spinner by itself; showing it also makes loadMore wait on
                    // isRefreshing.
                    swipeRefreshLayout.setRefreshing(true);
                    refresh();
                }
            });
        } else {
            // Not clickable, so a pull on the empty view still reaches the refresh layout below.
            linEmpty.setOnClickListener(null);
            linEmpty.setClickable(false);
        }
    }

    private void hideEmptyIfRows() {
        // Example: one row inserted into an empty list hides the empty view; zero rows keep it.
        if (adapter.getItemCount() > 0) {
            linEmpty.setVisibility(GONE);
        }
    }

    private void refresh() {
        if (onLoadListener != null) {
            onLoadListener.onRefresh();
        }
    }

    private void loadMore() {
        // The isRefreshing guard keeps a next page from being asked while page 1 reloads.
        if (onLoadListener == null || isNoMore || isLoadingMore || isLoadError || swipeRefreshLayout.isRefreshing()) {
            return;
        }
        isLoadingMore = true;
        textViewFooter.setText("加载中...");
        textViewFooter.setVisibility(VISIBLE);
        onLoadListener.onLoadMore();
    }

    private boolean isLastRowVisible() {
        int count = adapter.getItemCount();
        // The cast holds for the LinearLayoutManager set above or a subclass. Example: 20 rows,
        // true once row 19 shows.
        return count > 0 && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == count - 1;
    }

    /**
     * Pull-to-refresh and load-more callbacks.
     */
    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }
}
