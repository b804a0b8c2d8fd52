/*
 * Holds live stream categories and turns them into a plain list of names.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveCategoryListBean implements Serializable {

    public List<LiveCategoryItemBean> list;

    /**
     * Copies each name into a new list in list order; list must not be null, and an empty list
     * gives an empty result.
     */
    public List<String> getCategoryWheel() {
        int count = list.size();
        List<String> categoryList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            categoryList.add(list.get(i).name);
        }
        return categoryList;
    }
}
