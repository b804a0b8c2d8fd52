// Small stand-in for the XPopup library (com.lxj.xpopup), written from the app's callers; no registry serves it.
package com.lxj.xpopup.interfaces;

/** Called when the cancel button of a popup is clicked. */
public interface OnCancelListener {
    void onCancel();
}
