/*
 * Holds the goods detail page data: pictures, name, price, origin and brand, presale window and
 * shipping dates, comments, a linked-goods count and article links. Its one method builds a
 * display title with goods_name padded in front by full-width spaces sized to the country text.
 */
package com.solvorio.mall.model.bean;

import com.solvorio.mall.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailDataBean implements Serializable {

    public List<List<String>> goods_pic;
    public String goods_name;
    public String share_url;
    public String goods_type;

    public String goods_id;

    public String country;
    public String brand;

    public String shop_price;

    public String percentage;
    public String percentage_name;

    public String presell_num;
    public String sale_start_date;
    public String sale_end_date;

    public String goods_desc;

    public String flag;

    public String trace_url;

    // sale_start_date sale_end_date 时间段
    // presell_start_date 发货时间
    public String presell_start_date;
    public String presell_end_date;

    public List<CommentBean> comment;

    // 关联的无差别商品个数
    public int is_link_goods;

    public String history_article_url;
    public String worth_article_url;

    /**
     * 获取比较特殊的商品标题图，需要根据<b>国家字数</b>计算空格数量
     *
     * @return 带<b>"空格"</b>的数品标题
     */
    public String getProductTitle() {

        StringBuilder title = new StringBuilder();

        // A null or empty country adds no padding, so the title is just goods_name. Otherwise it
        // gets country.length() + 1 full-width spaces with no minimum and no trailing half-width
        // space, so a two-character country gives three spaces before the name.
        if (!StringUtils.isEmpty(country)) {
            int emptyCount = country.length() + 1;

            for (int i = 0; i < emptyCount; i++) {
                title.append("　");
            }
        }

        title.append(goods_name);

        return title.toString();
    }

}
