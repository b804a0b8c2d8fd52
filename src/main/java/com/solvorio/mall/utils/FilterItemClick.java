package com.solvorio.mall.utils;

import android.view.View;

/**
 * Clicks of the home channel bar: a sort choice, or the size filter opened at a view.
 */
public interface FilterItemClick {

    void onSortClick(String sortParams, String orderParams);

    /**
     * view is the anchor the size filter opens at; bounds come as strings.
     */
    void onSizeFilterClick(View view, String goods_weight_min, String goods_weight_max);
}
