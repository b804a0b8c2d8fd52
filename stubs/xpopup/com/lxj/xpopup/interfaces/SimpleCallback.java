// Small stand-in for the XPopup library (com.lxj.xpopup), written from the app's callers; no registry serves it.
package com.lxj.xpopup.interfaces;

/** Lifecycle callbacks of a popup, with empty bodies; onBackPressed returns false, so back dismisses. */
public class SimpleCallback {

    /** After each show, once the popup is on screen. */
    public void onShow() {
    }

    /** After the popup has been removed. */
    public void onDismiss() {
    }

    /** Back key while the popup shows: true keeps the popup, false dismisses it. */
    public boolean onBackPressed() {
        return false;
    }
}
