package org.fc.yunpay.user.modeljava;

import org.fc.yunpay.user.apijava.BusinessFragmentAPI;

/**
 * Model of the business district presenter, which makes no requests yet.
 */
public class BusinessFragmentModeljava extends BaseModelJava<BusinessFragmentAPI> {
    public BusinessFragmentModeljava() {
        super(BusinessFragmentAPI.class);
    }
}
