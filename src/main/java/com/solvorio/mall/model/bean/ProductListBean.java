/*
 * Holds a page of products with the total and page size, plus weight filters.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

public class ProductListBean implements Serializable {
    public List<ProductItemBean> list;

    /**
     * 总记录数
     */
    public int total;
    /**
     * 每一页显示多少条
     */
    public int pageSize;

    /**
     * True only when list is non-null and holds at least one item.
     */
    public boolean isValidProduct(){
        return list != null && list.size() > 0;
    }

    public List<FilterSizeBean> goods_weight;
}
