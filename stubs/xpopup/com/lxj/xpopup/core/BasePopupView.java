// Small stand-in for the XPopup library (com.lxj.xpopup), written from the app's callers; no registry serves it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;

/**
 * A popup: a full-window overlay (dimmed when hasShadowBg) added to the activity's decor view on
 * show() and removed on dismiss(). Its content is getImplLayoutId() inflated on the first show;
 * tapping the overlay outside the content dismisses it, and so does the back key unless the
 * callback's onBackPressed returns true.
 */
public class BasePopupView extends FrameLayout {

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

    /** Layout of the content; 0 means createContent() builds it in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Content built in code when getImplLayoutId() is 0. */
    protected View createContent() {
        return new FrameLayout(getContext());
    }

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
        Activity activity = activityOf(getContext());
        if (showing || activity == null) {
            return this;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            View content = layoutId != 0
                    ? LayoutInflater.from(getContext()).inflate(layoutId, this, false) : createContent();
            if (!(content.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                content.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Taps inside the content stop there instead of dismissing through the overlay.
            content.setClickable(true);
            addView(content);
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated();
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow();

        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? 0x80000000 : 0);
        FrameLayout.LayoutParams overlay = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View content = getChildAt(0);
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) content.getLayoutParams();
        placePopup(decor, overlay, contentParams);
        content.setLayoutParams(contentParams);
        decor.addView(this, overlay);
        showing = true;

        if (activity instanceof OnBackPressedDispatcherOwner) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.xPopupCallback == null || !popupInfo.xPopupCallback.onBackPressed()) {
                        dismiss();
                    }
                }
            };
            ((OnBackPressedDispatcherOwner) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }

        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss();
    }

    /** No animation here: dismisses at once. */
    public void doDismissAnimation() {
        dismiss();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
