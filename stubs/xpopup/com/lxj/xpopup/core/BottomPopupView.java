// Small stand-in for the XPopup library (com.lxj.xpopup), written from the app's callers; no registry serves it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Popup at the bottom of the window. */
public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placePopup(ViewGroup decor, FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams content) {
        content.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
