/*
 * Drop-down popup with a shadow that shows size options in a two-column grid and reports one
 * choice to a FilterPopConfirmClick. The FilterSizeAdapter holds the list and the current choice.
 * The adapter is created in onCreate, so setGoodsWeightList and getGoodsWeightList must be called
 * only after the popup has been created. Both buttons dismiss the popup first and then call
 * OnConfirm: confirm passes the index and its bean, reset passes -1 and null.
 */
package com.solvorio.mall.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.FilterSizeAdapter;
import com.solvorio.mall.model.bean.FilterSizeBean;
import com.solvorio.mall.utils.FilterPopConfirmClick;
import com.solvorio.mall.utils.PhoneUtil;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class HomeSizeChoicePopupView extends PartShadowPopupView {

    private Context context;

    private RecyclerView recyclerViewSize;
    private TextView textViewRest;
    private TextView textViewSure;
    private GridLayoutManager gridLayoutManager;//表格布局管理器
    private FilterSizeAdapter filterSizeAdapter;
    private FilterPopConfirmClick filterPopConfirmClick;

    public HomeSizeChoicePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    public List<FilterSizeBean> getGoodsWeightList() {
        return filterSizeAdapter.getGoodsWeightList();

    }

    /**
     * A currentSizePosition of -1 is the value reset uses for no choice.
     */
    public void setGoodsWeightList(List<FilterSizeBean> goodsWeightList, int currentSizePosition) {
        filterSizeAdapter.setGoodsWeightList(goodsWeightList);
        filterSizeAdapter.setCurrentChoicePosition(currentSizePosition);
        filterSizeAdapter.notifyDataSetChanged();
    }

    /**
     * Must be set before either button is tapped, since both buttons call it directly.
     */
    public void setFilterPopConfirmClick(FilterPopConfirmClick filterPopConfirmClick) {
        this.filterPopConfirmClick = filterPopConfirmClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.home_size_shadow_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        LinearLayout linPop = findViewById(R.id.linPop);

        // The popup width is the screen width minus 81 dp, converted to pixels by
        // PhoneUtil.dip2px.
        linPop.getLayoutParams().width = PhoneUtil.getDisplayWidth(context) - PhoneUtil.dip2px(context, 81);

        recyclerViewSize = findViewById(R.id.recyclerViewSize);
        textViewRest = findViewById(R.id.textViewRest);
        textViewSure = findViewById(R.id.textViewSure);

        textViewRest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                filterSizeAdapter.setCurrentChoicePosition(-1);
                filterSizeAdapter.notifyDataSetChanged();
                dismiss();
                filterPopConfirmClick.OnConfirm(-1, null);
            }
        });

        textViewSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = filterSizeAdapter.getCurrentChoicePosition();
                dismiss();
                // A negative position sends null instead of indexing the list, so confirming with
                // nothing chosen reports the same values as reset.
                filterPopConfirmClick.OnConfirm(position,
                        position >= 0 ? filterSizeAdapter.getGoodsWeightList().get(position) : null);
            }
        });


        // Two cells per row.
        gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerViewSize.setLayoutManager(gridLayoutManager);
        filterSizeAdapter = new FilterSizeAdapter(context);
        recyclerViewSize.setAdapter(filterSizeAdapter);


    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

}
