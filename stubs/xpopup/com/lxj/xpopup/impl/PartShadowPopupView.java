// Small stand-in for the XPopup library (com.lxj.xpopup), written from the app's callers; no registry serves it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Popup that drops below its atView anchor, offsetX from the window's left edge and offsetY further
 * down; only the area below the anchor is dimmed.
 */
public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placePopup(ViewGroup decor, FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams content) {
        content.gravity = Gravity.TOP | Gravity.LEFT;
        content.leftMargin = popupInfo.offsetX;
        View anchor = popupInfo.atView;
        int[] anchorAt = new int[2];
        int[] decorAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        decor.getLocationInWindow(decorAt);
        overlay.topMargin = anchorAt[1] - decorAt[1] + anchor.getHeight() + popupInfo.offsetY;
    }
}
