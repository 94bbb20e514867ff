/*
 * Drives a paged, searchable list of recommended users: it wires the activity's views, then
 * fetches pages from the server and shows them with user and merchant counts. initView must run
 * first, because the response callbacks write into the views and the refresh layout that it
 * stores. loadData caches the query, and the refresh, load-more and search listeners reuse those
 * cached values while they move pageNo. tradePbpayNew sends each request and stamps it with a
 * sequence number, so only the newest response changes mList and the screen. A successful page 1
 * replaces mList, later pages append to it, and a failed later page steps pageNo back.
 */
package org.fc.yunpay.user.presenterjava;

import android.content.ClipboardManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.ThreeLevelRecommendationListActivity;
import org.fc.yunpay.user.adapter.FirstLevelRecommendationAdapter;
import org.fc.yunpay.user.beans.FirstlevelRecommendationBeans;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.FirstLevelRecommendationListModeljava;
import org.fc.yunpay.user.utils.SpacesItemDecoration;
import org.fc.yunpay.user.utils.ToastUtilsjava;

import rx.subscriptions.CompositeSubscription;

public class ThreeLevelRecommendationListPresenter extends BasePresenterjava<ThreeLevelRecommendationListActivity, FirstLevelRecommendationListModeljava> {
    /**
     * The cached query parts stay empty until loadData runs, so a refresh before that sends empty
     * strings.
     */
    private String userId = "";
    //搜索栏内容
    private String search = "";
    private String userIdentity = "";
    private String type = "";
    /**
     * The next page to ask for, counted from 1.
     */
    private int pageNo = 1;
    //最新请求序号
    private int requestSeq = 0;
    private SmartRefreshLayout refreshlayout;
    private RecyclerView rvRecyclerview;
    private EditText searchEd;
    private TextView titleTv;
    private TextView tvUserNumberOne;
    private TextView tvUserNumberTwo;
    private TextView tvMerchantNumberOne;
    private TextView tvMerchantNumberTwo;
    /**
     * Holds the rows on screen and is shared with every adapter built in onSuccess, so long-clicks
     * read the current rows.
     */
    private List<FirstlevelRecommendationBeans.RecUserListBean> mList = new ArrayList<>();
    /**
     * Stays null until the first accepted response; load-more reads the total count from it.
     */
    public FirstlevelRecommendationBeans firstlevelRecommendationBeans;

    public ThreeLevelRecommendationListPresenter(ThreeLevelRecommendationListActivity mView, CompositeSubscription mSubscription) {
        super(mView, mSubscription);
        // The model builds and sends the list request for this presenter.
        mModel = new FirstLevelRecommendationListModeljava();
    }

    /**
     * Must run before any load, since the response callbacks use refreshlayout, tvUserNumberTwo,
     * tvMerchantNumberTwo and rvRecyclerview.
     */
    public void initView() {
        titleTv = mView.getTitleTv();
        tvUserNumberOne = mView.getTvUserNumberOne();
        tvUserNumberTwo = mView.getTvUserNumberTwo();
        tvMerchantNumberOne = mView.getTvMerchantNumberOne();
        tvMerchantNumberTwo = mView.getTvMerchantNumberTwo();
        rvRecyclerview = mView.getRvRecyclerview();
        searchEd = mView.getSearchEd();
        // The layout manager is built on the application context rather than the activity.
        LinearLayoutManager labourRecordsProgressLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        labourRecordsProgressLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        HashMap<String, Integer> spaceDivider = new HashMap<>();
        spaceDivider.put("right_decoration", 2);
        rvRecyclerview.addItemDecoration(new SpacesItemDecoration(spaceDivider));
        rvRecyclerview.setLayoutManager(labourRecordsProgressLayoutManager);

        refreshlayout = mView.getRefreshlayout();
        // With auto load-more off, onLoadmore runs from the layout's own load-more gesture rather
        // than on reaching the end.
        refreshlayout.setEnableAutoLoadmore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at page 1 with the cached query.
                pageNo = 1;
                loadData(userId, search, userIdentity, type, String.valueOf(pageNo));
                // This ends any load-more still showing; the refresh itself is ended in the
                // response callback.
                refreshLayout.finishLoadmore(true);
            }
        });
        refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Before any accepted response there is no total to compare with, so the load-more
                // indicator is closed without a request.
                if (firstlevelRecommendationBeans == null) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                int totalCount = Integer.valueOf(firstlevelRecommendationBeans.getPage().getTotalCount());
                // For example, with 20 rows held and a total of 25, pageNo goes from 2 to 3 and
                // page "3" is asked for.
                if (mList.size() < totalCount) {
                    pageNo++;
                    loadData(userId, search, userIdentity, type, String.valueOf(pageNo));
                } else {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            }
        });
        searchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A length is never negative, so every edit reloads page 1 with the new text.
                if (s.length() >= 0) {
                    pageNo = 1;
                    // Passing the text through loadData makes it the cached search that later
                    // refreshes and load-mores use.
                    loadData(userId, searchEd.getText().toString(), userIdentity, type, String.valueOf(pageNo));
                }
            }
        });
    }

    /**
     * Caches the query parameters for the listeners to reuse. The page number is not cached here;
     * only the listeners, a page "1" request and a failed load-more change the pageNo field.
     */
    public void loadData(String userId, String search, String userIdentity, String type, String pageNo) {
        this.userId = userId;
        this.search = search;
        this.userIdentity = userIdentity;
        this.type = type;
        tradePbpayNew(userId, search, userIdentity, type, pageNo);
    }

    /**
     * When called directly, the arguments are not cached, so later listener requests still use the
     * older values held by loadData.
     */
    public void tradePbpayNew(String userId, String search, String userIdentity, String type, String pageNo) {
        // Each call takes the next number: the first request gets 1, the second 2, and only the
        // holder of the latest number may touch the screen.
        final int seq = ++requestSeq;
        // Resetting here keeps the pageNo field in step when a page "1" request comes from outside
        // the listeners.
        if ("1".equals(pageNo)) {
            this.pageNo = 1;
        }
        AbstractSubscriberListener<String> mlistener = new AbstractSubscriberListener<String>() {

            @Override
            public void onSuccess(String id, HttpResultjava<String> response) {
                // For example, typing two letters fast sends requests 1 and 2, and a late reply to
                // request 1 is dropped here; request 2's reply will close the refresh layout.
                if (seq != requestSeq) {
                    return;
                }
                // A refusal carries no data: it is told, and the page stepped back, as a failure.
                if (!response.isSuccess()) {
                    // Passes the same sequence check again, so the refusal gets the failure
                    // handling.
                    onFailure(id, new Exception(response.getMessage()));
                    return;
                }
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // The parsed response is kept for the next load-more's total count.
                firstlevelRecommendationBeans = new Gson().fromJson(response.getData(), FirstlevelRecommendationBeans.class);
                tvUserNumberTwo.setText(firstlevelRecommendationBeans.getCountUser() + "");
                tvMerchantNumberTwo.setText(firstlevelRecommendationBeans.getCountMerchant() + "");
                // This pageNo is the request's own String argument, not the field.
                if (pageNo.equals("1")) {
                    mList.clear();
                    mList.addAll(firstlevelRecommendationBeans.getRecUserList());
                } else {
                    mList.addAll(firstlevelRecommendationBeans.getRecUserList());
                }
                // Every accepted response builds a new adapter over mList, so the long-click
                // listener must be set again each time.
                FirstLevelRecommendationAdapter mFirstLevelRecommendationAdapter = new FirstLevelRecommendationAdapter(mView, mList);
                rvRecyclerview.setAdapter(mFirstLevelRecommendationAdapter);
                mFirstLevelRecommendationAdapter.setOnItemLongClickListener(new FirstLevelRecommendationAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(View view, int position) {
                        String mobile = mList.get(position).getMobile();

                        // Copies the row's mobile number through the system clipboard service,
                        // then confirms with a toast.
                        ClipboardManager copy = (ClipboardManager) mView.getSystemService(mView.CLIPBOARD_SERVICE);
                        copy.setText(mobile);
                        ToastUtilsjava.showSuccessfulBlackToast(mView.getString(R.string.share_poster_text_9));
                    }
                });
            }

            @Override
            public void onFailure(String id, Throwable ex) {
                if (seq != requestSeq) {
                    return;
                }
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // For example, if page "3" fails while the field is 3, the field drops to 2 and
                // the next load-more asks for page 3 again.
                if (!pageNo.equals("1") && pageNo.equals(String.valueOf(ThreeLevelRecommendationListPresenter.this.pageNo))) {
                    ThreeLevelRecommendationListPresenter.this.pageNo--;
                }
                ToastUtils.show(ex.getMessage());
            }
        };
        String action = "sys/pbads.do";
        ProgressSubscriber mSubscriber = new ProgressSubscriber<>(action, mlistener, mView);
        // The model builds the request from the query and page; its subscription goes to
        // addToCompose from the base presenter.
        addToCompose(mModel.tradePbpay(userId, search, userIdentity, type, pageNo, mSubscriber));
    }
}
