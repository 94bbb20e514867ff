package org.fc.yunpay.user.net.model;

import android.support.annotation.NonNull;

import com.basiclib.XcSingletons;

import java.io.Serializable;

/**
 * Response of yau/pbqgs.do (goods share details) and yau/pbqpi.do (paramVal). data holds the JSON
 * of Data.
 */
public class YauPbqgsResp extends BaseResp {

    @NonNull
    @Override
    public Data toData() {
        return XcSingletons.INSTANCE.obtainGson().fromJson(getData(), Data.class);
    }

    public static class Data implements Serializable {
        private String goodsCoupon; //优惠券id
        private String goodsImg; //图片
        private String goodsPrice; //商品价格
        private String goodsProshow; //描述
        private String goodsTitle; //标题
        private String url; //跳转链接
        private String paramVal; //参数值

        public String getGoodsCoupon() {
            return goodsCoupon;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsProshow() {
            return goodsProshow;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public String getUrl() {
            return url;
        }

        public String getParamVal() {
            return paramVal;
        }
    }
}
