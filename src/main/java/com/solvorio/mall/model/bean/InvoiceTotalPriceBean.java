/*
 * Carries the total amount for the chosen invoice orders, as a string.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * 查询发票，选择时，返回的总金额
 */
public class InvoiceTotalPriceBean implements Serializable {
    public String order_amount;

}
