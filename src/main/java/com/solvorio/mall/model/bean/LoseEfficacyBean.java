package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * 订单超时
 */
public class LoseEfficacyBean implements Serializable {
}
