// Small stand-in for the XPopup library (com.lxj.xpopup), written from the app's callers; no registry serves it.
package com.lxj.xpopup.enums;

/** Side a drawer slides in from. */
public enum PopupPosition {
    Left, Right
}
