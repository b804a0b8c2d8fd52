/*
 * ViewPager whose swiping can be switched off. While notTouchScroll is set it neither intercepts
 * nor handles touches, so events go to its children and the page changes only from code. Otherwise
 * it acts as a plain ViewPager, except that an exception raised while deciding whether to
 * intercept counts as not intercepting.
 */
package com.solvorio.mall.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class HomeViewPager extends ViewPager {


    public HomeViewPager(@NonNull Context context) {
        super(context);
    }

    public HomeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean notTouchScroll = false;



    public void setNotTouchScroll(boolean notTouchScroll) {
        this.notTouchScroll = notTouchScroll;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (notTouchScroll) {
            return false;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        try {
            if (notTouchScroll) {
                return false;
            }

            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // 拦截判断出错时不拦截事件
            return false;
        }
    }
}
