/*
 * Holds one shipped item: goods id, name, thumbnail, tracking number and carrier name.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class OrderLogisticsItemBean implements Serializable {
    public String goods_id;
    public String goods_name;
    public String goods_thumb;
    public String invoice_no;
    public String shipping_name;
}
