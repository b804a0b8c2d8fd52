package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * 个人中心的提示语
 */
public class MySelfTipBean implements Serializable {
    /**
     * 提示语
     */
    public String tip;
}
