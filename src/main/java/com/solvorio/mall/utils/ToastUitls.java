package com.solvorio.mall.utils;

import android.widget.Toast;

import com.solvorio.mall.KernelApplication;

/**
 * Shows a short toast from anywhere in the app.
 */
public class ToastUitls {

    public static void show(String msg) {
        // Uses the application context, so no activity needs to be open to show it.
        Toast.makeText(KernelApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
