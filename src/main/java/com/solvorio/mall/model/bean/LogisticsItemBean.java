/*
 * Holds one tracking step: a time, a description, a status string and an end flag.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * Describe：物流信息
 */
public class LogisticsItemBean implements Serializable {

    public String time;
    // 物流描述
    public String context;
    public String status;
    public boolean end;
}
