/*
 * Turns a list of banner items into a horizontally scrolling UltraViewPager with a built-in dot
 * indicator. initBannerData does all the set-up and runs again on each rebind. Looping and
 * auto-scroll are turned on only when there is more than one page.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.solvorio.mall.R;
import com.solvorio.mall.model.bean.HomeBannerItem;
import com.solvorio.mall.utils.PhoneUtil;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

public class HomeBannerViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    public HomeBannerViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ultraViewpager = itemView.findViewById(R.id.ultraViewpager);
    }

    UltraViewPager ultraViewpager;

    public void initBannerData(List<HomeBannerItem> banner) {
        ultraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        //设置适配器
        PagerAdapter adapter = new UltraPagerAdapter(mContext, banner);
        ultraViewpager.setAdapter(adapter);

        //内置indicator初始化
        ultraViewpager.initIndicator();
        //内置indicator设置
        ultraViewpager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.parseColor("#FFFFFF"))
                .setNormalColor(Color.parseColor("#3D000000"))
                .setMargin(0, 0, 0, PhoneUtil.dip2px(mContext, 15))
                .setIndicatorPadding(PhoneUtil.dip2px(mContext, 6))
                .setRadius(PhoneUtil.dip2px(mContext, 3));
        // The indicator sits centred at the bottom, with a 15 dp bottom margin, 6 dp between dots
        // and a 3 dp radius, each converted to pixels by PhoneUtil.dip2px.
        ultraViewpager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        //内置indicator生成
        ultraViewpager.getIndicator().build();
        // Keeping as many offscreen pages as there are banners keeps every page alive instead of
        // recreating it while scrolling.
        ultraViewpager.setOffscreenPageLimit(adapter.getCount());
        //设置循环
        if (adapter.getCount() > 1) {
            // With one banner the pager stays still and does not wrap; with three, for example, it
            // loops and advances on its own every 3500 ms.
            ultraViewpager.setInfiniteLoop(true);
            ultraViewpager.setAutoScroll(3500);
        }
    }
}
