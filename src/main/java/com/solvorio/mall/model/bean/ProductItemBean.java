/*
 * Holds one product as used by lists, cart, detail and sharing, and derives display values from
 * its fields. isPreSellProduct decides presale from the sale dates; getProductSendTime then fills
 * sendTimeList with every day of that window, and the user's pick goes into userChoiceSendTime.
 * The title methods pad goods_name with full-width spaces sized to the country text.
 */
package com.solvorio.mall.model.bean;

import com.solvorio.mall.utils.StringUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * description：商品数据
 */
public class ProductItemBean implements Serializable {
	
	/**
	 * <b>[!!!通用属性]</b>(购物车，分享使用)
	 */
    public String goods_id;
    
    /**
     * <b>[!!!通用属性]</b>(购物车)
     */
    public int is_show;

    /**
     * 限购数目(购物车)
     */
    public int goods_number;
    
    /**
     * <b>[!!!通用属性]</b>(购物车)
     */
    public int sort_index;
    
    /**
     * <b>[!!!通用属性]</b>(列表中使用)
     */
    public String goods_name;

    /**
     * <b>[!!!通用属性]</b>(列表中使用)
     */
    public String goods_thumb;
    public String percentage;

	/**
	 * 原价
	 */
	public String goods_price;
    
    /**
     * 现价
     */
    public String shop_price;

   /**
    * <b>[!!!通用属性]</b>
    */
    public String sale_start_date;
    public String sale_end_date;
    
    /**
     * <b>[!!!!通用属性]</b>(详情页面)
     */
    public String goods_url;
    public String url_detail;
    
    /**
     * <b>[!!!通用属性]</b>
     */
    public String flag;
    public String country;
    
    /**
     * 原图
     */
    public String original_img;
    
    /**
     * <b>[!!!特殊属性]</b>(产品筛选)
     */
    public String goods_brand;
    
    /**
     * <b>[!!!特殊属性]</b>(产品筛选)
     */
    public String goods_img;
    
    public String goods_type;
    
    public String percentage_name;

    /**
     * <b>[!!!特殊属性]</b>(产品溯源使用)
     */
    public String trace_url;
    
    public String goods_brief;

    public int is_add;

    /**
     * 原价
     */
    public String market_price;

    /**
     * 可选的发货日期
     */
    public String[] sendTimeList;
    /**
     * 用户最终选择的发货日期
     */
    public String userChoiceSendTime;

    /**
     * 是否促销
     */
    public String is_presell;

    /**
     * 原价
     */
    public String org_price;

    /**
     * 促销价格
     */
    public String promote_price;

    /**
     * 首页中使用的数据
     */
    public String tabImg;
    public String tabUrl;

    @Override
    public String toString() {
        // Prints only is_add, is_show and sort_index, and the text opens with a comma right after
        // the brace.
        return "ProductItemBean{" +
                ", is_add=" + is_add +
                ", is_show=" + is_show +
                ", sort_index=" + sort_index +
                '}';
    }

    /**
     * 获取分享描述
     */
    public String getProductShareSlogan() {

        StringBuilder hint = new StringBuilder();
        // A null, empty or "0.00" percentage gives an empty string; otherwise percentage_name is
        // followed directly by percentage with no space between them.
        if (StringUtils.isEmpty(percentage) || percentage.equals("0.00")) {
            hint.append("");
        } else {
            hint.append(percentage_name);
            hint.append(percentage);
        }
        return hint.toString();
    }

    /**
     * 判断是否为预售商品
     */
    public boolean isPreSellProduct() {
        // Both sale dates must be non-empty, and neither may contain 0000-00-00, for the product
        // to count as presale.
        if (StringUtils.isEmpty(sale_start_date) || StringUtils.isEmpty(sale_end_date)) {
            return false;
        }
        if (sale_start_date.contains("0000-00-00") || sale_end_date.contains("0000-00-00")) {
            return false;
        }else {
            return true;
        }
    }

    /**
     * Recomputes sendTimeList on every call for a presale product; for any other product it
     * returns the field unchanged, which is null unless it was set elsewhere.
     */
    public String[] getProductSendTime() {
        if (isPreSellProduct()) {
            sendTimeList = findDates(sale_start_date, sale_end_date);
        }
        return sendTimeList;
    }

    /**
     * 查找开始到结束之间的每一天
     *
     * @param startTime
     * @param endTime
     * @return
     */
    private String[] findDates(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<String> dateList = new ArrayList<>();
        try {
            // Both strings are parsed before anything is added, so a parse failure on either one
            // returns an empty array.
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);
            // 输入输出的时间格式是 "yyyy-MM-dd"
            Calendar startCal = Calendar.getInstance();

            startCal.setTime(startDate);

            // The start string is added as given, while later days are formatted by sdf.
            dateList.add(startTime);

            // 未到结束日期则继续插入
            while (endDate.after(startCal.getTime())) {

                // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
                startCal.add(Calendar.DATE, 1);

                // Days are added until the calendar reaches endDate, so the end day is included. A
                // start and end three days apart give four entries, and an end before the start
                // gives only the start.
                dateList.add(sdf.format(startCal.getTime()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateList.toArray(new String[0]);
    }

    /**
     * 获取比较特殊的商品标题图，需要根据<b>国家字数</b>计算空格数量
     *
     * @return 带<b>"空格"</b>的数品标题
     */
    public String getProductTitle() {

        StringBuilder title = new StringBuilder();

        if (!StringUtils.isEmpty(country)) {
            // For a non-empty country the pad is country.length() + 1 full-width spaces, raised to
            // at least 5. A two-character country gives 3, which is raised to 5; a six-character
            // country gives 7.
            int emptyCount = country.length() + 1;

            // 至少显示5个空格
            if (emptyCount < 5) {
                emptyCount = 5;
            }

            for (int i = 0; i < emptyCount; i++) {
                title.append("　");
            }
        }

        // 提前预留 1 个字符长度
        // The half-width space is added even when country is empty.
        title.append(" ");
        title.append(goods_name);

        return title.toString();
    }

    /**
     * 获取比较特殊的商品标题图，需要根据<b>国家字数</b>计算空格数量
     *
     * @return 带<b>"空格"</b>的数品标题
     */
    public String getProductDTitle() {

        StringBuilder title = new StringBuilder();

        if (!StringUtils.isEmpty(country)) {

            // There is no minimum here: a two-character country gives 4 full-width spaces, then
            // one half-width space, then the name.
            int emptyCount = country.length() + 2;

            for (int i = 0; i < emptyCount; i++) {
                title.append("　");
            }
        }

        // 提前预留 1 个字符长度
        title.append(" ");
        title.append(goods_name);

        return title.toString();
    }
}
