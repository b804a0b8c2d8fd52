// Small stand-in for the XPopup library (com.lxj.xpopup), written from the app's callers; no registry serves it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

/** Full-height drawer at the left edge, or at the right one when popupPosition is Right. */
public abstract class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placePopup(ViewGroup decor, FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams content) {
        content.gravity = popupInfo.popupPosition == PopupPosition.Right ? Gravity.RIGHT : Gravity.LEFT;
        content.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
