// Small stand-in for the XPopup library (com.lxj.xpopup), written from the app's callers; no registry serves it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * A popup over the activity that is its context: a dimmed full-window overlay added to the
 * activity's decor view on show() and removed on dismiss(). Its content is getImplLayoutId()
 * inflated on the first show; tapping the overlay outside the content dismisses it, and so does
 * the back key unless the callback's onBackPressed returns true.
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();

    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Layout of the content. */
    protected abstract int getImplLayoutId();

    /** Places the overlay in the decor view and the content in the overlay; centred by default. */
    protected void placePopup(ViewGroup decor, FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams content) {
        content.gravity = Gravity.CENTER;
    }

    /** Called once, after the content is inflated on the first show. */
    protected void onCreate() {
    }

    /** Called after each show. */
    protected void onShow() {
    }

    /** Called after each dismiss. */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        ComponentActivity activity = (ComponentActivity) getContext();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (!created) {
            created = true;
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            // Taps inside the content stop there instead of dismissing through the overlay.
            content.setClickable(true);
            addView(content);
            onCreate();
        }

        setBackgroundColor(0x80000000);
        FrameLayout.LayoutParams overlay = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View content = getChildAt(0);
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) content.getLayoutParams();
        placePopup(decor, overlay, contentParams);
        content.setLayoutParams(contentParams);
        decor.addView(this, overlay);
        showing = true;

        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (popupInfo.xPopupCallback == null || !popupInfo.xPopupCallback.onBackPressed()) {
                    dismiss();
                }
            }
        };
        activity.getOnBackPressedDispatcher().addCallback(backCallback);

        // Called at once here; XPopup calls onShow only after its show animation ends.
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        backCallback.remove();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        ((ViewGroup) getParent()).removeView(this);
        // Called at once here; XPopup calls onDismiss only after its dismiss animation ends.
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss();
    }

    /** No animation here: dismisses at once. */
    public void doDismissAnimation() {
        dismiss();
    }
}
