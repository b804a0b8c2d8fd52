/*
 * Bottom popup whose layout holds one RecyclerView; the caller supplies the adapter at
 * construction, and it is attached in onCreate, so the caller fills and updates the list through
 * its own adapter reference.
 */
package com.solvorio.mall.ui.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solvorio.mall.R;
import com.solvorio.mall.adapter.LiveRecommendProductPop2Adapter;

/**
 * Bottom sheet listing the anchor's recommended products of the live room.
 */
public class LiveRecommendProductPop extends BottomPopupView {

    private LiveRecommendProductPop2Adapter adapter;

    public LiveRecommendProductPop(@NonNull Context context, LiveRecommendProductPop2Adapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_recommend_product_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // onCreate runs once the layout from getImplLayoutId is in place, so the list can be found
        // and set up here.
        RecyclerView recyclerViewProduct = findViewById(R.id.recyclerViewRecommendProduct);
        recyclerViewProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewProduct.setAdapter(adapter);
    }
}
