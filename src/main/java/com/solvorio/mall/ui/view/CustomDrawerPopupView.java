/*
 * Builds a side drawer of filter chips from a ProductFilterData and turns the user's choices back
 * into filter values. onCreate finds the views, widens the scroll area and calls initData.
 * initData adds one selectable chip per region, brand and category item and copies each tap into
 * that item's isSelect flag, so the bean is edited in place and shared with whoever supplied it.
 * In every group the chip at index 0 acts as an "all" choice that excludes the others. Reset
 * clears every chip and both price fields; confirm checks the prices, fills the public result
 * fields through getChoiceId and plays the dismiss animation.
 */
package com.solvorio.mall.ui.view;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;
import com.solvorio.mall.R;
import com.solvorio.mall.model.bean.FilterItemBean;
import com.solvorio.mall.model.bean.ProductFilterData;
import com.solvorio.mall.utils.PhoneUtil;
import com.solvorio.mall.utils.StringUtils;
import com.solvorio.mall.utils.ToastUitls;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.List;

/**
 * Filter drawer built from a ProductFilterData; after confirm, region, brand and category hold
 * comma-joined ids of the selected items and price_min/price_max the two price fields, read by the
 * caller once the drawer is dismissed.
 */
public class CustomDrawerPopupView extends DrawerPopupView implements View.OnClickListener {


    /**
     * Kept for building chips and reading dimension resources in initData.
     */
    private Context context;

    private NestedScrollView scrollView;
    private FlexboxLayout flexCountry;
    private FlexboxLayout flexBrand;
    private FlexboxLayout flexCategory;
    private TextView textViewReset;
    private TextView textViewSure;
    private EditText editTextMinPrice;
    private EditText editTextMaxPrice;
    /**
     * Source of the chips and of their selection state; it must be set through
     * setProductFilterData before onCreate runs, because initData reads it straight away.
     */
    private ProductFilterData productFilterData;
    /**
     * Filled only by a confirm that passes the price check. region and category hold cat_id
     * values; brand holds brand_id values.
     */
    public String region;
    public String brand;
    /**
     * Both price bounds stay as the trimmed text returned by StringUtils.checkEmpty, not parsed
     * numbers.
     */
    public String price_min;
    public String price_max;
    public String category;

    public CustomDrawerPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.custom_drawer_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        scrollView = findViewById(R.id.scrollView);
        textViewReset = findViewById(R.id.textViewReset);
        textViewSure = findViewById(R.id.textViewSure);
        editTextMinPrice = findViewById(R.id.editTextMinPrice);
        editTextMaxPrice = findViewById(R.id.editTextMaxPrice);
        textViewReset.setOnClickListener(this);
        textViewSure.setOnClickListener(this);

        //设置滚动区域的宽度为屏幕宽度的90%
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        // For example a screen 1080 px wide gives 972 px; the int cast drops any fraction.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        scrollView.setLayoutParams(layoutParams);

        flexCountry = findViewById(R.id.flexCountry);
        flexBrand = findViewById(R.id.flexBrand);
        flexCategory = findViewById(R.id.flexCategory);


        // Runs last because it fills the three flex containers found just above.
        initData();

    }

    /**
     * Only takes effect if called before the popup is created, since the chips are built once, in
     * onCreate.
     */
    public void setProductFilterData(ProductFilterData productFilterData) {
        this.productFilterData = productFilterData;
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomDrawerPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomDrawerPopupView onDismiss");
    }

    /**
     * Builds the three chip groups the same way. Each chip carries its list index as its tag so a
     * click can find its bean, and it starts selected if the bean says so. Every toggle is written
     * straight back to that bean. A group whose list is null or empty is skipped, and its
     * container keeps whatever it already holds.
     */
    private void initData() {



        if (productFilterData.regionSelect != null && productFilterData.regionSelect.size() > 0) {

            // Removes chips from any earlier build so each list item appears once.
            flexCountry.removeAllViews();
            int countrySize = productFilterData.regionSelect.size();
            for (int i = 0; i < countrySize; i++) {
                TextView textView = new TextView(context);
                textView.setText(productFilterData.regionSelect.get(i).cat_name);


                textView.setGravity(Gravity.CENTER);
                // The index tag is how the click listener below maps a chip back to its
                // regionSelect entry.
                textView.setTag(i);
                textView.setMinHeight((int) context.getResources().getDimension(R.dimen.flag_min_height));
                textView.setMinWidth((int) context.getResources().getDimension(R.dimen.flag_min_width));
                textView.setPadding(PhoneUtil.dip2px(context, 5)
                        , 0
                        , PhoneUtil.dip2px(context, 5)
                        , 0);
                textView.setTextSize(14);
                textView.setBackgroundResource(R.drawable.filter_item_selector);
                textView.setSelected(productFilterData.regionSelect.get(i).isSelect);
                textView.setTextColor(getResources().getColor(R.color.filter_pop_item_text));

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unboxes the Integer index stored with setTag above.
                        int position = (int) v.getTag();
                        v.setSelected(!v.isSelected());
                        productFilterData.regionSelect.get(position).isSelect = v.isSelected();

                        // Selecting chip 0 ("all") deselects chips 1 and up. Any other toggle,
                        // including deselecting chip 0, forces chip 0 off. For example, with chips
                        // 0, 1 and 2 and only 1 on, tapping 0 leaves only 0 on; tapping 2 after
                        // that leaves only 2 on.
                        if (position == 0 && v.isSelected()) {
                            setCountryAllSelected(false);
                        } else {
                            productFilterData.regionSelect.get(0).isSelect = false;
                            flexCountry.getChildAt(0).setSelected(false);
                        }
                    }
                });
                flexCountry.addView(textView);
                // addView has just given the chip its layout params, so the margins can be set
                // now. The instanceof check skips them if the params are of another type.
                ViewGroup.LayoutParams params = textView.getLayoutParams();
                if (params instanceof FlexboxLayout.LayoutParams) {
                    FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) params;
                    layoutParams.rightMargin = PhoneUtil.dip2px(context, 10);
                    layoutParams.bottomMargin = PhoneUtil.dip2px(context, 10);

                }

            }
        }

        // Like the region chips, brand chips take their initial selected state from the bean.
        if (productFilterData.brandSelect != null && productFilterData.brandSelect.size() > 0) {

            flexBrand.removeAllViews();
            int brandSize = productFilterData.brandSelect.size();
            for (int i = 0; i < brandSize; i++) {
                TextView textView = new TextView(context);
                textView.setText(productFilterData.brandSelect.get(i).brand_name);


                textView.setGravity(Gravity.CENTER);
                textView.setTag(i);
                textView.setMinHeight((int) context.getResources().getDimension(R.dimen.flag_min_height));
                textView.setMinWidth((int) context.getResources().getDimension(R.dimen.flag_min_width));
                textView.setPadding(PhoneUtil.dip2px(context, 5)
                        , 0
                        , PhoneUtil.dip2px(context, 5)
                        , 0);
                textView.setTextSize(14);
                textView.setBackgroundResource(R.drawable.filter_item_selector);
                textView.setSelected(productFilterData.brandSelect.get(i).isSelect);
                textView.setTextColor(getResources().getColor(R.color.filter_pop_item_text));

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        v.setSelected(!v.isSelected());
                        productFilterData.brandSelect.get(position).isSelect = v.isSelected();

                        if (position == 0 && v.isSelected()) {
                            setBrandAllSelected(false);
                        } else {
                            productFilterData.brandSelect.get(0).isSelect = false;
                            flexBrand.getChildAt(0).setSelected(false);
                        }
                    }
                });
                flexBrand.addView(textView);
                ViewGroup.LayoutParams params = textView.getLayoutParams();
                if (params instanceof FlexboxLayout.LayoutParams) {
                    FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) params;
                    layoutParams.rightMargin = PhoneUtil.dip2px(context, 10);
                    layoutParams.bottomMargin = PhoneUtil.dip2px(context, 10);

                }

            }
        }

        // Same pattern for categories, with chips labelled by cat_name.
        if (productFilterData.categorySelect != null && productFilterData.categorySelect.size() > 0) {

            flexCategory.removeAllViews();
            int categorySize = productFilterData.categorySelect.size();
            for (int i = 0; i < categorySize; i++) {
                TextView textView = new TextView(context);
                textView.setText(productFilterData.categorySelect.get(i).cat_name);


                textView.setGravity(Gravity.CENTER);
                textView.setTag(i);
                textView.setMinHeight((int) context.getResources().getDimension(R.dimen.flag_min_height));
                textView.setMinWidth((int) context.getResources().getDimension(R.dimen.flag_min_width));
                textView.setPadding(PhoneUtil.dip2px(context, 5)
                        , 0
                        , PhoneUtil.dip2px(context, 5)
                        , 0);
                textView.setTextSize(14);
                textView.setBackgroundResource(R.drawable.filter_item_selector);
                textView.setSelected(productFilterData.categorySelect.get(i).isSelect);
                textView.setTextColor(getResources().getColor(R.color.filter_pop_item_text));

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        v.setSelected(!v.isSelected());
                        productFilterData.categorySelect.get(position).isSelect = v.isSelected();

                        if (position == 0 && v.isSelected()) {
                            setCategoryAllSelected(false);
                        } else {
                            productFilterData.categorySelect.get(0).isSelect = false;
                            flexCategory.getChildAt(0).setSelected(false);
                        }
                    }
                });
                flexCategory.addView(textView);
                ViewGroup.LayoutParams params = textView.getLayoutParams();
                if (params instanceof FlexboxLayout.LayoutParams) {
                    FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) params;
                    layoutParams.rightMargin = PhoneUtil.dip2px(context, 10);
                    layoutParams.bottomMargin = PhoneUtil.dip2px(context, 10);

                }

            }
        }

    }

    /**
     * Clears the selection both in the bean list and on the chips. With isAllDefault true it
     * starts at index 0 and clears everything, as reset needs; with false it starts at 1 and
     * leaves the "all" chip as it is. It loops over the container's child count and indexes
     * regionSelect with it, so the list must hold at least as many items as there are chips.
     */
    private void setCountryAllSelected(boolean isAllDefault) {
        int childSize = flexCountry.getChildCount();
        int start = isAllDefault ? 0 : 1;
        for (int i = start; i < childSize; i++) {
            productFilterData.regionSelect.get(i).isSelect = false;
            flexCountry.getChildAt(i).setSelected(false);
        }
        // Redraws the container so the selector backgrounds show the new state.
        flexCountry.invalidate();
        flexCountry.requestLayout();
    }

    /**
     * Brand counterpart of setCountryAllSelected; it indexes brandSelect by chip position.
     */
    private void setBrandAllSelected(boolean isAllDefault) {
        int childSize = flexBrand.getChildCount();
        int start = isAllDefault ? 0 : 1;
        for (int i = start; i < childSize; i++) {
            productFilterData.brandSelect.get(i).isSelect = false;
            flexBrand.getChildAt(i).setSelected(false);
        }
        flexBrand.invalidate();
        flexBrand.requestLayout();
    }

    /**
     * Category counterpart of setCountryAllSelected; it indexes categorySelect by chip position.
     */
    private void setCategoryAllSelected(boolean isAllDefault) {
        int childSize = flexCategory.getChildCount();
        int start = isAllDefault ? 0 : 1;
        for (int i = start; i < childSize; i++) {
            productFilterData.categorySelect.get(i).isSelect = false;
            flexCategory.getChildAt(i).setSelected(false);
        }
        flexCategory.invalidate();
        flexCategory.requestLayout();
    }

    /**
     * Handles only the reset and confirm buttons; chip taps use their own listeners.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textViewReset) {
            // Passing true starts at index 0, so the "all" chips are cleared too and nothing stays
            // selected.
            setCountryAllSelected(true);
            setBrandAllSelected(true);
            setCategoryAllSelected(true);
            editTextMaxPrice.setText("");
            editTextMinPrice.setText("");
        } else if (id == R.id.textViewSure) {
            String minPrice = StringUtils.checkEmpty(editTextMinPrice.getText().toString().trim());
            String maxPrice = StringUtils.checkEmpty(editTextMaxPrice.getText().toString().trim());

            // The order of the bounds is checked only when both are filled; a single bound is
            // accepted as it is. For example, min 50 and max 20 shows a message, empties the max
            // field and returns. The result fields and the drawer are left as they were.
            if (!StringUtils.isEmpty(minPrice) && !StringUtils.isEmpty(maxPrice)) {
                // The fields take decimal input, which can still be text such as a lone "."
                // that parseFloat refuses.
                float minPriceValue;
                float maxPriceValue;
                try {
                    minPriceValue = Float.parseFloat(minPrice);
                    maxPriceValue = Float.parseFloat(maxPrice);
                } catch (NumberFormatException e) {
                    ToastUitls.show("请输入正确的价格!");
                    return;
                }
                if (maxPriceValue < minPriceValue) {
                    ToastUitls.show("最高价不能小于最低价!");
                    editTextMaxPrice.setText("");
                    return;
                }
            }

            // The result fields are written only after the check passes, so a rejected confirm
            // never leaves partial values.
            price_min = minPrice;
            price_max = maxPrice;

            brand = getChoiceId(productFilterData.brandSelect, true);

            region = getChoiceId(productFilterData.regionSelect, false);

            category = getChoiceId(productFilterData.categorySelect, false);

            // Dismisses through the animation rather than at once; the caller reads the public
            // fields after dismissal.
            doDismissAnimation();
        }
    }

    /**
     * Joins the ids of the selected items with commas, using brand_id when isBrand is set and
     * cat_id otherwise. Each id is appended with a trailing comma, then the last comma is cut off.
     * For example, selected ids 3 and 7 build "3,7,"; the last comma is at index 3, and
     * substring(0, 3) returns "3,7". Index 0 is included like any other item when it is selected.
     */
    public String getChoiceId(List<FilterItemBean> list, boolean isBrand) {
        StringBuilder choiceIds = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isSelect) {
                if (isBrand) {
                    choiceIds.append(list.get(i).brand_id);
                    choiceIds.append(",");
                } else {
                    choiceIds.append(list.get(i).cat_id);
                    choiceIds.append(",");
                }
            }
        }
        int lastCommaPosition = choiceIds.lastIndexOf(",");

        // When nothing was appended, lastIndexOf returns -1, so the emptiness check keeps
        // substring from being called with it.
        return StringUtils.isEmpty(choiceIds.toString()) ? "" : choiceIds.toString().substring(0, lastCommaPosition);
    }

}
