/*
 * Holds the order confirmation payload: products, totals, delivery address and usable discounts.
 * Its methods read the product list to build the presale date parameters, to join the product ids,
 * and to check that every presale product has a chosen date. Each of them needs list to be
 * non-null.
 */
package com.solvorio.mall.model.bean;

import com.solvorio.mall.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmDataBean implements Serializable {

    public List<ProductItemBean> list;

    /**
     * 价格总计
     */
    public double total;

    /**
     * 商品总价格
     */
    public String goods_price_total;

    /**
     * 用户收货地址
     */
    public UserAddressItemBean address;
    /**
     * 可用优惠券
     */
    public List<OrderRedPacketItemBean> discount;

    /**
     * 获取预售商品及用户选择的日期
     */
    public List<ParmsProductBean> getPreSellTime() {
        // Includes only products that pass isPreSellProduct, each paired with the date the user
        // picked, which may still be empty.
        List<ParmsProductBean> goods_list = new ArrayList<>();
        for (ProductItemBean productItem : list) {
            if (productItem.isPreSellProduct()) {
                ParmsProductBean preItem = new ParmsProductBean();
                preItem.goods_id = productItem.goods_id;
                preItem.presell_date = productItem.userChoiceSendTime;
                goods_list.add(preItem);
            }
        }
        return goods_list;
    }

    public String getProductIdTip() {
        StringBuffer productId = new StringBuffer();
        for (ProductItemBean productItem : list) {
            productId.append(productItem.goods_id);
            productId.append(",");
        }
        // With no products the buffer is empty and "" is returned; otherwise the trailing comma is
        // cut, so ids 12 and 34 give "12,34".
        if (productId.length() == 0) {
            return "";
        }
        return productId.substring(0, productId.length() - 1);
    }

    /**
     * Returns true when there are no presale products, and false at the first presale product
     * whose chosen date is null or empty.
     */
    public boolean isPreAllChoiceTime() {
        for (ProductItemBean productItem : list) {
            if (productItem.isPreSellProduct() && StringUtils.isEmpty(productItem.userChoiceSendTime)) {
                return false;
            }
        }
        return true;
    }

}
