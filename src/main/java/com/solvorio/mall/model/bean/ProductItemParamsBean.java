/*
 * Pairs a goods id with sort_index to identify one cart entry.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * description ： 购物车删除参数
 */
public class ProductItemParamsBean implements Serializable {
    public String goods_id;
    public int sort_index;
}
