package com.solvorio.mall.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.solvorio.mall.R;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;

/**
 * Binds the red packet screen's views to its fields and connects the back and confirm clicks;
 * unbind() undoes both.
 */
public class MineRedPacketActivity_ViewBinding implements Unbinder {
    private MineRedPacketActivity target;

    @UiThread
    public MineRedPacketActivity_ViewBinding(MineRedPacketActivity target) {
        // The decor view is used as the root, so ids are looked up in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineRedPacketActivity_ViewBinding(MineRedPacketActivity target, View source) {
        this.target = target;

        View view;
        // Stored as a field and given a click listener, so the view is kept to remove that
        // listener in unbind().
        view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'clickBack'");
        target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        imageViewBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.recyclerViewRedPacket = Utils.findRequiredViewAsType(source, R.id.recyclerViewRedPacket, "field 'recyclerViewRedPacket'", CustomRefreshView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        view = Utils.findRequiredView(source, R.id.textViewSure, "field 'textViewSure' and method 'clickSure'");
        target.textViewSure = Utils.castView(view, R.id.textViewSure, "field 'textViewSure'", TextView.class);
        textViewSureView = view;
        // Debounced, so a fast double tap on confirm calls clickSure() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSure();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineRedPacketActivity target = this.target;
        // Calling unbind twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewBack = null;
        target.textViewTitle = null;
        target.recyclerViewRedPacket = null;
        target.tabLayout = null;
        target.textViewSure = null;

        // Removing the listeners frees the lambdas that hold the activity.
        imageViewBackView.setOnClickListener(null);
        imageViewBackView = null;
        textViewSureView.setOnClickListener(null);
        textViewSureView = null;
    }

    private View imageViewBackView;
    private View textViewSureView;

}
