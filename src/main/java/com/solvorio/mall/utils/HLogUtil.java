package com.solvorio.mall.utils;

import android.util.Log;

/**
 * Error log of the app.
 */
public class HLogUtil {

    private static final String TAG = "mall";

    public static void e(String msg) {
        // Every message goes under tag "mall" at error level.
        Log.e(TAG, msg);
    }
}
