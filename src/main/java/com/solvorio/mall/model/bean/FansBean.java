/*
 * Holds one fan entry: a nickname, a registration time and a level stored under user_name, all as
 * strings.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * 粉丝
 */
public class FansBean implements Serializable {

    /**
     * 名称
     */
    public String nick_name;

    public String other;

    /**
     * 注册时间
     */
    public String reg_time;

    /**
     * 用户等级
     */
    public String user_name;

}
