/*
 * Holds five order-related strings and keeps a single process-wide copy. The copy is cached in a
 * static field and persisted as JSON through SPUtils under "KEY_MY_MALL_ORDER". getInstance loads
 * it lazily from storage, and saveUserInfo writes it out and replaces the cache. Both methods are
 * synchronized on the class and share one lazily created Gson.
 */
package org.fc.yunpay.user.beans.my;

import com.common.SPUtils;
import com.google.gson.Gson;

import java.io.Serializable;

public class MyMallOrderBeans implements Serializable {
    private static MyMallOrderBeans mMyMallOrderBeans;
    private static Gson gson;

    private String myOrder;
    private String waitPay;
    private String waitShip;
    private String waitRog;
    private String afterSale;

    public String getMyOrder() {
        return myOrder;
    }

    public void setMyOrder(String myOrder) {
        this.myOrder = myOrder;
    }

    public String getWaitPay() {
        return waitPay;
    }

    public void setWaitPay(String waitPay) {
        this.waitPay = waitPay;
    }

    public String getWaitShip() {
        return waitShip;
    }

    public void setWaitShip(String waitShip) {
        this.waitShip = waitShip;
    }

    public String getWaitRog() {
        return waitRog;
    }

    public void setWaitRog(String waitRog) {
        this.waitRog = waitRog;
    }

    public String getAfterSale() {
        return afterSale;
    }

    public void setAfterSale(String afterSale) {
        this.afterSale = afterSale;
    }

    @Override
    public String toString() {
        return "MyMallOrderBeans{" +
                "myOrder='" + myOrder + '\'' +
                ", waitPay='" + waitPay + '\'' +
                ", waitShip='" + waitShip + '\'' +
                ", waitRog='" + waitRog + '\'' +
                ", afterSale='" + afterSale + '\'' +
                '}';
    }

    public static synchronized MyMallOrderBeans getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        if (mMyMallOrderBeans == null) {
            String content = SPUtils.INSTANCE.getString("KEY_MY_MALL_ORDER", "");
            // Stored text of five characters or fewer counts as absent. In that case the cache
            // stays null, this call returns null, and the next call tries the load again. For
            // example, saving a null bean stores Gson's "null" (4 characters), which this check
            // rejects.
            if (content != null && content.length() > 5) {
                mMyMallOrderBeans = gson.fromJson(content, MyMallOrderBeans.class);
            }
        }
        return mMyMallOrderBeans;
    }

    /**
     * Only the bean's field values at the moment of this call are written to storage. If the same
     * object is changed later, the cache shows the change at once, but storage only catches up on
     * the next save.
     */
    public static synchronized void saveUserInfo(MyMallOrderBeans bean) {
        if (gson == null) {
            gson = new Gson();
        }
        SPUtils.INSTANCE.saveValue("KEY_MY_MALL_ORDER", gson.toJson(bean));
        mMyMallOrderBeans = bean;
    }


}
