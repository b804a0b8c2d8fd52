/*
 * Holds one order row on the invoice screen. The amount is a double, and isChoice is a local flag
 * for selection that starts false on each new item.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class InvoiceItemBean implements Serializable {

    public String order_id;
    public String order_sn;
    public double order_amount;
    public String goods_thumb;
    public String goods_name;
    public String add_time;
    public String status_name;

    public boolean isChoice;

    @Override
    public String toString() {
        // Prints ids, name, thumbnail, time and status; order_amount and isChoice are left out.
        return "InvoiceItemBean{" +
                "order_id='" + order_id + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_thumb='" + goods_thumb + '\'' +
                ", add_time='" + add_time + '\'' +
                ", status_name='" + status_name + '\'' +
                '}';
    }
}
