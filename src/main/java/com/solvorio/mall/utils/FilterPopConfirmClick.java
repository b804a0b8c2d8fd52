package com.solvorio.mall.utils;

import com.solvorio.mall.model.bean.FilterSizeBean;

/**
 * Confirmation of the size popup: the chosen position and size, or -1 and null for none.
 */
public interface FilterPopConfirmClick {

    /**
     * position -1 comes with a null filterSizeBean, which handlers must expect.
     */
    void OnConfirm(int position, FilterSizeBean filterSizeBean);
}
