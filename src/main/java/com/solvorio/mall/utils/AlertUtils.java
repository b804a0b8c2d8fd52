package com.solvorio.mall.utils;

/**
 * Short messages to the user.
 */
public class AlertUtils {

    public static void showMessage(String msg) {
        // Passes straight to ToastUitls.show, so null and empty follow that class.
        ToastUitls.show(msg);
    }
}
