/*
 * One category or brand filter option; the server int is_select and the local boolean isSelect are
 * kept apart.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class FilterItemBean implements Serializable {

    public String cat_id;
    public String cat_name;

    public String brand_id;
    public String brand_name;

    public int is_select;

    public boolean isSelect = false;
}
