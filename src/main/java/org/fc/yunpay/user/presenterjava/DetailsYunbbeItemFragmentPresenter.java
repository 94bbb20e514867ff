/*
 * Presenter for a paged list of detail rows of type "1" shown in a RecyclerView inside a
 * SmartRefreshLayout. initView binds the list to an adapter and hooks pull-to-refresh to refresh
 * (page 1) and load-more to loadMore (next page); both end in initDate. initDate asks for 10 rows
 * of the current page through Retrofit, adding a time range only once refreshWithTime has set one.
 * The callback formats each row's value, replaces or appends adapter data, and stops both refresh
 * indicators.
 */
package org.fc.yunpay.user.presenterjava;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Objects;

import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.fragmentjava.DetailsYunbeItemFragmentJava;
import org.fc.yunpay.user.listener.TimeFilterInterface;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.net.ConvertToBody;
import org.fc.yunpay.user.net.MyCallBack;
import org.fc.yunpay.user.net.RetrofitClient;
import org.fc.yunpay.user.net.model.YauPbqmdReq;
import org.fc.yunpay.user.net.model.YauPbqmdResp;
import org.fc.yunpay.user.ui.adapter.DetailsItemFragmentAdapter;
import org.fc.yunpay.user.utils.YbUtils;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class DetailsYunbbeItemFragmentPresenter extends BasePresenterjava<BaseActivityJava, HomeFragmentModeljava> implements TimeFilterInterface {

    private DetailsYunbeItemFragmentJava mTabMessageFragment;
    private RecyclerView rvRecyclerview;
    private SmartRefreshLayout refreshlayout;
    private DetailsItemFragmentAdapter adapter;

    public DetailsYunbbeItemFragmentPresenter(DetailsYunbeItemFragmentJava mTabMessageFragment, CompositeSubscription mCompositeSubscription) {
        // As in the other presenters, the base activity is taken from a new fragment instance
        // rather than from the fragment argument.
        super((BaseActivityJava) DetailsYunbeItemFragmentJava.newInstance().getActivity(), mCompositeSubscription);
        this.mTabMessageFragment = mTabMessageFragment;
        mModel = new HomeFragmentModeljava();
    }


    public void initView() {
        rvRecyclerview = mTabMessageFragment.getRvRecyclerview();
        refreshlayout = mTabMessageFragment.getRefreshlayout();
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(mTabMessageFragment.getActivity()));
        adapter = new DetailsItemFragmentAdapter();
        adapter.setDetailtype("1");
        rvRecyclerview.setAdapter(adapter);
        refreshlayout.setOnLoadmoreListener(refreshLayout -> loadMore());
        refreshlayout.setOnRefreshListener(refreshLayout -> refresh());
    }

    private int pageNo = 1;
    /**
     * Empty strings mean "no filter": initDate checks their length, so begin and end times are
     * left off the request until refreshWithTime supplies them.
     */
    private String startTimes = "";
    private String endTimes = "";


    public void refresh() {
        pageNo = 1;
        initDate();
    }

    public void loadMore() {
        pageNo++;
        initDate();
    }

    public void initDate() {
        YauPbqmdReq req = new YauPbqmdReq();
        req.setPageno(pageNo + "");
        req.setDetailtype("1");
        req.setPagesize("10");
        if (startTimes.length() > 0) {
            req.setBegintime(startTimes );
        }
        if (endTimes.length() > 0) {
            req.setEndtime(endTimes );
        }


        // requireNonNull makes a null body conversion throw NullPointerException before any
        // request is enqueued.
        RetrofitClient.getNetWorkApi().yauPbqmd(Objects.requireNonNull(ConvertToBody.convertToBody(req))).enqueue(new MyCallBack<YauPbqmdResp>() {
            @Override
            public void onSelfRespone(@NotNull Call<YauPbqmdResp> call, @NotNull Response<YauPbqmdResp> response, @NotNull YauPbqmdResp resp) {
                // An unsuccessful reply shows its message and stops both indicators without
                // changing the adapter's rows.
                if(!resp.isSuccess()){
                    ToastUtils.show(resp.getMsg());
                    refreshlayout.finishRefresh();
                    refreshlayout.finishLoadmore();
                    return;
                }
                List<YauPbqmdResp.Data.DetailItem> detaillist = resp.toData().getDetaillist();
                if(!detaillist.isEmpty()){

                    for(YauPbqmdResp.Data.DetailItem item : detaillist){
                        // Each row's dvalue is replaced in place by YbUtils.formatServiceMoney
                        // before the rows reach the adapter; the isEmpty check only skips this
                        // loop.
                        item.setDvalue(YbUtils.INSTANCE.formatServiceMoney(item.getDvalue()));
                    }


                }
                // Page "1" replaces the rows and any other page appends them.
                if ("1".equals(resp.toData().getPage().getPageno())) {
                    // The choice follows the page number echoed in the reply, not the local
                    // pageNo.
                    adapter.setNewData(detaillist);
                } else {
                    adapter.addData(detaillist);
                }

                // Both indicators are stopped whichever gesture started the load, since the
                // callback does not know which one did.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onSelfFailure(@NotNull Throwable e) {

            }

            @Override
            public void onFailure(@NotNull Call<YauPbqmdResp> call, @NotNull Throwable t) {
                // On a transport failure both indicators stop and the list is unchanged; pageNo
                // keeps the value refresh or loadMore gave it.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onResponse(@NotNull Call<YauPbqmdResp> call, @NotNull Response<YauPbqmdResp> response) {
                // Delegates to MyCallBack's default onResponse implementation.
                MyCallBack.DefaultImpls.onResponse(this, call, response);
            }
        });

    }

    @Override
    public void refreshWithTime(@NotNull String startTime, @NotNull String endTime) {
        // The range is stored before refresh, so filtered results start again from page 1.
        this.startTimes = startTime;
        this.endTimes = endTime;

        refresh();
    }
}
