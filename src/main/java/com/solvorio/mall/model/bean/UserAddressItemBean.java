/*
 * One shipping address: the consignee, phone, a region in three levels and the street detail.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class UserAddressItemBean implements Serializable {

    public String consignee;
    public String tel;
    public String province;
    public String city;
    public String district;
    public String address;
}
