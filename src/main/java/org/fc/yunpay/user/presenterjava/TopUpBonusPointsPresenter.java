/*
 * Shows a paged list of bonus-point records and lets the user claim one in two server steps.
 * initView sets up the list and the refresh layout, whose pull-to-refresh and load-more listeners
 * move pageNo and call getyYuPbubr, and loadData starts the first fetch with the current page.
 * getyYuPbubr clears mlist when page "1" is asked for, appends each accepted page and rebuilds the
 * adapter. The adapter's item click starts the claim: getYauPbube1 fetches the fee and shows a
 * confirmation dialog, and a confirmed dialog leads to getYauPbube2, which reloads page 1 after a
 * successful submit.
 */
package org.fc.yunpay.user.presenterjava;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.fc.yunpay.user.activityjava.TopUpBonusPointsActivity;
import org.fc.yunpay.user.adapter.TopUpBonusPointsAdapter;
import org.fc.yunpay.user.beans.TopUpBonusPointsBeans;
import org.fc.yunpay.user.beans.TopUpBonusPointsDialogBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.utils.JsonHelper;
import org.fc.yunpay.user.utils.SpacesItemDecoration;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;

import rx.subscriptions.CompositeSubscription;

/**
 * 充值红利点
 */
public class TopUpBonusPointsPresenter extends BasePresenterjava<TopUpBonusPointsActivity, HomeFragmentModeljava> {

    /**
     * The next page to ask for, counted from 1; loadData sends it as it stands.
     */
    private int pageNo = 1;
    private SmartRefreshLayout refreshlayout;
    private RecyclerView rvRecyclerview;
    private List<TopUpBonusPointsBeans.ListBean> mlist = new ArrayList<>();
    private TopUpBonusPointsAdapter mTopUpBonusPointsAdapter;
    /**
     * The last accepted list response, read by load-more for the page total.
     */
    private TopUpBonusPointsBeans topUpBonusPointsBeans;

    public TopUpBonusPointsPresenter(TopUpBonusPointsActivity mView, CompositeSubscription mSubscription) {
        super(mView, mSubscription);
        // This model serves the list request and both claim steps.
        mModel = new HomeFragmentModeljava();
    }

    public void initView() {
        refreshlayout = mView.getRefreshlayout();
        rvRecyclerview = mView.getRvRecyclerview();

        // The layout manager is built on the activity itself.
        LinearLayoutManager labourRecordsProgressLayoutManager = new LinearLayoutManager(mView);
        labourRecordsProgressLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        HashMap<String, Integer> spaceDivider = new HashMap<>();
        spaceDivider.put("right_decoration", 2);
        rvRecyclerview.addItemDecoration(new SpacesItemDecoration(spaceDivider));
        rvRecyclerview.setLayoutManager(labourRecordsProgressLayoutManager);

        refreshlayout.setEnableAutoLoadmore(false);
        //刷新数据
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getyYuPbubr(String.valueOf(pageNo));
                // A refresh turns load-more back on and clears the no-more-data mark, so a list
                // once marked complete can page again.
                refreshLayout.setEnableLoadmore(true);
                refreshLayout.resetNoMoreData();
            }
        });
        //加载更多
        refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With no stored response or no page info, load-more makes no request.
                if (topUpBonusPointsBeans != null) {
                    if (topUpBonusPointsBeans.getPage() != null) {
                        // The total is taken from the page's getSum; with 10 rows held and a sum
                        // of 15, pageNo goes from 1 to 2.
                        int totalCount = Integer.valueOf(topUpBonusPointsBeans.getPage().getSum());
                        if (mlist.size() < totalCount) {
                            pageNo++;
                            getyYuPbubr(String.valueOf(pageNo));
                        } else {
                            refreshlayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                }
            }
        });
    }

    public void loadData() {
        getyYuPbubr(String.valueOf(pageNo));
    }

    /**
     * -----------------------充值红利----------------------------
     */

    private void getyYuPbubr(String pageNo) {

        // The list is emptied when the request is sent, not when the reply arrives, so page-1 rows
        // vanish even if the request then fails.
        if (pageNo.equals("1")) {
            mlist.clear();
        }
        AbstractSubscriberListener<String> mlistener = new AbstractSubscriberListener<String>() {

            @Override
            public void onSuccess(String id, HttpResultjava<String> response) {
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                if (response.isSuccess()) {
                    // The parsed response is kept for the next load-more's total.
                    topUpBonusPointsBeans = JsonHelper.fromJson(response.getData(), TopUpBonusPointsBeans.class);
                    mlist.addAll(topUpBonusPointsBeans.getList());
                } else if (!pageNo.equals("1")) {
                    TopUpBonusPointsPresenter.this.pageNo--;
                }
                // The adapter is rebuilt even after a refusal, showing mlist as it then stands.
                mTopUpBonusPointsAdapter = new TopUpBonusPointsAdapter(mView, mlist);
                rvRecyclerview.setAdapter(mTopUpBonusPointsAdapter);
                if (mTopUpBonusPointsAdapter != null) {
                    //点击条目领取红利点
                    mTopUpBonusPointsAdapter.setOnItemClickListener(new TopUpBonusPointsAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The clicked row's id is the record whose claim begins.
                            String id = mlist.get(position).getId();
                            getYauPbube1(id);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String id, Throwable ex) {
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // A failure steps back like a refusal, but also toasts the error message.
                if (!pageNo.equals("1")) {
                    TopUpBonusPointsPresenter.this.pageNo--;
                }
                ToastUtils.show(ex.getMessage());
            }
        };
        String action = "yau/pbubr.do";
        ProgressSubscriber mSubscriber = new ProgressSubscriber<>(action, mlistener, mView);
        // The model builds the request for the given page.
        addToCompose(mModel.yauPbubr(pageNo, mSubscriber));
    }

    /**
     * 获取手续费并弹出确认框
     */
    private void getYauPbube1(String id) {
        // Step one fetches the fee for the record id and shows it in a confirmation dialog. Only a
        // dialog result of exactly "yes" continues to step two. Failures are shown as a toast.
        AbstractSubscriberListener<String> mlistener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> response) {
                if (response.isSuccess()) {
                    TopUpBonusPointsDialogBeans topUpBonusPointsDialogBeans = JsonHelper.fromJson(response.getData(), TopUpBonusPointsDialogBeans.class);
                    // The fee from the parsed response is passed as the last argument to the
                    // dialog helper.
                    String feeAmount = topUpBonusPointsDialogBeans.getFeeAmount();
                    // The callback's first parameter is named s, so id inside still means the
                    // record id given to getYauPbube1.
                    EditSystemDialogFragmentHelper.showTopUpRedBonusDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                        @Override
                        public void onDataResult(String result) {
                            if (result.equals("yes")) {
                                getYauPbube2(id);
                            }
                        }
                    }, true, feeAmount);
                }
            }

            @Override
            public void onFailure(String id, Throwable ex) {
                ToastUtils.show(ex.getMessage());
            }
        };
        // Both claim steps pass the same action name to ProgressSubscriber; the model's yauPbube1
        // and yauPbube2 calls differ.
        String action = "yau/pbube.do";
        ProgressSubscriber mSubscriber = new ProgressSubscriber<>(action, mlistener, mView);
        addToCompose(mModel.yauPbube1(id, mSubscriber));
    }

    /**
     * 确认后提交，成功后刷新列表
     */
    private void getYauPbube2(String id) {
        // Step two submits the claim for the id. On success it reloads from page 1 so the list
        // reflects the change. Failures are shown as a toast.
        AbstractSubscriberListener<String> mlistener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String id, HttpResultjava<String> response) {
                // A refused submit does nothing on screen.
                if (response.isSuccess()) {
                    // Passing "1" empties mlist at once and refills it from the fresh first page.
                    getyYuPbubr("1");
                }
            }

            @Override
            public void onFailure(String id, Throwable ex) {
                ToastUtils.show(ex.getMessage());
            }
        };
        String action = "yau/pbube.do";
        ProgressSubscriber mSubscriber = new ProgressSubscriber<>(action, mlistener, mView);
        addToCompose(mModel.yauPbube2(id, mSubscriber));
    }
}
