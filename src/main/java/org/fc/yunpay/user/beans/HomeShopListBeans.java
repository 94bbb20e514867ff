/*
 * Carries the goods list for one shop home category. Each ListBean holds goods display text plus
 * three more strings, type, extend and isBackBtn, that this class stores without reading. All
 * values are null until set.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Goods of one shop home category.
 */
public class HomeShopListBeans implements Serializable {
    /**
     * The list reference is stored and returned as is, with no copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String goodsId;
        private String goodsName;
        /**
         * Named goodsImage here but goodsImg in AllShopsBeans.ListBean, so code that reads both
         * lists cannot share one field name.
         */
        private String goodsImage;
        private String goodsAmount;
        /**
         * type, extend and isBackBtn are raw text. isBackBtn in particular is a string, so code
         * must compare its text and treat null as unset.
         */
        private String type;
        private String extend;
        private String isBackBtn;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public String getIsBackBtn() {
            return isBackBtn;
        }

        public void setIsBackBtn(String isBackBtn) {
            this.isBackBtn = isBackBtn;
        }
    }
}
