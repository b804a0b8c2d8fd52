/*
 * Shows a list of image URL strings, one picture per row, with a single layout and holder type;
 * each holder loads its URL through ImageUtil.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.CustomAdapter;
import com.solvorio.mall.adapter.viewholder.CustomHolder;
import com.solvorio.mall.utils.ImageUtil;

public class CommentImageAdapter extends CustomAdapter<String> {

    public CommentImageAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId(int mItemViewType) {
        return R.layout.item_coment_image;
    }

    @Override
    public CustomHolder<String> getHolder(View v, int mItemViewType) {
        return new VHImageHolder(v);
    }

    /**
     * Holds the row's ImageView, found once when the holder is created, so rebinding only swaps
     * the image.
     */
    class VHImageHolder extends CustomHolder<String> {
        private ImageView iv_pic;
        public VHImageHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }

        @Override
        public void setData(String bean, int position) {
            // Null or empty URLs show no image, not the one the recycled holder last showed.
            if (!TextUtils.isEmpty(bean)) {
                ImageUtil.with(itemView.getContext(), bean, iv_pic);
            } else {
                // Cancelling the view's pending request before blanking it keeps a load started
                // for an earlier row from finishing into this recycled view.
                Glide.clear(iv_pic);
                iv_pic.setImageDrawable(null);
            }
        }

    }

}
