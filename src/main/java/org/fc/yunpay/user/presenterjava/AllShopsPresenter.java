/*
 * Shows a paged, searchable list of shop goods. loadData fetches page 1 with an empty keyword.
 * Pull-to-refresh, the search box and load-more all go through load with the current keyword in
 * search. load asks for 20 rows per page. On success it replaces mList for page "1", appends for
 * later pages, and rebuilds the grid adapter and click handler. pageNo and allShopsBeans are only
 * updated by a successful response. So the load-more listener's next-page number and total check
 * always reflect the last page that arrived.
 */
package org.fc.yunpay.user.presenterjava;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.AllShopsActivity;
import org.fc.yunpay.user.activityjava.ShopDetailsActivity;
import org.fc.yunpay.user.beans.AllShopsBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.AllShopsModeljava;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.view.NestedScrollViewGridView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 功能描述：全部店铺
 */
public class AllShopsPresenter extends BasePresenterjava<AllShopsActivity, AllShopsModeljava> {

    /**
     * The last page loaded successfully. Load-more asks for pageNo + 1, and refresh and search
     * reset it to 1.
     */
    private int pageNo = 1;
    private NestedScrollViewGridView rvRecyclerview;
    /**
     * The most recent parsed response. Load-more reads its page sum to decide whether more rows
     * exist.
     */
    private AllShopsBeans allShopsBeans;
    private List<AllShopsBeans.ListBean> mList = new ArrayList<>();
    private SmartRefreshLayout refreshlayout;
    private EditText searchEd;
    private RelativeLayout rlNoShops;
    /**
     * The keyword in effect. It starts empty, so the first load and a refresh before any typing
     * fetch unfiltered results.
     */
    private String search = "";

    public AllShopsPresenter(AllShopsActivity view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
        mModel = new AllShopsModeljava();
    }


    public void initView() {
        rvRecyclerview = mView.getRvRecyclerview();
        refreshlayout = mView.getRefreshlayout();
        rlNoShops = mView.getRlNoShops();
        // With auto load-more off, the next page is only requested when the user pulls up at the
        // bottom.
        refreshlayout.setEnableAutoLoadmore(false);

        refreshlayout.setOnRefreshListener((@NonNull RefreshLayout refreshlayout) -> {
            // Refresh restarts at page 1. The response then clears mList before adding rows.
            pageNo = 1;
            load(search, String.valueOf(pageNo));
            refreshlayout.finishLoadmore(false);
        });
        refreshlayout.setOnLoadmoreListener((@NonNull RefreshLayout refreshlayout) -> {
            // Until a response has set allShopsBeans there is nothing to page through. The page sum is parsed
            // as an integer and compared with the number of rows loaded so far. If it is not
            // numeric, Integer.valueOf throws NumberFormatException.
            if (allShopsBeans == null) {
                refreshlayout.finishLoadmore(false);
                return;
            }
            Integer integer = Integer.valueOf(allShopsBeans.getPage().getSum());
            // Example: with a sum of 45, after pages 1 and 2 mList holds 40 < 45, so page 3 is
            // requested. After page 3 it holds 45, and the footer reports no more data.
            if (mList.size() < integer) {
                load(search, String.valueOf(pageNo + 1));
            } else {
                refreshlayout.finishLoadmoreWithNoMoreData();
            }
        });


        searchEd = mView.getEtSearch();

        searchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // search is kept so that refresh and load-more reuse the current keyword. The
                // length check always passes, so every edit sends a request for page 1.
                search = searchEd.getText().toString();
                if (s.length() >= 0) {
                    pageNo = 1;
                    load(searchEd.getText().toString(), String.valueOf(pageNo));
                }
            }
        });
    }


    public void loadData() {
        load("", String.valueOf(pageNo));
    }

    private void load(String keyword, String pageNumber) {
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String url, HttpResultjava<String> entity) {
                // Both indicators are stopped whatever triggered the request, so a refresh or
                // load-more spinner never stays open.
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                if (entity.isSuccess()) {
                    Gson gson = new Gson();
                    allShopsBeans = gson.fromJson(entity.getData(), AllShopsBeans.class);
                    // pageNo only advances on success. After a failed load-more, the next pull
                    // asks for the same page again.
                    pageNo = Integer.parseInt(pageNumber);
                    // The page is compared as the string "1". Refresh and search always send
                    // exactly that, so their results replace the list instead of adding to it.
                    if (pageNumber.equals("1")) {
                        mList.clear();
                        mList.addAll(allShopsBeans.getList());
                    } else {
                        mList.addAll(allShopsBeans.getList());
                    }
                    // The empty-state view depends on the whole list, not on this page. So an
                    // empty later page keeps earlier rows showing.
                    if (mList.size() == 0) {
                        rlNoShops.setVisibility(View.VISIBLE);
                    } else {
                        rlNoShops.setVisibility(View.GONE);
                    }
                    // A new adapter is set on every response, so the grid redraws from the top
                    // with all of mList.
                    rvRecyclerview.setAdapter(new CommonAdapter<AllShopsBeans.ListBean>(mView, mList, R.layout.all_shops_item) {
                        @Override
                        public void convert(ViewHolder holder, final AllShopsBeans.ListBean bean, int position) {
                            ImageView imageView = holder.getView(R.id.shop_iv);
                            // The image path is joined to the OSS root. A missing or failed image
                            // shows the default banner, and noFade skips the fade-in.
                            Picasso.get().load(OSSUploadFileUtils.file_root + bean.getGoodsImg()).placeholder(R.drawable.business_banner_default).
                                    error(R.drawable.business_banner_default).noFade().into(imageView);
                            holder.setText(R.id.shop_title_tv, bean.getGoodsName());
                            holder.setText(R.id.shop_tv_money, "¥ " + bean.getGoodsAmount());
                        }
                    });

                    rvRecyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(mView, ShopDetailsActivity.class);
                            // Looks up the tapped row by position in mList and passes its goods id
                            // to the details screen.
                            intent.putExtra("shopId", mList.get(position).getGoodsId());
                            mView.startActivity(intent);
                        }
                    });
                } else {
                    ToastUtils.show(entity.getMessage());
                }
            }

            @Override
            public void onFailure(String url, Throwable e) {
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>("sys/pbads.do", listener, mView);

        // Page size is fixed at "20" and must match the rows-per-page the load-more check assumes
        // when comparing against the sum.
        Subscription subscription = mModel.allShops(keyword, pageNumber, "20", progressSubscriber);
        addToCompose(subscription);

    }


}
