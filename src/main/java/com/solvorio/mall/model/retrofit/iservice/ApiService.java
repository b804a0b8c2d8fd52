package com.solvorio.mall.model.retrofit.iservice;

import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.EarningsDataBean;
import com.solvorio.mall.model.bean.FansBean;
import com.solvorio.mall.model.bean.HomeProductBean;
import com.solvorio.mall.model.bean.InvoiceItemBean;
import com.solvorio.mall.model.bean.LinkPhoneBean;
import com.solvorio.mall.model.bean.LoginBean;
import com.solvorio.mall.model.bean.MineRedPacketBean;
import com.solvorio.mall.model.bean.MySelfTipBean;
import com.solvorio.mall.model.bean.OrderConfirmDataBean;
import com.solvorio.mall.model.bean.OrderDataBean;
import com.solvorio.mall.model.bean.ProductFilterData;
import com.solvorio.mall.model.bean.ProductListBean;
import com.solvorio.mall.model.bean.PromotionOrderDataBean;
import com.solvorio.mall.model.bean.UserAddressItemBean;
import com.solvorio.mall.model.bean.UserInfoBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The mall's API. Form requests carry the default parameters of RequestParamsUtil (user_id once
 * logged in) plus their own.
 */
public interface ApiService {

    /** 首页: page, region, category, sort, order, weight_min, weight_max */
    @FormUrlEncoded
    @POST("api/home/index")
    Observable<BaseBean<HomeProductBean>> getHomeData(@FieldMap Map<String, String> map);

    /** 商品列表: page, sort, order, category, region, price_min, price_max, weight_min, weight_max, keyword, goods_id */
    @FormUrlEncoded
    @POST("api/goods/list")
    Observable<BaseBean<ProductListBean>> getProductList(@FieldMap Map<String, String> map);

    /** 商品筛选条件: 区域、品牌、分类 */
    @FormUrlEncoded
    @POST("api/goods/filter")
    Observable<BaseBean<ProductFilterData>> getProductFilter(@FieldMap Map<String, String> map);

    /** 加入购物车: goods_id, goods_type */
    @FormUrlEncoded
    @POST("api/cart/add")
    Observable<BaseBean<Object>> addShopCar(@FieldMap Map<String, String> map);

    /** 购物车: its goods in list, their count in total */
    @FormUrlEncoded
    @POST("api/cart/list")
    Observable<BaseBean<ProductListBean>> getShopCarList(@FieldMap Map<String, String> map);

    /** 登录: account, password */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseBean<LoginBean>> login(@FieldMap Map<String, String> map);

    /**
     * The logged-in user's info, found by the default user_id. This is a form post, so the default
     * parameters are added to the map.
     */
    @FormUrlEncoded
    @POST("api/user/info")
    Observable<BaseBean<UserInfoBean>> getUserInfo(@FieldMap Map<String, String> map);

    /**
     * The profile tab's tip. Like the user info, the whole envelope is passed on, so the receiver
     * checks isSuccess.
     */
    @FormUrlEncoded
    @POST("api/user/tip")
    Observable<BaseBean<MySelfTipBean>> getUserTip(@FieldMap Map<String, String> map);

    /** 客服电话 */
    @FormUrlEncoded
    @POST("api/service/phone")
    Observable<BaseBean<LinkPhoneBean>> getLinkPhone(@FieldMap Map<String, String> map);

    /**
     * The user's fans, as a list in data. The list may be empty, and data may be null as in any
     * answer.
     */
    @FormUrlEncoded
    @POST("api/user/fans")
    Observable<BaseBean<List<FansBean>>> getFansList(@FieldMap Map<String, String> map);

    /**
     * The user's addresses, as a list in data. Each item holds one address split into its parts.
     */
    @FormUrlEncoded
    @POST("api/user/address")
    Observable<BaseBean<List<UserAddressItemBean>>> getAddressList(@FieldMap Map<String, String> map);

    /**
     * The user's invoices, as a list in data. Unlike the JSON requests below, this form post
     * carries the default parameters.
     */
    @FormUrlEncoded
    @POST("api/user/invoice")
    Observable<BaseBean<List<InvoiceItemBean>>> getInvoiceList(@FieldMap Map<String, String> map);

    /** 推广订单: page */
    @FormUrlEncoded
    @POST("api/order/promotion")
    Observable<BaseBean<PromotionOrderDataBean>> getPromotionOrderList(@FieldMap Map<String, String> map);

    /** 订单: page, status (0 全部 … 5 退货/售后), keyword */
    @FormUrlEncoded
    @POST("api/order/list")
    Observable<BaseBean<OrderDataBean>> getOrderList(@FieldMap Map<String, String> map);

    /** 收益记录: date, status, page */
    @FormUrlEncoded
    @POST("api/user/earnings")
    Observable<BaseBean<EarningsDataBean>> getEarningsData(@FieldMap Map<String, String> map);

    /** 我的红包: JSON of page, status, goods_id and sign */
    @POST("api/user/redPacket")
    Observable<BaseBean<MineRedPacketBean>> getMineRedPacketList(@Body RequestBody body);

    /** 订单预确认: JSON of goods_id, cart_type, live_id, bonus_list */
    @POST("api/order/confirmPre")
    Observable<BaseBean<OrderConfirmDataBean>> orderConfirmPre(@Body RequestBody body);
}
