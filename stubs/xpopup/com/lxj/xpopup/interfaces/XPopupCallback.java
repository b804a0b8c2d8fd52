// Small stand-in for the XPopup library (com.lxj.xpopup), written from the app's callers; no registry serves it.
package com.lxj.xpopup.interfaces;

/** Lifecycle callbacks of a popup. */
public interface XPopupCallback {

    /** After the popup's onCreate, once per popup. */
    void onCreated();

    /** Before each show. */
    void beforeShow();

    /** After each show, once the popup is on screen. */
    void onShow();

    /** After the popup has been removed. */
    void onDismiss();

    /** Back key while the popup shows: true keeps the popup, false dismisses it. */
    boolean onBackPressed();
}
