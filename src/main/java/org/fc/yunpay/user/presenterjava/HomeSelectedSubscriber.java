/*
 * Handles the response for the home screen's featured list on behalf of HomeFragmentPresenter. On
 * success it fills the presenter's mList, which getSelected has just reset, binds a new
 * HomeSelectedAdapter to the featured RecyclerView and reopens the presenter's click gate. Item
 * clicks then open an item detail, a store detail or a web page by item type. Both outcomes end
 * the presenter's refresh and load-more spinner.
 */
package org.fc.yunpay.user.presenterjava;

import android.content.Intent;

import com.basiclib.utils.BundleUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.ShopDetailsActivity;
import org.fc.yunpay.user.activityjava.ShopsDetailsActivity;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.adapter.HomeSelectedAdapter;
import org.fc.yunpay.user.beans.HomeSelectedBeans;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.net.model.ShopPbsouResp;
import org.fc.yunpay.user.utils.JsonHelper;
import org.json.JSONObject;

/**
 * Works directly on the presenter's package-private fields, so it needs initView to have run and
 * getSelected to have created a new mList first.
 */
class HomeSelectedSubscriber extends AbstractSubscriberListener<String> {
    final HomeFragmentPresenter presenter;
    HomeSelectedSubscriber(HomeFragmentPresenter homeFragmentPresenter) {
        this.presenter = homeFragmentPresenter;
    }

    @Override
    public void onSuccess(String s, HttpResultjava<String> httpResultjava) {
        presenter.refreshlayout.finishRefresh();
        presenter.refreshlayout.finishLoadmore();
        // The data is split into JSON objects before the success flag is checked; each object
        // becomes a HomeSelectedBeans appended to the shared list.
        List<JSONObject> jsonObjects = JsonHelper.getJsonObjects(httpResultjava.getData());
        if (httpResultjava.isSuccess()) {
            for (int i = 0; i < jsonObjects.size(); i++) {
                JSONObject jsonObject = jsonObjects.get(i);
                Gson gson = new Gson();
                HomeSelectedBeans homeSelectedBeans = gson.fromJson(jsonObject.toString(), HomeSelectedBeans.class);
                presenter.mList.add(homeSelectedBeans);
            }
            // A new adapter is built on every load from the shared list, so the RecyclerView and
            // the click handler always read the same mList instance.
            presenter.homeSelectedAdapter = new HomeSelectedAdapter(presenter.mView, presenter.mList);
            presenter.homeFragmentRvFeatured.setAdapter(presenter.homeSelectedAdapter);
            // Reopens the gate that getSelected closed; clicks that arrive before this point are
            // ignored.
            presenter.isLoadmore = true;
            presenter.homeSelectedAdapter.setOnItemClickListener((view1, position) -> {
                if (presenter.isLoadmore) {
                    // Type 4 opens ShopDetailsActivity with adValue as shopId, type 3 is ignored,
                    // type 2 opens a store and type 1 opens a web page; any other type does
                    // nothing.
                    if (4 == presenter.mList.get(position).getType()) {
                        //跳转宝贝详情
                        Intent intent = new Intent(MyApplication.mContext, ShopDetailsActivity.class);
                        intent.putExtra("shopId", presenter.mList.get(position).getAdValue());
                        presenter.mTabMessageFragment.startActivity(intent);
                    } else if (3 == presenter.mList.get(position).getType()) {
                        //类型3不处理
                    } else {
                        if (2 == presenter.mList.get(position).getType()) {
                            String storeItemString = presenter.mList.get(position).getAdValue();
                            if (storeItemString.length() >= 3) {
                                if (storeItemString.contains(",")) {
                                    String merchantid = storeItemString.substring(0, storeItemString.indexOf(","));
                                    // For "12,34" the merchant id is "12" and the shop id is "34";
                                    // values shorter than 3 characters or without a comma show
                                    // toast_text_1 instead.
                                    String shopid = storeItemString.substring(storeItemString.indexOf(",") + 1, storeItemString.length());
                                    //跳转店铺详情
                                    Intent intent = new Intent(presenter.mTabMessageFragment.getContext(), ShopsDetailsActivity.class);
                                    ShopPbsouResp.Data.StoreItem storeItem = new ShopPbsouResp.Data.StoreItem();
                                    storeItem.setMerchantid(merchantid);
                                    storeItem.setShopid(shopid);
                                    intent.putExtras(BundleUtils.INSTANCE.createWith("parameter_store_item", storeItem));
                                    presenter.mTabMessageFragment.startActivity(intent);
                                } else {
                                    ToastUtils.show(presenter.mTabMessageFragment.getString(R.string.toast_text_1));
                                }
                            } else {
                                ToastUtils.show(presenter.mTabMessageFragment.getString(R.string.toast_text_1));

                            }

                        } else if (1 == presenter.mList.get(position).getType()) {
                            WebViewActivity.startActivity(presenter.mTabMessageFragment.getContext(), presenter.mList.get(position).getTitle(), presenter.mList.get(position).getAdValue(), presenter.mList.get(position).getExpand());

                        }
                    }
                }
            });
        } else {
            ToastUtils.show(httpResultjava.getMessage());
        }

    }

    @Override
    public void onFailure(String s, Throwable e) {
        // A failed request only stops the spinner, so mList stays empty and the click gate stays
        // closed until a later reload succeeds.
        presenter.refreshlayout.finishRefresh();
        presenter.refreshlayout.finishLoadmore();
    }
}
