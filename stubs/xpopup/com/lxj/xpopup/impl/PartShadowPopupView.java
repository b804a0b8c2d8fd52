// Small stand-in for the XPopup library (com.lxj.xpopup), written from the app's callers; no registry serves it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * Popup that drops below its atView anchor (above it when popupPosition is Top), offsetX from the
 * window's left edge and offsetY further down (up); only the area past the anchor is dimmed.
 */
public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placePopup(ViewGroup decor, FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams content) {
        content.gravity = Gravity.TOP | Gravity.LEFT;
        content.leftMargin = popupInfo.offsetX;
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] decorAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        decor.getLocationInWindow(decorAt);
        int anchorTop = anchorAt[1] - decorAt[1];
        if (popupInfo.popupPosition == PopupPosition.Top) {
            overlay.height = Math.max(0, anchorTop - popupInfo.offsetY);
            content.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else {
            overlay.topMargin = anchorTop + anchor.getHeight() + popupInfo.offsetY;
        }
    }
}
