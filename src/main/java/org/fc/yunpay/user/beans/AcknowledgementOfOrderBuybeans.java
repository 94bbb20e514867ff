package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Payment answer of an order: the cashier (H5/QR) address.
 */
public class AcknowledgementOfOrderBuybeans implements Serializable {
    private String web_cash_address;

    public String getWeb_cash_address() {
        return web_cash_address;
    }

    public void setWeb_cash_address(String web_cash_address) {
        this.web_cash_address = web_cash_address;
    }
}
