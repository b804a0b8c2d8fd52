/*
 * Holds a payment result: an int payment type that starts at 0, plus result and status strings.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class PayResultBean implements Serializable {

    /**
     * 支付方式
     */
    public int payType = 0;

    /**
     * 结果值
     */
    public String result;

    /**
     * 支付结果
     */
    public String payResult;
}
