/*
 * Holds one live stream category: its display name and type id.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class LiveCategoryItemBean implements Serializable {

    /**
     * 分类名称
     */
    public String name;
    /**
     * 分类ID
     */
    public String type_id;
}
