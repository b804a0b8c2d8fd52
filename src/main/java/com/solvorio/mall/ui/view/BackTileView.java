/*
 * Builds a white title bar of at least 48dp in code, adding in order a back arrow on the left, a
 * centred title, a hidden right icon, and a "返回" label laid over the arrow. A tap on the arrow
 * walks the context chain to the hosting Activity and finishes it. The title comes from
 * android:text in XML and can be replaced with setTitleText, while setOkIcon reveals the right
 * icon with its listener.
 */
package com.solvorio.mall.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvorio.mall.R;
import com.solvorio.mall.utils.PhoneUtil;

/**
 * Title bar: a back arrow (with its word) that finishes the hosting activity, the title (android:text) and an optional right icon.
 */
public class BackTileView extends RelativeLayout {

    private TextView textViewTitle;
    private ImageView imgViewOk;

    public BackTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int barHeight = PhoneUtil.dip2px(context, 48);
        int padding = PhoneUtil.dip2px(context, 12);
        setMinimumHeight(barHeight);
        setBackgroundColor(Color.WHITE);

        ImageView imgViewBack = new ImageView(context);
        imgViewBack.setImageResource(R.drawable.view_icon_back);
        imgViewBack.setScaleType(ImageView.ScaleType.CENTER);
        imgViewBack.setPadding(padding, 0, padding, 0);
        imgViewBack.setContentDescription("返回");
        imgViewBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() may be a ContextWrapper around the Activity rather than the
                // Activity itself, so findActivity unwraps it; if none is found the tap does
                // nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        // The height is fixed to the bar height so the arrow's tap area fills the bar vertically.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(imgViewBack, backParams);

        textViewTitle = new TextView(context);
        textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textViewTitle.setTextColor(Color.parseColor("#333333"));
        textViewTitle.setGravity(Gravity.CENTER);
        textViewTitle.setSingleLine(true);
        // Only android:text is read; if the XML sets none, getText returns null and the title
        // stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        textViewTitle.setText(a.getText(0));
        a.recycle();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(textViewTitle, titleParams);

        imgViewOk = new ImageView(context);
        imgViewOk.setScaleType(ImageView.ScaleType.CENTER);
        imgViewOk.setPadding(padding, 0, padding, 0);
        // Hidden until setOkIcon, so there is no empty tap area on the right.
        imgViewOk.setVisibility(GONE);
        LayoutParams okParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        okParams.addRule(ALIGN_PARENT_RIGHT);
        okParams.addRule(CENTER_VERTICAL);
        addView(imgViewOk, okParams);
        // the word over the arrow; it is not clickable, so a tap still reaches the arrow
        TextView textViewBack = new TextView(context);
        textViewBack.setText("返回");
        textViewBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textViewBack.setTextColor(Color.WHITE);
        textViewBack.setGravity(Gravity.CENTER);
        textViewBack.setPadding(padding, 0, padding, 0);
        // Copying backParams keeps the same size and rules, so the label takes the arrow's box,
        // and being added last it is drawn over the arrow.
        addView(textViewBack, new LayoutParams(backParams));
    }

    public void setTitleText(String title) {
        textViewTitle.setText(title);
    }

    /**
     * Shows the right icon; a tap on it goes to the listener.
     */
    public void setOkIcon(int drawableRes, OnClickListener listener) {
        imgViewOk.setImageResource(drawableRes);
        imgViewOk.setOnClickListener(listener);
        imgViewOk.setVisibility(VISIBLE);
    }

    /**
     * Follows getBaseContext until it reaches an Activity; a context that is not a ContextWrapper
     * ends the walk with null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
