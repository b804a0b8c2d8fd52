package com.solvorio.mall.utils;

import java.util.HashMap;

/**
 * The parameters every request starts from: the platform and, once logged in, the stored user id.
 */
public class RequestParamsUtil {

    public static HashMap<String, String> getDefaultRequestBean() {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "android");
        String userId = SPUtil.getStringForDefault("userId");
        // Logged-out users, whose stored id is empty, send no user_id key at all rather than an
        // empty one.
        if (!StringUtils.isEmpty(userId)) map.put("user_id", userId);
        return map;
    }

    public static HashMap<String, Object> getDefaultObjectRequestBean() {
        // Same entries as the string map, widened to Object values so callers can add non-string
        // parameters.
        return new HashMap<String, Object>(getDefaultRequestBean());
    }
}
