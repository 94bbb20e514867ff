/*
 * Drives a paged, searchable list of recommended users shown in a RecyclerView inside a
 * SmartRefreshLayout, along with user and merchant totals. initView must run before loadData,
 * because it caches the views and installs the refresh, load-more and search-text listeners that
 * the callbacks later touch. loadData stores the query parameters, and every later request reuses
 * them. Each request goes through tradePbpayNew, which numbers it so that only the newest response
 * updates the shared page counter, the row list and the counts. A page-1 response replaces mList,
 * later pages append to it, and the adapter is rebuilt on each success.
 */
package org.fc.yunpay.user.presenterjava;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import org.fc.yunpay.user.activityjava.TwoLevelRecommendationListActivity;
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

public class TwoLevelRecommendationListPresenter extends BasePresenterjava<TwoLevelRecommendationListActivity, FirstLevelRecommendationListModeljava> {

    private TextView titleTv, tvUserNumberOne, tvUserNumberTwo, tvMerchantNumberOne, tvMerchantNumberTwo;
    private EditText searchEd;
    SmartRefreshLayout refreshlayout;
    String headUrlString;
    RecyclerView rvRecyclerview;
    /**
     * 总的返回数据
     */
    public FirstlevelRecommendationBeans firstlevelRecommendationBeans;

    private String userId = "";
    private String search = "";
    private String userIdentity = "";
    private String type = "";
    /**
     * Current 1-based page: load-more advances it before requesting, a refresh or search resets it
     * to 1, and a failed later page steps it back.
     */
    private int pageNo = 1;
    //最新请求序号
    private int requestSeq = 0;
    /**
     * Rows gathered across all loaded pages; the item click handlers index into this same list by
     * adapter position.
     */
    List<FirstlevelRecommendationBeans.RecUserListBean> mList = new ArrayList<>();

    public TwoLevelRecommendationListPresenter(TwoLevelRecommendationListActivity mView, CompositeSubscription mSubscription) {
        super(mView, mSubscription);

        mModel = new FirstLevelRecommendationListModeljava();
    }

    public void initView() {
        titleTv = mView.getTitleTv();
        tvUserNumberOne = mView.getTvUserNumberOne();
        tvUserNumberTwo = mView.getTvUserNumberTwo();
        tvMerchantNumberOne = mView.getTvMerchantNumberOne();
        tvMerchantNumberTwo = mView.getTvMerchantNumberTwo();
        rvRecyclerview = mView.getRvRecyclerview();
        searchEd = mView.getSearchEd();
        final LinearLayoutManager layout = new LinearLayoutManager(MyApplication.mContext);
        //设置纵向
        layout.setOrientation(OrientationHelper.VERTICAL);
//        设置间距
        HashMap<String, Integer> spaceSizeMap = new HashMap<>();
        spaceSizeMap.put("right_decoration", 2);
        rvRecyclerview.addItemDecoration(new SpacesItemDecoration(spaceSizeMap));
//        设置布局管理器
        rvRecyclerview.setLayoutManager(layout);
        refreshlayout = mView.getRefreshlayout();
        // With auto load-more off, the next page is fetched only when the user pulls up.
        refreshlayout.setEnableAutoLoadmore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1; the load-more footer is closed at once,
                // while the refresh header is closed by the request callbacks.
                pageNo = 1;
                tradePbpayNew(userId, search, userIdentity, type, String.valueOf(pageNo));
                refreshlayout.finishLoadmore(true);
            }
        });
        refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Before any response has arrived, or when it has no page info, nothing is
                // requested here.
                if (firstlevelRecommendationBeans != null && firstlevelRecommendationBeans.getPage() != null) {
                    // totalCount is parsed as an int, so a non-numeric value throws. Example: with
                    // a total of 25 and 20 rows held, pageNo goes from 2 to 3 and page 3 is
                    // requested; once 25 rows are held, the footer shows no more data.
                    int count = Integer.valueOf(firstlevelRecommendationBeans.getPage().getTotalCount());
                    if (mList.size() < count) {
                        pageNo++;
                        tradePbpayNew(userId, search, userIdentity, type, String.valueOf(pageNo));
                    } else {
                        refreshlayout.finishLoadmoreWithNoMoreData();
                    }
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
                // A length is never negative, so every edit, including clearing the field,
                // re-queries page 1 with the current text.
                if (s.length() >= 0) {
                    search = searchEd.getText().toString();
                    pageNo = 1;
                    tradePbpayNew(userId, search, userIdentity, type, String.valueOf(pageNo));
                }
            }
        });

    }

    /**
     * The pageNo argument goes straight to the request; the field is reset only when it is "1".
     */
    public void loadData(String id, String search, String userIdentity, String type, String pageNo, String headUrl) {
        this.headUrlString = headUrl;
        this.userId = id;
        this.search = search;
        this.userIdentity = userIdentity;
        this.type = type;
        tradePbpayNew(id, search, userIdentity, type, pageNo);


    }

    /**
     * Sends one list request tagged "sys/pbads.do". Both outcomes of the latest request end the
     * refresh and load-more indicators, so the spinner stops whichever gesture started it.
     */
    public void tradePbpayNew(String id, String search, String userIdentity, String type, String pageNo) {
        // The number is captured for this request's callbacks; any later call raises requestSeq,
        // so an older response is dropped. Example: typing "a" then "ab" sends requests 1 and 2,
        // and if response 1 arrives last it is ignored.
        final int seq = ++requestSeq;
        // Only a page-1 request resets the field; for later pages the caller has already advanced
        // it.
        if ("1".equals(pageNo)) {
            this.pageNo = 1;
        }
        AbstractSubscriberListener subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> data) {
                if (seq != requestSeq) {
                    return;
                }
                // A refusal carries no data: it is told, and the page stepped back, as a failure.
                if (!data.isSuccess()) {
                    onFailure(tag, new Exception(data.getMessage()));
                    return;
                }
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // Replaces the previous response, which load-more reads totalCount from.
                firstlevelRecommendationBeans = new Gson().fromJson(data.getData(), FirstlevelRecommendationBeans.class);
                tvUserNumberTwo.setText(firstlevelRecommendationBeans.getCountUser() + "");
                tvMerchantNumberTwo.setText(firstlevelRecommendationBeans.getCountMerchant() + "");

                // This compares the pageNo argument string, not the field, so it reflects the page
                // this response belongs to.
                if (pageNo.equals("1")) {
                    mList.clear();
                    mList.addAll(firstlevelRecommendationBeans.getRecUserList());
                } else {
                    mList.addAll(firstlevelRecommendationBeans.getRecUserList());

                }
                // A new adapter is built over the same mList on each success, and both listeners
                // are attached again.
                FirstLevelRecommendationAdapter adapter = new FirstLevelRecommendationAdapter(mView, mList);
                rvRecyclerview.setAdapter(adapter);
                adapter.setOnItemClickListener((view, postion) -> {
                    Intent intent = new Intent(mView, ThreeLevelRecommendationListActivity.class);
                    intent.putExtra("headUrlTwo", mList.get(postion).getHeadimg());  //2级用户的头像
                    intent.putExtra("userId", mList.get(postion).getUserid());
                    intent.putExtra("headUrl", headUrlString);//头像
                    mView.startActivity(intent);
                });

                adapter.setOnItemLongClickListener(new FirstLevelRecommendationAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(View view, int position) {
                        // A long press copies that row's mobile number to the system clipboard and
                        // confirms with a toast.
                        String str = mList.get(position).getMobile();
                        ClipboardManager cm = (ClipboardManager) mView.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText(str);
                        ToastUtilsjava.showSuccessfulBlackToast(mView.getString(R.string.share_poster_text_9));
                    }
                });

            }

            @Override
            public void onFailure(String tag, Throwable e) {
                if (seq != requestSeq) {
                    return;
                }
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // The step back happens only for a page after the first while the field is above
                // 1. Example: if page 3 fails, the field returns to 2, and the next pull requests
                // page 3 again.
                if (!pageNo.equals("1") && TwoLevelRecommendationListPresenter.this.pageNo > 1) {
                    TwoLevelRecommendationListPresenter.this.pageNo--;
                }
                ToastUtils.show(e.getMessage());
            }
        };
        // The response is handled by the listener above; the subscription is added to the
        // presenter's composite.
        ProgressSubscriber subscriber = new ProgressSubscriber<String>("sys/pbads.do", subscriberListener, mView);
        addToCompose(mModel.tradePbpay(id, search, userIdentity, type, pageNo, subscriber));

    }
}
