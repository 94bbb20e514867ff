package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.BankAddAPI;

import rx.Observer;
import rx.Subscription;

/**
 * Reads and saves the user's bank card. The save keys are the names the card lookup returns
 * (bankname, bankcardno, bankBranchName, bankImage), plus realname for the account holder.
 */
public class BankAddModeljava extends BaseModelJava<BankAddAPI> {
    public BankAddModeljava() {
        super(BankAddAPI.class);
    }

    public Subscription yauPbqbs(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.yauPbqbs(params), subscriber);
    }

    public Subscription addBank(String userName, String bankName, String bankNumber, String branchName, String image,
                                Observer subscriber) {
        Map params = this.getParams(new String[]{"realname", "bankname", "bankcardno", "bankBranchName", "bankImage"},
                new Object[]{userName, bankName, bankNumber, branchName, image});
        return this.mHttpUtils.toSubscriber(this.mAPI.addBank(params), subscriber);
    }
}
