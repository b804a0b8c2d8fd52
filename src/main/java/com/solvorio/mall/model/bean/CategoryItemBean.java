/*
 * A category option in a filter list; isChoice marks the one picked.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * 分类(国家)选项
 */
public class CategoryItemBean implements Serializable {

    public String cat_name;
    /**
     * 是否选中
     */
    public boolean isChoice;
}
