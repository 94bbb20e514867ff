/*
 * Pairs a list of payment ways with two balance strings. setList stores the given reference and
 * getList returns that same reference, so changes made through either side are shared. The nested
 * ListBean also implements Serializable, which Java serialization of the outer object needs
 * whenever the list holds items.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Payment ways of the offline pay dialog with the user's balances.
 */
public class OfflinPayDialogBeans implements Serializable {
    private List<ListBean> list;
    private String usableBonus;
    private String balance;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getUsableBonus() {
        return usableBonus;
    }

    public void setUsableBonus(String usableBonus) {
        this.usableBonus = usableBonus;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public static class ListBean implements Serializable {
        private String paymentWayId;
        private String paymentWayName;
        /**
         * A string rather than a boolean, so its meaning depends on the values the sender uses; it
         * is null when not set.
         */
        private String isShow;

        public String getPaymentWayId() {
            return paymentWayId;
        }

        public void setPaymentWayId(String paymentWayId) {
            this.paymentWayId = paymentWayId;
        }

        public String getPaymentWayName() {
            return paymentWayName;
        }

        public void setPaymentWayName(String paymentWayName) {
            this.paymentWayName = paymentWayName;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }
    }
}
