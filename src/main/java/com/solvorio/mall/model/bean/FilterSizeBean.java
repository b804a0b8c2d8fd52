/*
 * Names one weight range filter, with its minimum and maximum weight kept as strings.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class FilterSizeBean implements Serializable {
    public String name;
    public String goods_weight_min;
    public String goods_weight_max;
}
