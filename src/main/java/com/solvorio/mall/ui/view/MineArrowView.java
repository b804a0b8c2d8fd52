/*
 * Builds a horizontal white row of at least 48dp with 15dp side padding: a title taking all spare
 * width, a grey value text, then an arrow image. The title is read once from android:text; the
 * value starts empty and is filled by setValueText.
 */
package com.solvorio.mall.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvorio.mall.R;
import com.solvorio.mall.utils.PhoneUtil;

/**
 * Clickable settings row: the title (android:text) on the left, a value text and an arrow on the right.
 */
public class MineArrowView extends LinearLayout {

    private TextView textViewValue;

    public MineArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = PhoneUtil.dip2px(context, 15);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(PhoneUtil.dip2px(context, 48));
        setPadding(padding, 0, padding, 0);
        setBackgroundColor(Color.WHITE);
        // The row itself takes the taps, and none of the children added below set a listener, so a
        // click listener set on the row from outside gets taps anywhere in it.
        setClickable(true);

        TextView textViewTitle = new TextView(context);
        textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textViewTitle.setTextColor(Color.parseColor("#333333"));
        // Only android:text is read; without it the title shows nothing.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        textViewTitle.setText(a.getText(0));
        a.recycle();
        // Width 0 with weight 1 gives the title all the width left after the value and arrow,
        // which keeps those two at the right edge.
        addView(textViewTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        textViewValue = new TextView(context);
        textViewValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textViewValue.setTextColor(Color.parseColor("#999999"));
        LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Leaves a 6dp gap between the value and the arrow.
        valueParams.rightMargin = PhoneUtil.dip2px(context, 6);
        addView(textViewValue, valueParams);

        ImageView imgArrow = new ImageView(context);
        imgArrow.setImageResource(R.drawable.view_icon_arrow);
        addView(imgArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The text shown before the arrow.
     */
    public void setValueText(String value) {
        textViewValue.setText(value);
    }
}
