package org.fc.yunpay.user.presenterjava;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.fc.yunpay.user.activityjava.AddressBookActivity;
import org.fc.yunpay.user.adapter.SortAdapter;
import org.fc.yunpay.user.beans.AddressBookBeans;
import org.fc.yunpay.user.beans.AddressPhoneBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.AddressBookModeljava;
import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Contacts screen: reads the phone's contacts, uploads them, lists them with their invite state
 * (sorted by first letter), filters them by search text and sends invite SMS to the chosen ones.
 */
public class AddressBookPresenter extends BasePresenterjava<AddressBookActivity, AddressBookModeljava> {

    private ListView countryLvcountry;
    private CheckBox rbAll;
    private LinearLayout llLoading;

    /**
     * Every contact of the last list request, sorted; searches and filters start from here.
     */
    private final List<AddressBookBeans.MobileBookDetailsBean> mAllList = new ArrayList<>();
    private SortAdapter mAdapter;

    public AddressBookPresenter(AddressBookActivity view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
        mModel = new AddressBookModeljava();
    }

    public void initView() {
        countryLvcountry = mView.getCountryLvcountry();
        rbAll = mView.getRbAll();
        llLoading = mView.getLlLoading();
    }

    /**
     * Syncs the phone's contacts with the server, then shows the list.
     */
    public void loadData() {
        uploadContacts();
    }

    /**
     * Same sync as loadData, started from the refresh popup.
     */
    public void setAddressBook() {
        uploadContacts();
    }

    private void uploadContacts() {
        showLoading(true);
        final ContentResolver resolver = mView.getContentResolver();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<AddressPhoneBeans>>() {
            @Override
            public void call(Subscriber<? super List<AddressPhoneBeans>> subscriber) {
                subscriber.onNext(readContacts(resolver));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<AddressPhoneBeans>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unreadable contacts: show what the server already has.
                        getAddressBook();
                    }

                    @Override
                    public void onNext(List<AddressPhoneBeans> contacts) {
                        if (mView == null) {
                            return;
                        }
                        if (contacts.isEmpty()) {
                            getAddressBook();
                            return;
                        }
                        postContacts(contacts);
                    }
                });
        addToCompose(subscription);
    }

    private void postContacts(List<AddressPhoneBeans> contacts) {
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String reqType, HttpResultjava<String> result) {
                if (mView == null) {
                    return;
                }
                if (!result.isSuccess()) {
                    ToastUtils.show(result.getMessage());
                }
                getAddressBook();
            }

            @Override
            public void onFailure(String reqType, Throwable e) {
                if (mView == null) {
                    return;
                }
                getAddressBook();
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<>("mobileb/pbsavem.do", listener, mView);
        addToCompose(mModel.setAddressBook(contacts, subscriber));
    }

    private void getAddressBook() {
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String reqType, HttpResultjava<String> result) {
                if (mView == null) {
                    return;
                }
                showLoading(false);
                if (result.isSuccess()) {
                    AddressBookBeans beans = new Gson().fromJson(result.getData(), AddressBookBeans.class);
                    mAllList.clear();
                    if (beans != null && beans.getMobileBookDetails() != null) {
                        mAllList.addAll(beans.getMobileBookDetails());
                    }
                    for (AddressBookBeans.MobileBookDetailsBean bean : mAllList) {
                        bean.setSortLetters(sortLetter(bean.getName()));
                    }
                    Collections.sort(mAllList, LETTER_ORDER);
                    setAdapter(searchItems(mView.getEtSearch().getText().toString()));
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }

            @Override
            public void onFailure(String reqType, Throwable e) {
                if (mView == null) {
                    return;
                }
                showLoading(false);
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<>("mobileb/pblistm.do", listener, mView);
        addToCompose(mModel.getAddressBook(subscriber));
    }

    /**
     * Contacts whose name or number contains the text (case ignored); all of them for empty text.
     */
    public List<AddressBookBeans.MobileBookDetailsBean> searchItems(String text) {
        List<AddressBookBeans.MobileBookDetailsBean> result = new ArrayList<>();
        String key = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        for (AddressBookBeans.MobileBookDetailsBean bean : mAllList) {
            if (key.isEmpty()
                    || (bean.getName() != null && bean.getName().toLowerCase(Locale.ROOT).contains(key))
                    || (bean.getMobile() != null && bean.getMobile().contains(key))) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Shows the given contacts with no one selected.
     */
    public void setAdapter(List<AddressBookBeans.MobileBookDetailsBean> list) {
        for (AddressBookBeans.MobileBookDetailsBean bean : mAllList) {
            bean.setChecked(false);
        }
        rbAll.setChecked(false);
        mAdapter = new SortAdapter(mView, list, rbAll);
        countryLvcountry.setAdapter(mAdapter);
        EventBus.getDefault().post("all0");
    }

    /**
     * Sends the invite SMS to the selected contacts, then reloads their state.
     */
    public void getOnListClicked() {
        List<String> mobiles = new ArrayList<>();
        if (mAdapter != null) {
            for (AddressBookBeans.MobileBookDetailsBean bean : mAdapter.mListTwo.values()) {
                if (bean.isChecked() && bean.getMobile() != null) {
                    mobiles.add(bean.getMobile());
                }
            }
        }
        if (mobiles.isEmpty()) {
            // Nothing selected: nothing to send.
            return;
        }
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String reqType, HttpResultjava<String> result) {
                if (mView == null) {
                    return;
                }
                ToastUtils.show(result.getMessage());
                if (result.isSuccess()) {
                    getAddressBook();
                }
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<>("mobileb/pbsendm.do", listener, mView, true);
        addToCompose(mModel.getMessage(mobiles, subscriber));
    }

    private void showLoading(boolean show) {
        if (llLoading != null) {
            llLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads every phone number of the phone's contacts with its display name; one entry per
     * distinct number (spaces and dashes removed).
     */
    private static List<AddressPhoneBeans> readContacts(ContentResolver resolver) {
        Map<String, AddressPhoneBeans> byNumber = new LinkedHashMap<>();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String number = cursor.getString(1);
                    if (number == null) {
                        continue;
                    }
                    number = number.replace(" ", "").replace("-", "");
                    if (!number.isEmpty() && !byNumber.containsKey(number)) {
                        byNumber.put(number, new AddressPhoneBeans(name == null ? number : name, number));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<>(byNumber.values());
    }

    /**
     * Upper-case first letter of the name when it is A-Z, otherwise "#".
     */
    private static String sortLetter(String name) {
        if (name != null && !name.isEmpty()) {
            char c = Character.toUpperCase(name.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    /**
     * A to Z by sort letter then name, with "#" last.
     */
    private static final Comparator<AddressBookBeans.MobileBookDetailsBean> LETTER_ORDER =
            new Comparator<AddressBookBeans.MobileBookDetailsBean>() {
                @Override
                public int compare(AddressBookBeans.MobileBookDetailsBean a, AddressBookBeans.MobileBookDetailsBean b) {
                    boolean aHash = "#".equals(a.getSortLetters());
                    boolean bHash = "#".equals(b.getSortLetters());
                    if (aHash != bHash) {
                        return aHash ? 1 : -1;
                    }
                    int byLetter = a.getSortLetters().compareTo(b.getSortLetters());
                    if (byLetter != 0) {
                        return byLetter;
                    }
                    String an = a.getName() == null ? "" : a.getName();
                    String bn = b.getName() == null ? "" : b.getName();
                    return an.compareTo(bn);
                }
            };
}
