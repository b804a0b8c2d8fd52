package com.solvorio.mall.utils;

/**
 * Click on a list row with its position and data.
 */
public interface RecyclerViewItemClick {

    /**
     * data is passed as Object, so the receiver must cast it to the row's type itself.
     */
    void onItemClick(int position, Object data);
}
