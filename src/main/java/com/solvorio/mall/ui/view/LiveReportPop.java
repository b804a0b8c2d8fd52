/*
 * Bottom popup with a list of report reasons and a submit button; the caller supplies the reasons
 * adapter. A tap on submit calls the confirm listener with no arguments, so the caller reads the
 * chosen reason from its own adapter. setOnConfirmListener has to be called before the user can
 * tap submit.
 */
package com.solvorio.mall.ui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.solvorio.mall.R;
import com.solvorio.mall.adapter.LiveReportReasonListAdapter;

/**
 * Bottom sheet for reporting a live room: the reasons to choose from and a submit button.
 */
public class LiveReportPop extends BottomPopupView {

    private LiveReportReasonListAdapter adapter;
    private OnConfirmListener onConfirmListener;

    public LiveReportPop(@NonNull Context context, LiveReportReasonListAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_report_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerViewReason = findViewById(R.id.recyclerViewReportReason);
        recyclerViewReason.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewReason.setAdapter(adapter);
        // The popup is not dismissed here; closing it, if wanted, is up to the listener.
        findViewById(R.id.textViewReportSubmit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmListener.onConfirm();
            }
        });
    }
}
