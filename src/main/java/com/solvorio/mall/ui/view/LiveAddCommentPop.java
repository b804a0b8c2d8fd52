/*
 * Bottom sheet for typing a comment and sending it with the keyboard's send action. A non-empty
 * trimmed entry is stored in commentInfo, the listener's onConfirm is called and the sheet is
 * dismissed. An empty entry only shows a message and keeps the sheet open. The caller reads the
 * text back with getCommentInfo inside onConfirm.
 */
package com.solvorio.mall.ui.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvorio.mall.R;
import com.solvorio.mall.utils.StringUtils;
import com.solvorio.mall.utils.ToastUitls;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class LiveAddCommentPop extends BottomPopupView {
    private EditText editTextComment;
    private OnConfirmListener onConfirmListener;

    private String commentInfo;

    public LiveAddCommentPop(@NonNull Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_add_comment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        editTextComment = findViewById(R.id.editTextComment);

        // With horizontal scrolling off and no line limit, long comments wrap onto more lines
        // while the editor keeps its send action.
        editTextComment.setHorizontallyScrolling(false);
        editTextComment.setMaxLines(Integer.MAX_VALUE);

        editTextComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // 获取输入框内容
                    if (StringUtils.isEmpty(editTextComment.getText().toString().trim())) {
                        ToastUitls.show("请输入内容");
                        // Still returns true, so the send action counts as handled even though
                        // nothing is sent.
                        return true;
                    } else {
                        // Stored before the listener runs, so getCommentInfo already holds the new
                        // text inside onConfirm.
                        commentInfo = editTextComment.getText().toString().trim();
                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm();
                        }
                        dismiss();
                    }

                    return true; // 事件被处理
                }
                return false; // 事件未被处理
            }
        });
    }

    public String getCommentInfo() {
        return commentInfo;
    }

    /**
     * Writes to editTextComment, which exists only after onCreate, so this must be called only
     * after the popup has been created.
     */
    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
        editTextComment.setText(commentInfo);
    }
}
