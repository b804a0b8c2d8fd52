/*
 * Holds a recommending user's nickname, invite code and an extra field named other.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class RecommendUserInfo implements Serializable {
    public String nick_name;
    public String invite_code;
    public String other;
}
