/*
 * Groups the category, region and brand filter options, each as a list of FilterItemBean.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

public class ProductFilterData implements Serializable {

    public List<FilterItemBean> categorySelect;
    public List<FilterItemBean> regionSelect;
    public List<FilterItemBean> brandSelect;
}
