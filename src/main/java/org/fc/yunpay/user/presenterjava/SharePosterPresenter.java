/*
 * Drives a paged, searchable list of share posters and builds a shareable poster from a tapped
 * item. initView must run first: it pulls the widgets from the activity and wires pull-to-refresh,
 * load-more and the search box to getDownRefresh, getUpRefresh and loadData. Each of these ends in
 * getDate, which asks the model for one page and, on success, replaces or extends sharePosterBeans
 * and installs a new adapter. The pageNo field is shared by these paths: it is raised before a
 * later-page request and lowered again when that request fails. Tapping an item runs
 * shareTypeLink, which fills the poster layout and opens a dialog that captures llSaveTwo as a
 * bitmap to share or save.
 */
package org.fc.yunpay.user.presenterjava;

import android.Manifest;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.BasicLibComponant;
import com.basiclib.utils.AppManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.SharePosterActivity;
import org.fc.yunpay.user.adapter.SharePosterAdapter;
import org.fc.yunpay.user.beans.SharePosterBeans;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.ActivityDetaillsModeljava;
import org.fc.yunpay.user.net.HeaderInterceptor;
import org.fc.yunpay.user.presenter.AppH5UrlConfig;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.threePart.umeng.ShareUtils;
import org.fc.yunpay.user.ui.view.ShareDialogTwo;
import org.fc.yunpay.user.utils.ShareFromAcivityUtil;
import org.fc.yunpay.user.utils.ToastUtilsjava;
import org.fc.yunpay.user.utils.zxing.CodeUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * Binds SharePosterActivity as mView and ActivityDetaillsModeljava as mModel through the base
 * presenter.
 */
public class SharePosterPresenter extends BasePresenterjava<SharePosterActivity, ActivityDetaillsModeljava> {
    private EditText etSearch;
    private RecyclerView selectPayLv;
    private RoundedImageView nivUserIconTwo;
    private TextView tvNameTwo;
    private ImageView ivQrTwoTwo;
    private LinearLayout llSaveTwo;
    private ImageView imageViewIvTwo;
    private SmartRefreshLayout refreshLayout;
    /**
     * Current page, starting at 1; it is sent to the server as a string, and "1" makes getDate
     * replace the list rather than append to it.
     */
    private int pageNo = 1;
    /**
     * Latest merged response, null until the first successful load; its list backs the adapter and
     * is what click positions index into.
     */
    private SharePosterBeans sharePosterBeans;
    /**
     * Created in initView and used only to render llSaveTwo into a bitmap for sharing or saving.
     */
    ShareFromAcivityUtil shareUtil;

    public SharePosterPresenter(SharePosterActivity view, CompositeSubscription mCompositeSubscription) {
        super(view, mCompositeSubscription);
        // Only the model is ready after construction; the widget fields stay null until initView
        // runs, so getDate's callbacks and the refresh methods depend on initView having been
        // called.
        mModel = new ActivityDetaillsModeljava();
    }

    public void initView() {
        etSearch = mView.getEtSearch();
        selectPayLv = mView.getSelectPayLv();
        shareUtil = new ShareFromAcivityUtil(mView);
        imageViewIvTwo = mView.getImageViewIvTwo();
        ivQrTwoTwo = mView.getIvQrTwoTwo();
        nivUserIconTwo = mView.getNivUserIconTwo();
        tvNameTwo = mView.getTvNameTwo();
        llSaveTwo = mView.getLlSaveTwo();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        selectPayLv.setLayoutManager(layoutManager);
        refreshLayout = mView.getRefreshLayout();
        // With auto load-more off, later pages are requested only by an explicit pull-up gesture,
        // not by scrolling near the end.
        refreshLayout.setEnableAutoLoadmore(false);
        // 添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mView, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(mView.getResources().getDrawable(R.drawable.bg_share_item));
        selectPayLv.addItemDecoration(itemDecoration);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDownRefresh();
                // Ends any load-more still showing, since the list is starting over at page 1.
                refreshLayout.finishLoadmore(true);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Before a first successful response has set sharePosterBeans, the first page is
                // requested instead. A further page is requested only while the held list is
                // shorter than the page sum reported by the server.
                if (sharePosterBeans == null) {
                    getDownRefresh();
                    return;
                }
                // The sum comes back as a string and is parsed here; for example, a sum of 25 with
                // 20 items held requests the next page, while 25 items held finishes with no more
                // data.
                int sum = Integer.valueOf(sharePosterBeans.getPage().getSum());
                if (sharePosterBeans.getList().size() < sum) {
                    getUpRefresh();
                } else
                    refreshLayout.finishLoadmoreWithNoMoreData();
            }
        });
        //文字改变 回归原数据
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box reloads the first page with an empty title.
                if (s.toString().length() == 0) {
                    pageNo = 1;
                    loadData();
                }
            }
        });
    }

    public void loadData() {
        // Always sends an empty title with the current pageNo, which matches an empty search box.
        getDate("", String.valueOf(pageNo));
    }

    public void getDate(String title, String pageNo) {
        // The pageNo parameter shadows the field; "2" or above appends to the held list, and "1"
        // replaces it.
        final boolean append = !"1".equals(pageNo);
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(final String tag, HttpResultjava<String> httpResultjava) {
                // Both finish calls run in success and failure alike, because the same listener
                // serves refresh and load-more, so whichever indicator is showing gets stopped.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                // When the result is not a success, the held list and adapter are left as they
                // were.
                if (httpResultjava.isSuccess()) {
                    Gson gson = new Gson();
                    SharePosterBeans beans = gson.fromJson(httpResultjava.getData(), SharePosterBeans.class);
                    // A later page is appended to the held list, while page 1 replaces it. A
                    // fresh adapter is installed over the held list.
                    if (append && sharePosterBeans != null) {
                        // Inserting the held items at index 0 keeps the pages in order; for
                        // example, 20 held items plus a new page of 10 gives 30, with the new
                        // items at indices 20 to 29.
                        beans.getList().addAll(0, sharePosterBeans.getList());
                    }
                    sharePosterBeans = beans;
                    // The adapter is given the same list object that sharePosterBeans holds, so a
                    // click position maps directly to an entry in that list.
                    SharePosterAdapter yesterdayEarningsAdapter = new SharePosterAdapter(sharePosterBeans.getList(), mView);
                    selectPayLv.setAdapter(yesterdayEarningsAdapter);
                    yesterdayEarningsAdapter.setOnItemClickListener(new SharePosterAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            SharePosterBeans.ListBean listBean = sharePosterBeans.getList().get(position);
                            shareTypeLink(listBean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                ToastUtils.show(e.getMessage());
                if (append) {
                    // Undoes the increment from getUpRefresh so the next pull-up asks for the same
                    // page again; for example, a failed page 3 leaves pageNo at 2, and the next
                    // load-more requests 3. The qualified this is needed because the parameter
                    // hides the field.
                    SharePosterPresenter.this.pageNo--;
                }
            }
        };
        ProgressSubscriber progressSubscriber = new ProgressSubscriber("yau/pbqsp.do", listener, mView);
        // Registers the request with the composite subscription given to the constructor.
        addToCompose(mModel.yauPbqsp(title, pageNo, progressSubscriber));
    }

    public void getDownRefresh() {
        pageNo = 1;
        // Reads the current search text, so a refresh keeps the active filter.
        getDate(etSearch.getText().toString(), String.valueOf(pageNo));
    }

    public void getUpRefresh() {
        // Increments before the request; getDate's failure branch reverses this if the page fails
        // to load.
        pageNo++;
        getDate(etSearch.getText().toString(), String.valueOf(pageNo));
    }

    /**
     * Loads each part of the hidden poster layout, then shows the share dialog. The images and the
     * share-URL QR code arrive asynchronously, so they may still be loading when the dialog opens.
     */
    private void shareTypeLink(SharePosterBeans.ListBean listBean) {

        // Loads the user's avatar with a circular transform, and falls back to the default icon
        // while loading and on error.
        Picasso.get()
                .load(HeaderInterceptor.toBase("http://bucket.example/" + UserInfoObject.INSTANCE.getUserHeaderUrl()))
                .fit()
                .transform(new MyRecommendJavaPresenter.CircleCornerForm())
                .placeholder(R.drawable.share_user_icon)
                .error(R.drawable.share_user_icon)
                .into(nivUserIconTwo);

        // Skips Glide's memory cache for the poster image, with a placeholder that also serves on
        // error.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.item_icon_bg_t)
                .error(R.drawable.item_icon_bg_t)
                .skipMemoryCache(true);
        Glide.with(mView)
                .load(OSSUploadFileUtils.file_root + listBean.getImage())
                .apply(options)
                .into(imageViewIvTwo);

        // An empty nickname falls back to a string resource.
        if (UserInfoObject.INSTANCE.getNickName().length() > 0) {
            tvNameTwo.setText(UserInfoObject.INSTANCE.getNickName());
        } else {
            tvNameTwo.setText(mView.getString(R.string.share_poster_text_10));
        }

        // A non-empty extent becomes the QR content directly. A null or empty extent instead
        // fetches the share URL and encodes it with the invite code appended, as
        // url?referrer=code, once the callback runs.
        if (listBean.getExtent() != null) {
            if (listBean.getExtent().length() > 0) {
                CodeUtils.createQRCode(ivQrTwoTwo, listBean.getExtent());
            } else {
                AppH5UrlConfig.INSTANCE.loadShareUrl(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        CodeUtils.createQRCode(ivQrTwoTwo, s + "?referrer=" + UserInfoObject.INSTANCE.getInviteCode());
                        return null;
                    }
                });
            }
        } else {
            AppH5UrlConfig.INSTANCE.loadShareUrl(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    CodeUtils.createQRCode(ivQrTwoTwo, s + "?referrer=" + UserInfoObject.INSTANCE.getInviteCode());
                    return null;
                }
            });
        }

        // 分享二维码，海报
        ShareDialogTwo shareDialog = new ShareDialogTwo(mView, listBean);
        shareDialog.setListener(new ShareDialogTwo.ShareClickListener() {
            @Override
            public void onWeChatCircle() {
                shareDialog.dismiss();
                // Each share action captures the current llSaveTwo as a bitmap at the moment of
                // the click and passes it to the share helper.
                ShareUtils.shareWechatCircleimage(mView, shareUtil.shotView(llSaveTwo));
            }

            @Override
            public void onWeChat() {
                shareDialog.dismiss();
                ShareUtils.shareWechatimage(mView, shareUtil.shotView(llSaveTwo));
            }

            @Override
            public void onFaceBook() {
                // Unlike the WeChat actions, this one leaves the dialog open.
                ShareUtils.shareFackBookImage(mView, shareUtil.shotView(llSaveTwo));
            }

            @Override
            public void onSave() {
                // The layout is made visible before capture so it can be drawn into the bitmap;
                // after saving it is set invisible again whether or not the save succeeded.
                llSaveTwo.setVisibility(View.VISIBLE);

                // Asks for read and write external storage; the capture and save run only after
                // both are granted.
                PermissionsUtil.requestPermission(mView, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        Bitmap bitmap = shareUtil.shotView(llSaveTwo);
                        llSaveTwo.setVisibility(View.VISIBLE);
                        // Joining the user id and the current milliseconds gives each save a
                        // distinct file name.
                        boolean result = ShareFromAcivityUtil.saveImageToGallery(mView, "recommend-" + UserInfoObject.INSTANCE.getUserId() + System.currentTimeMillis(), bitmap);
                        shareDialog.dismiss();
                        if (result) {
                            llSaveTwo.setVisibility(View.INVISIBLE);
                            ToastUtil.showToast(mView, R.string.Save_Successful);
                        } else {
                            llSaveTwo.setVisibility(View.INVISIBLE);
                            ToastUtilsjava.show(mView.getString(R.string.failed));
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        // Denial shows a toast and then exits the whole app after 2000 ms through
                        // AppManager.
                        Toast.makeText(mView, mView.getString(R.string.permissions_no), Toast.LENGTH_SHORT).show();

                        BasicLibComponant.INSTANCE.postMainDelay(new Runnable() {
                            @Override
                            public void run() {
                                AppManager.getAppManager().AppExit();
                            }
                        }, 2000L);
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        // Shown only after the listener is attached, so every button has its handler from the
        // first click.
        shareDialog.show();
    }
}
