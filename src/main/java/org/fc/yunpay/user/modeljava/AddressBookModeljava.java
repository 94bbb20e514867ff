package org.fc.yunpay.user.modeljava;

import java.util.List;
import java.util.Map;

import org.fc.yunpay.user.apijava.AddressBookAPI;
import org.fc.yunpay.user.beans.AddressPhoneBeans;

import rx.Observer;
import rx.Subscription;

/**
 * Requests of the contacts screen: upload the phone's contacts, list them with their invite state
 * and send invite SMS to chosen numbers.
 */
public class AddressBookModeljava extends BaseModelJava<AddressBookAPI> {
    public AddressBookModeljava() {
        super(AddressBookAPI.class);
    }

    /**
     * Lists the uploaded contacts with flag, recType, head and sendTime.
     */
    public Subscription getAddressBook(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.getAddressBook(params), subscriber);
    }

    /**
     * Uploads the phone's contacts as a list of {name, mobile} under "mobileBook".
     */
    public Subscription setAddressBook(List<AddressPhoneBeans> contacts, Observer subscriber) {
        Map<String, Object> params = this.getParams(new String[]{"mobileBook"}, new Object[]{contacts});
        return this.mHttpUtils.toSubscriber(this.mAPI.setAddressBook(params), subscriber);
    }

    /**
     * Sends the invite SMS to the given numbers, listed under "mobiles".
     */
    public Subscription getMessage(List<String> mobiles, Observer subscriber) {
        Map<String, Object> params = this.getParams(new String[]{"mobiles"}, new Object[]{mobiles});
        return this.mHttpUtils.toSubscriber(this.mAPI.getMessage(params), subscriber);
    }
}
