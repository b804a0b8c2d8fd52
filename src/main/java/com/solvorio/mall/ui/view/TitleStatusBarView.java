package com.solvorio.mall.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Empty view exactly as tall as the system status bar, placed above content drawn behind it.
 */
public class TitleStatusBarView extends View {

    public TitleStatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Looked up by name from the platform; if missing, resId is 0 and the view measures 0
        // tall.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = getResources().getDimensionPixelSize(resId);
        }
        // The height ignores heightMeasureSpec and any layout_height given.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
