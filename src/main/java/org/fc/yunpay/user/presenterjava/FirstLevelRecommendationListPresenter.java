/*
 * Drives the list of first-level recommended users. initView wires the activity's views,
 * pull-to-refresh, load-more and the search box, so it must run before any loadData call. Every
 * load goes through loadData, which stores the query in fields so that refresh and load-more
 * repeat the last query. tradePbpayNew numbers each request and ignores replies that are not the
 * newest. A page-1 reply rebuilds the adapter over mList, and a later page appends to mList and
 * notifies the existing adapter.
 */
package org.fc.yunpay.user.presenterjava;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.FirstLevelRecommendationListActivity;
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

/**
 * Holds the bound views, the last query, the current page and the rows shown, all shared by the
 * refresh, load-more, search and response callbacks.
 */
public class FirstLevelRecommendationListPresenter extends BasePresenterjava<FirstLevelRecommendationListActivity, FirstLevelRecommendationListModeljava> {
    private TextView titleTv;
    private TextView tvUserNumberOne;
    TextView tvUserNumberTwo;
    private TextView tvMerchantNumberOne;
    TextView tvMerchantNumberTwo;
    TextView tvPeopleAllNumber;
    private EditText searchEd;
    RecyclerView rvRecyclerview;
    SmartRefreshLayout refreshlayout;
    /**
     * Last parsed reply. Load-more reads its page total to decide whether another page exists, and
     * does nothing while it is still null.
     */
    public FirstlevelRecommendationBeans firstlevelRecommendationBeans;
    //用户Id
    private String userId = "";
    //搜索
    private String search = "";
    //用户类别
    private String userIdentity = "";
    //推荐对象类
    private String type = "";
    //页码
    private int pageNo = 1;
    //最新请求序号
    private int requestSeq = 0;
    /**
     * Stays null until the first page-1 reply arrives. After that, later pages only notify it of
     * inserted rows.
     */
    private FirstLevelRecommendationAdapter mAdapter;

    /**
     * The one list the adapter displays and the click handlers index into. It is cleared on page 1
     * and appended to on later pages.
     */
    List<FirstlevelRecommendationBeans.RecUserListBean> mList = new ArrayList<>();

    public FirstLevelRecommendationListPresenter(FirstLevelRecommendationListActivity view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
        mModel = new FirstLevelRecommendationListModeljava();
    }

    public void initView() {
        titleTv = mView.getTitleTv();
        tvUserNumberOne = mView.getTvUserNumberOne();
        tvUserNumberTwo = mView.getTvUserNumberTwo();
        tvMerchantNumberOne = mView.getTvMerchantNumberOne();
        tvMerchantNumberTwo = mView.getTvMerchantNumberTwo();
        searchEd = mView.getSearchEd();
        rvRecyclerview = mView.getRvRecyclerview();
        tvPeopleAllNumber = mView.getTvPeopleAllNumber();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);


        //设置item边距
        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_decoration", 2);
        rvRecyclerview.addItemDecoration(new SpacesItemDecoration(map));

        rvRecyclerview.setLayoutManager(linearLayoutManager);

        refreshlayout = mView.getRefreshlayout();
        //关闭自动加载更多
        refreshlayout.setEnableAutoLoadmore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 with the stored userId, search, userIdentity
                // and type, so an active search filter is kept.
                pageNo = 1;
                loadData(userId, search, userIdentity, type, String.valueOf(pageNo));
                refreshLayout.finishLoadmore(true);
            }
        });
        //加载更多
        refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (firstlevelRecommendationBeans != null) {
                    if (firstlevelRecommendationBeans.getPage() != null) {
                        int  totalCount = Integer.valueOf(firstlevelRecommendationBeans.getPage().getTotalCount());
                        // Requests another page only while fewer rows are held than the server's
                        // total. For example, with a total of 25 and 20 rows held, page 2 is
                        // requested; with 25 rows held, the footer is set to no more data.
                        if (mList.size() < totalCount) {
                            pageNo++;
                            loadData(userId, search, userIdentity, type, String.valueOf(pageNo));

                        } else {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                }

            }
        });


        //根据输入的搜索关键字实时刷新列表
        searchEd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A length is never negative, so every edit, including clearing the box, reloads
                // the list.
                if (s.length() >= 0) {
                    //新的搜索从第一页开始
                    pageNo = 1;
                    // The text goes through loadData, which stores it, so later refreshes and
                    // load-mores use the same filter.
                    loadData(userId, searchEd.getText().toString(), userIdentity, type, String.valueOf(pageNo));
                }
            }
        });


    }

    /**
     * Stores the query for reuse by refresh and load-more. The pageNo field is not touched here,
     * so callers set it themselves to match the page string they pass.
     */
    public void loadData(String userId, String search, String userIdentity, String type, String pageNo) {
        this.userId = userId;
        this.search = search;
        this.userIdentity = userIdentity;
        this.type = type;

        tradePbpayNew(userId, search, userIdentity, type, pageNo);
    }

    public void tradePbpayNew(String userId, String search, String userIdentity, String type, String pageNo) {
        // Each request gets a new number. Callbacks compare it with requestSeq, so only the newest
        // request's reply acts. For example, typing "a" then "ab" sends requests 1 and 2, and if
        // reply 1 arrives after request 2 was sent, it is dropped.
        final int seq = ++requestSeq;
        AbstractSubscriberListener<String> mSubscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> result) {
                if (seq != requestSeq) {
                    return;
                }
                // A refusal carries no data: it is told, and the page stepped back, as a failure.
                if (!result.isSuccess()) {
                    // Goes through onFailure, which repeats the sequence check, shows the message,
                    // finishes the indicators and steps back the page.
                    onFailure(tag, new Exception(result.getMessage()));
                    return;
                }
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                Gson gson = new Gson();
                // The payload arrives as a JSON string and is parsed into the response bean before
                // any view is updated.
                firstlevelRecommendationBeans = gson.fromJson(result.getData(), FirstlevelRecommendationBeans.class);
                tvUserNumberTwo.setText(firstlevelRecommendationBeans.getCountUser() + "");
                tvMerchantNumberTwo.setText(firstlevelRecommendationBeans.getCountMerchant() + "");
                BigDecimal   firstUser = new BigDecimal(firstlevelRecommendationBeans.getCountUser());
                BigDecimal   firstMerchant = new BigDecimal(firstlevelRecommendationBeans.getCountMerchant());
                BigDecimal   TwoUser = new BigDecimal(firstlevelRecommendationBeans.getCountTwoUser());
                BigDecimal   TwoMerchant = new BigDecimal(firstlevelRecommendationBeans.getCountTwoMerchant());
                // The total shown is the sum of first- and second-level users and merchants. For
                // example, 3 + 2 + 5 + 1 gives 11.
                BigDecimal   add = firstUser.add(firstMerchant).add(TwoUser).add(TwoMerchant);
                tvPeopleAllNumber.setText(add.toEngineeringString());

                // The size is captured before any change, so for later pages it marks where the
                // new rows begin.
                int start = mList.size();
                // This pageNo is the requested page string passed in, not the field, so the
                // decision follows the page this reply answers.
                if (pageNo.equals("1")) {
                    mList.clear();
                    mList.addAll(firstlevelRecommendationBeans.getRecUserList());
                } else {
                    mList.addAll(firstlevelRecommendationBeans.getRecUserList());
                }
                if (!pageNo.equals("1") && mAdapter != null) {
                    // For example, with 20 rows held and 10 returned, this reports 10 rows
                    // inserted at position 20.
                    mAdapter.notifyItemRangeInserted(start, mList.size() - start);
                    return;
                }
                // A new adapter is built over the whole mList for page 1; later pages extend it. The
                // click handlers read mList at click time, so positions match the list shown.
                FirstLevelRecommendationAdapter adapter = new FirstLevelRecommendationAdapter(mView, mList);
                mAdapter = adapter;
                //设置adapter
                rvRecyclerview.setAdapter(adapter);
                // A tap opens the second-level list for that user, passing the head image URL and
                // user id as extras.
                adapter.setOnItemClickListener((view, position) -> {
                    Intent intent = new Intent(mView, TwoLevelRecommendationListActivity.class);
                    intent.putExtra("headUrl", mList.get(position).getHeadimg());
                    intent.putExtra("userId", mList.get(position).getUserid());
                    mView.startActivity(intent);
                });

                //设置item长按监听
                adapter.setOnItemLongClickListener(new FirstLevelRecommendationAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(View itemView, int position) {
                        // A long press copies the row's mobile number to the clipboard and
                        // confirms it with a toast.
                        String mobile = mList.get(position).getMobile();
                        // 复制
                        ClipboardManager cm = (ClipboardManager) mView.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(mobile);
                        ToastUtilsjava.showSuccessfulBlackToast(mView.getString(R.string.share_poster_text_9));

                    }
                });

            }

            @Override
            public void onFailure(String e, Throwable throwable) {
                // Stale failures are ignored too, so an old error cannot step back a page that a
                // newer request owns.
                if (seq != requestSeq) {
                    return;
                }
                if (!pageNo.equals("1")) {
                    // The outer field is named explicitly because the parameter pageNo shadows it.
                    // Stepping back makes the next load-more retry the page that failed, for
                    // example 3 fails, the field goes back to 2, and the next load-more asks for 3
                    // again.
                    FirstLevelRecommendationListPresenter.this.pageNo--;
                }
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                ToastUtils.show(throwable.getMessage());
            }
        };

        // The subscriber carries the endpoint tag and routes the outcome to the listener above.
        ProgressSubscriber tradePbpayNew = new ProgressSubscriber("sys/pbads.do", mSubscriberListener, mView);
        // The model call is registered with the composite subscription held by the base presenter.
        addToCompose(mModel.tradePbpay(userId, search, userIdentity, type, pageNo, tradePbpayNew));


    }

}
