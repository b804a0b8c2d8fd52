/*
 * Carries a single contact phone number string.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class LinkPhoneBean implements Serializable {
    public String tel;
}
