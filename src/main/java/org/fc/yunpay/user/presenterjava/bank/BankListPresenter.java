/*
 * Loads the user's bound bank cards through the model's tradePbsxybcl call and shows either the
 * card list or an empty-state add view. A successful reply is parsed into BankListBeans. A
 * non-empty list shows the second add view and the RecyclerView with a new adapter, while an empty
 * list shows only the first add view. Tapping a row opens the unbind screen with that row's bean.
 * initView must be called before loadData, because the reply handler uses the views it fetches.
 */
package org.fc.yunpay.user.presenterjava.bank;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.List;

import org.fc.yunpay.user.activityjava.bank.BankListActivity;
import org.fc.yunpay.user.activityjava.bank.UnBindingBankCardActivity;
import org.fc.yunpay.user.adapter.BankListAdapter;
import org.fc.yunpay.user.beans.bank.BankListBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.utils.EncryptionUtils;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.JsonHelper;

import rx.subscriptions.CompositeSubscription;

public class BankListPresenter extends BasePresenterjava<BankListActivity, HomeFragmentModeljava> {
    private LinearLayout backListAdd;
    private RelativeLayout backListAddTwo;
    private RecyclerView backListRv;
    private BankListAdapter bankListAdapter;
    /**
     * loadData replaces this list on each successful reply, and the click listener reads it, so a
     * tap uses the latest list.
     */
    private List<BankListBeans> dataListBean;

    public BankListPresenter(BankListActivity view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
        mModel = new HomeFragmentModeljava();
    }
    public void initView(){
        backListAdd = mView.getBackListAdd();
        backListAddTwo = mView.getBackListAddTwo();
        backListRv = mView.getBackListRv();
        // The layout manager is set once here; loadData only swaps adapters.
        backListRv.setLayoutManager(new LinearLayoutManager(mView));
    }

    public void loadData() {
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> resultjava) {
                if (resultjava.isSuccess()){
                    dataListBean = JsonHelper.getEntityFromJson(resultjava.getData(), BankListBeans.class);
                    // The parsed list is read directly, so the parser must return a list, not
                    // null, for an empty reply.
                    if (dataListBean.size() > 0) {
                        backListAddTwo.setVisibility(View.VISIBLE);
                        backListAdd.setVisibility(View.GONE);
                        backListRv.setVisibility(View.VISIBLE);
                        bankListAdapter = new BankListAdapter(mView, dataListBean);
                        backListRv.setAdapter(bankListAdapter);
                    } else {
                        backListAdd.setVisibility(View.VISIBLE);
                        backListAddTwo.setVisibility(View.GONE);
                        backListRv.setVisibility(View.GONE);
                    }


                    // The null check covers a first reply that is empty, which creates no adapter.
                    // Once created, the adapter field persists across later replies.
                    if (bankListAdapter != null) {
                        bankListAdapter.setOnItemClickListener(new BankListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int posotion) {
                                // posotion indexes dataListBean, the same list the adapter was
                                // built from, so positions match.
                                IntentUtils.gotoActivityWithData(mView, UnBindingBankCardActivity.class, dataListBean.get(posotion));
                            }
                        });

                    }

                }
            }

            @Override
            public void onFailure(String s, Throwable e) {
                // A 406 has already been told by ProgressSubscriber.
                if (e != null && e.getMessage() != null && !"406".equals(e.getMessage())) {
                    // A null exception or a null message is ignored without a toast.
                    Toast.makeText(mView, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        ProgressSubscriber<String> subscriber = new ProgressSubscriber<>("mobileb/pbtempm.do", listener, mView);
        // bankFlag "1" is both sent and signed, so both uses must change together.
        addToCompose(mModel.tradePbsxybcl("1", getSign("1"), subscriber));
    }

    String openKeyBankList = "YOUR_OPEN_KEY";

    // Request signature: md5 of sha1 over the parameters in key order, open key included
    private String getSign(String bankFlag) {
        String signContent = "";

        // For example, bankFlag "1" gives bankFlag=1&open_key= followed by the key.
        signContent =
                "bankFlag=" + bankFlag +
                        "&" + "open_key=" + openKeyBankList;

        return EncryptionUtils.md5(EncryptionUtils.sha1(signContent));
    }
}
