package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * 物流信息
 */
public class ShippingInfoBean implements Serializable {
}
