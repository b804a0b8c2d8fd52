/*
 * Creates one full-size ImageView for each banner item when the ViewPager asks for a page, and
 * removes it from the container when the page is dropped. The page's key object is the view
 * itself, which isViewFromObject compares by identity.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.solvorio.mall.model.bean.HomeBannerItem;
import com.solvorio.mall.utils.ImageUtil;
import com.solvorio.mall.utils.StringUtils;

import java.util.List;

/**
 * Banner pages: one image per HomeBannerItem, ad_img or else img_path.
 */
public class UltraPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Kept by reference; getCount reads its current size.
     */
    private List<HomeBannerItem> list;

    public UltraPagerAdapter(Context mContext, List<HomeBannerItem> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView it added, so the key and the page view are the
        // same instance.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        HomeBannerItem item = list.get(position);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // When StringUtils.isEmpty reports ad_img as empty, img_path is loaded instead.
        ImageUtil.with(mContext, StringUtils.isEmpty(item.ad_img) ? item.img_path : item.ad_img, imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object here is the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
