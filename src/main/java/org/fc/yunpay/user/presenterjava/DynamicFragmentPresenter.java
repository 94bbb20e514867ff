/*
 * Presenter for a two-column grid of recommended goods for one category. initView sets up the
 * grid, pauses Glide loads while it scrolls, and routes taps by item type. initDate stores the
 * category and fetches the current page; getDownRefresh and getUpRefresh reset or advance pageNo
 * and fetch again, reading the stored category. A successful reply posts "4" on the default
 * EventBus, merges the parsed goods into listTwo, which the adapter shares, then clears Glide's
 * memory cache.
 */
package org.fc.yunpay.user.presenterjava;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.activityjava.ShopDetailsActivity;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.beans.HomeShopIndicatorBeans;
import org.fc.yunpay.user.beans.HomeShopListBeans;
import org.fc.yunpay.user.fragmentjava.DynamicFragment;
import org.fc.yunpay.user.fragmentjava.home.adapter.HomeRecyclerGridViewAdapter;
import org.fc.yunpay.user.fragmentjava.home.adapter.SpaceItemDecoration;
import org.fc.yunpay.user.fragmentjava.home.view.NoScrollGridLayoutManager;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.greenrobot.eventbus.EventBus;

import rx.subscriptions.CompositeSubscription;

@SuppressWarnings("ALL")
public class DynamicFragmentPresenter extends BasePresenterjava<BaseActivityJava, HomeFragmentModeljava> {
    private DynamicFragment mTabMessageFragment;

    public DynamicFragmentPresenter(DynamicFragment mTabMessageFragment, CompositeSubscription mCompositeSubscription) {
        // The base activity comes from the fragment's getInstance() rather than from the fragment
        // argument.
        super((BaseActivityJava) DynamicFragment.getInstance().getActivity(), mCompositeSubscription);
        this.mTabMessageFragment = mTabMessageFragment;
        mModel=new HomeFragmentModeljava();
    }
    private RecyclerView shopRvRecommend;
    private HomeRecyclerGridViewAdapter recyclerGridViewAdapter;
    /**
     * The adapter receives this same list in initView and getDate mutates it in place, so
     * notifyDataSetChanged must follow each change; click handling also indexes into it.
     */
    private List<HomeShopListBeans.ListBean> listTwo =new ArrayList<>();

    public void initView() {
        //商品推荐
        shopRvRecommend = mTabMessageFragment.getShopRvRecommend();
        shopRvRecommend.setLayoutManager(new NoScrollGridLayoutManager(mTabMessageFragment.getActivity(), 2, GridLayoutManager.VERTICAL, false));
        shopRvRecommend.setNestedScrollingEnabled(false);
        shopRvRecommend.addItemDecoration(new SpaceItemDecoration(2, 30, true));
        // The cast relies on RecyclerView's default DefaultItemAnimator being a
        // SimpleItemAnimator; turning off change animations keeps items from animating when their
        // data changes.
        final RecyclerView.ItemAnimator animator = shopRvRecommend.getItemAnimator();
        //让动画不再改变
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        recyclerGridViewAdapter = new HomeRecyclerGridViewAdapter(listTwo, mTabMessageFragment.getActivity());
        //在滑动中不加载图片
        shopRvRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image requests resume only when scrolling is idle; dragging or settling pauses
                // them.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mTabMessageFragment).resumeRequests();
                } else {
                    Glide.with(mTabMessageFragment).pauseRequests();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        shopRvRecommend.setAdapter(recyclerGridViewAdapter);
        recyclerGridViewAdapter.setOnRecyclerViewItemListener(new HomeRecyclerGridViewAdapter.OnRecyclerViewItemListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Position indexes listTwo directly. Type "2" opens a web view with the item's
                // extend value, type "1" opens ShopDetailsActivity with its goods id, and any
                // other type does nothing.
                HomeShopListBeans.ListBean mListBean = listTwo.get(position);
                if ("2".equals(mListBean.getType())) {
                    WebViewActivity.startActivity(mTabMessageFragment.getContext(), "", mListBean.getExtend(), mListBean.getIsBackBtn());
                } else if ("1".equals(mListBean.getType())) {
                    Intent intent = new Intent(mTabMessageFragment.getContext(), ShopDetailsActivity.class);
                    intent.putExtra("shopId", mListBean.getGoodsId());
                    mTabMessageFragment.startActivity(intent);
                }
            }
        });

    }

    private HomeShopIndicatorBeans.ListBean mList;

    public void initDate(HomeShopIndicatorBeans.ListBean mListO) {
        this.mList = mListO;
        // mList is assigned before this check, so a null argument is stored. getDownRefresh and
        // getUpRefresh call mList.getClassifyId(), so they need an earlier call with a non-null
        // value.
        if (mListO == null) {
            return;
        }
        // The current pageNo is used as is, not reset to 1.
        getDate(mListO.getClassifyId(), String.valueOf(pageNo));
    }
    private int pageNo=1;

    private void getDate(final String classifyId,final String pageNo) {
        AbstractSubscriberListener<String> subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String data, HttpResultjava<String> resultjava) {
                if (resultjava.isSuccess()) {
                    EventBus.getDefault().post("4");
                    HomeShopListBeans mList = new Gson().fromJson(resultjava.getData(), HomeShopListBeans.class);
                    // This compares the page string captured for this request, so page "1"
                    // replaces listTwo's contents and any other page appends.
                    if (pageNo.equals("1")) {
                        if (listTwo.size() > 0) {
                            listTwo.clear();
                        }
                        listTwo.addAll(mList.getList());
                    } else {
                        listTwo.addAll(mList.getList());
                    }
                    recyclerGridViewAdapter.notifyDataSetChanged();
                    clearMemoryCache(mTabMessageFragment.getContext());
                }
            }

            @Override
            public void onFailure(String data, Throwable e) {
                // Rollback example: getUpRefresh moves pageNo from 2 to 3, and page "3" fails
                // while pageNo is still 3, so pageNo returns to 2 and the next load-more asks for
                // page 3 again. Failures of page 1, or of a page no longer current, leave pageNo
                // as it is.
                if (!"1".equals(pageNo) && DynamicFragmentPresenter.this.pageNo == Integer.parseInt(pageNo)) {
                    DynamicFragmentPresenter.this.pageNo -= 1;
                }
            }
        };
        ProgressSubscriber<String> progressSubscriberListShopBasicInfoList = new ProgressSubscriber<>("yau/pbrcc.do", subscriberListener, mView);
        // The subscription joins the shared CompositeSubscription through addToCompose.
        addToCompose(mModel.getYauPbqrg(classifyId, pageNo, progressSubscriberListShopBasicInfoList));
    }

    /**
     * desc  下拉刷新
     */
    public void getDownRefresh(){
        pageNo=1;
        getDate(mList.getClassifyId(), String.valueOf(pageNo));
    }

    /**
     * desc   : 上拉加载更多
     */
    public void getUpRefresh(){
        pageNo+=1;
        getDate(mList.getClassifyId(), String.valueOf(pageNo));
    }

    /**
     * desc  :  清除内存缓存
     */
    public static void clearMemoryCache(final Context context) {
        // Glide's clearMemory must run on the main thread, which holds here because it is called
        // from the subscriber's onSuccess.
        System.gc();
        Glide.get(context).clearMemory();
        clearDiskCache(context);

    }

    public static void clearDiskCache(final Context context) {
        System.gc();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Glide.get(context).clearMemory();
                return null;
            }
        };
    }

}
