/*
 * Holds the login result: a user name and ids, a cookie pair, the first-login, phone-binding and
 * bind status flags as ints, and a message.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    public String mt;
    public String username;
    public String user_id;
    public LoginCookieBean cookie;

    /**
     * 是否首次登录
     */
    public int is_first;

    /**
     * 是否绑定手机号
     */
    public int is_bind;

    /**
     * 绑定状态
     */
    public int bind_status;

    /**
     * 描述信息
     */
    public String msg;

    @Override
    public String toString() {
        // Prints only mt, user_id and the cookie. LoginCookieBean does not override toString, so
        // the cookie appears in its default object form.
        return "LoginBean{" +
                "mt='" + mt + '\'' +
                ", user_id='" + user_id + '\'' +
                ", cookie=" + cookie +
                '}';
    }
}
