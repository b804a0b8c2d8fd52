/*
 * Lets a subclass show any bean type in two-line rows by supplying only getTitle and getDetail.
 * The anonymous holder calls both in setData with the bean being bound.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.CustomAdapter;
import com.solvorio.mall.adapter.viewholder.CustomHolder;

/**
 * Rows of the profile's simple lists: a title line and a detail line per bean.
 */
public abstract class UserDataAdapter<T> extends CustomAdapter<T> {

    public UserDataAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Text for the row's title line; getDetail supplies the line below it.
     */
    protected abstract String getTitle(T bean);

    protected abstract String getDetail(T bean);

    @Override
    public int getLayoutId(int mItemViewType) {
        return R.layout.item_user_data;
    }

    @Override
    public CustomHolder<T> getHolder(View v, int mItemViewType) {
        // The anonymous holder looks up both TextViews on every setData instead of caching them,
        // and calls the adapter's abstract methods through the enclosing instance.
        return new CustomHolder<T>(v) {
            @Override
            public void setData(T bean, int position) {
                ((TextView) itemView.findViewById(R.id.tv_user_data_title)).setText(getTitle(bean));
                ((TextView) itemView.findViewById(R.id.tv_user_data_detail)).setText(getDetail(bean));
            }
        };
    }
}
