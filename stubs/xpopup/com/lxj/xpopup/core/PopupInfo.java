// Small stand-in for the XPopup library (com.lxj.xpopup), written from the app's callers; no registry serves it.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** Settings that XPopup.Builder collects and hands to a popup. */
public class PopupInfo {
    public XPopupCallback xPopupCallback;
    public PopupPosition popupPosition;
    /** Accepted for the callers; the overlay always covers the whole window, status bar included. */
    public boolean hasStatusBarShadow;
    public View atView;
    public Boolean hasShadowBg = true;
    public int offsetX;
    public int offsetY;
}
