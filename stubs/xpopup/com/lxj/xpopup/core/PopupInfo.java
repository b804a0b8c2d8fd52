// Small stand-in for the XPopup library (com.lxj.xpopup), written from the app's callers; no registry serves it.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

/** Settings that XPopup.Builder collects and hands to a popup. */
public class PopupInfo {
    public SimpleCallback xPopupCallback;
    public PopupPosition popupPosition;
    public View atView;
    public int offsetX;
    public int offsetY;
}
