/*
 * Reads and writes string and boolean settings in one private preferences file, reached through
 * the application context. Each call looks the file up again rather than holding on to it. Writes
 * go through apply, so they return before the data reaches disk.
 */
package com.solvorio.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvorio.mall.KernelApplication;

/**
 * The app's stored settings ("userId", "shopCarCount", ...) in the default preferences file.
 */
public class SPUtil {

    private static final String DEFAULT_FILE = "sp_default";

    private static SharedPreferences getSp(String fileName) {
        return KernelApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getStringForDefault(String key) {
        // A missing key reads as the empty string, never null.
        return getSp(DEFAULT_FILE).getString(key, "");
    }

    public static void putStringForDefault(String key, String value) {
        getSp(DEFAULT_FILE).edit().putString(key, value).apply();
    }

    public static void putBooleanForDefault(String key, boolean value) {
        getSp(DEFAULT_FILE).edit().putBoolean(key, value).apply();
    }

    public static void clearFile(String fileName) {
        getSp(fileName).edit().clear().apply();
    }
}
