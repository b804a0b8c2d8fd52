/*
 * Holds the shipped items together with the delivery address, which is split into parts.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderLogisticsListBean implements Serializable {
    public List<OrderLogisticsItemBean> list;
    public String address;
    public String province;
    public String city;
    public String district;

    /**
     * Joins province, city, district and address in that order with no separators.
     */
    public String getFullAddress(){
        return province + city + district + address;
    }
}
