// Small stand-in for the XPopup library (com.lxj.xpopup), written from the app's callers; no registry serves it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Centred confirm dialog on the layout given to bindLayout, whose TextViews have the id names
 * tv_title, tv_content, tv_cancel and tv_confirm; an empty text keeps the layout's own text.
 * Either button runs its listener, then dismisses.
 */
public class ConfirmPopupView extends BasePopupView {

    private final String title;
    private final String content;
    private final String cancelText;
    private final String confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private int bindLayoutId;

    public ConfirmPopupView(Context context, String title, String content, String cancelText, String confirmText,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public ConfirmPopupView bindLayout(int layoutId) {
        bindLayoutId = layoutId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setText("tv_title", title);
        setText("tv_content", content);
        setText("tv_cancel", cancelText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) cancelListener.onCancel();
                dismiss();
            }
        });
        setText("tv_confirm", confirmText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) confirmListener.onConfirm();
                dismiss();
            }
        });
    }

    /** The TextView of that id name, showing the text unless it is empty. */
    private TextView setText(String idName, String text) {
        TextView textView = findViewById(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
        if (!TextUtils.isEmpty(text)) textView.setText(text);
        return textView;
    }
}
