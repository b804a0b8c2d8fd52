/*
 * Holds one usable discount: its amount and name, as strings.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class OrderRedPacketItemBean implements Serializable {
    public String money;
    public String name;
}
