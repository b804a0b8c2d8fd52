/*
 * Converts dp sizes to pixels and reads the screen width, both from the context's display metrics.
 */
package com.solvorio.mall.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class PhoneUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
