package com.solvorio.mall.utils;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // A string of only spaces is not empty here.
        return str == null || str.length() == 0;
    }

    /**
     * The string itself, or "" for null.
     */
    public static String checkEmpty(String str) {
        return str == null ? "" : str;
    }
}
