/*
 * Holds the route and ECS_ID cookie values that LoginBean carries.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class LoginCookieBean implements Serializable {
    public String route;
    public String ECS_ID;
}
