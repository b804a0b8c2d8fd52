package com.solvorio.mall.utils;

/**
 * The two actions of a list row: the main option and the secondary one.
 */
public interface OnItemOptionClick<T> {

    /**
     * Both callbacks get the row's position together with its item.
     */
    void onOption(int position, T item);

    void onSubOption(int position, T item);
}
