package org.fc.yunpay.user.activityjava;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basiclib.listener.TextWatcherAfter;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.AddressBookBeans;
import org.fc.yunpay.user.beans.PhoneSwitchBeans;
import org.fc.yunpay.user.eventbus.EventBusHelper;
import org.fc.yunpay.user.presenterjava.AddressBookPresenter;
import org.fc.yunpay.user.ui.view.SideBar;
import org.fc.yunpay.user.view.FadeInTextView;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * Contact list screen. Items are filtered by the search text plus the flag and recType chosen in
 * the screening dialog.
 */
public class AddressBookActivity extends BaseActivityJava<AddressBookPresenter>{

    @BindView(R.id.address_sv)
    LinearLayout addressSv;
    @BindView(R.id.rl_four)
    RelativeLayout rlFour;
    @BindView(R.id.rl_address_two)
    RelativeLayout rlAddressTwo;
    @BindView(R.id.gif_iv)
    GifImageView gifIv;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.loading_text2)
    FadeInTextView loadingText2;
    //搜索框架
    @BindView(R.id.et_search)
    EditText etSearch;

    //联系人ListView
    @BindView(R.id.country_lvcountry)
    ListView countryLvcountry;

    @BindView(R.id.top_char)
    TextView topChar;//首字符筛选

    @BindView(R.id.sidrbar)
    SideBar sidrbar;//右侧筛选

    @BindView(R.id.rb_all)
    CheckBox rbAll;

    @BindView(R.id.btn_yes)
    Button btnYes;

    @BindView(R.id.tv_people_number)
    TextView tvPeopleNumber;

    @BindView(R.id.iv_move)
    ImageView ivMove;

    private PopupWindow mCurPopupWindow;


    /**
     * 0 means no filter for flag and for recType. The popup action resets both to 0.
     */
    private int flag = 0;
    private int recType = 0;
    /**
     * Kept in step by the EventBus strings handled in eventListSize.
     */
    private int listSize = 0;

    String permissionName = Manifest.permission.READ_CONTACTS;

    @Override
    protected AddressBookPresenter createPresenter() {
        return new AddressBookPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        // Registration lets eventListSize receive selection-count updates on the main thread.
        EventBusHelper.registerEventBus(this);
        mPresenter.initView();
        //设置过滤
        etSearch.addTextChangedListener(new TextWatcherAfter() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void afterTextChanged(Editable editable) {
                //过滤数据
                List<AddressBookBeans.MobileBookDetailsBean> items = mPresenter.searchItems(etSearch.getText().toString());
                List<AddressBookBeans.MobileBookDetailsBean> list = new ArrayList<>();
                for (int i = 0 ; i < items.size() ;i++){
                    // An item is kept when flag equals its flag or flag is 0, and recType equals
                    // its recType or recType is 0. For example, flag 0 with recType 2 keeps every
                    // item whose recType is 2. The same rule is repeated in getFilterClicked, so
                    // change both together.
                    if (String.valueOf(flag).equals(String.valueOf(items.get(i).getFlag()))){
                        if (String.valueOf(recType).equals(String.valueOf(items.get(i).getRecType()))){
                            list.add(items.get(i));
                        }else if (String.valueOf(recType).equals("0")){
                            list.add(items.get(i));
                        }
                    }else if (String.valueOf(flag).equals("0")){
                        if (String.valueOf(recType).equals(String.valueOf(items.get(i).getRecType()))){
                            list.add(items.get(i));
                        }else if (String.valueOf(recType).equals("0")){
                            list.add(items.get(i));
                        }
                    }

                }
                mPresenter.setAdapter(list);
            }
        });
    }

    @Override
    protected void loadData() {
        // The check runs on every loadData. Without READ_CONTACTS nothing is loaded and the rlFour
        // panel is shown instead of the list.
        boolean granted = hasPermission(AddressBookActivity.this, permissionName);
        //判断有没有联系人权限  true:有权限  false:没有权限
        if (granted){
            mPresenter.loadData();
            rlFour.setVisibility(View.GONE);
            rlAddressTwo.setVisibility(View.VISIBLE);
        }else {
            rlFour.setVisibility(View.VISIBLE);
            rlAddressTwo.setVisibility(View.GONE);
        }

    }

    public LinearLayout getAddressSv() {
        return addressSv;
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    public ListView getCountryLvcountry() {
        return countryLvcountry;
    }

    public TextView getTopChar() {
        return topChar;
    }

    public SideBar getSidrbar() {
        return sidrbar;
    }

    public Button getBtnYes() {
        return btnYes;
    }

    public CheckBox getRbAll() {
        return rbAll;
    }

    public TextView getTvPeopleNumber() {
        return tvPeopleNumber;
    }

    public FadeInTextView getLoadingText2() {
        return loadingText2;
    }

    public GifImageView getGifIv() {
        return gifIv;
    }

    public LinearLayout getLlLoading() {
        return llLoading;
    }

    //返回
    @OnClick(R.id.my_return_return)
    public void getFinishClicked() {
        finish();
    }

    //进入通讯录筛选
    @OnClick(R.id.tv_filter)
    public void getFilterClicked() {
        PhoneSwitchBeans phoneSwitchBeans = new PhoneSwitchBeans();
        phoneSwitchBeans.setFlag(flag);
        phoneSwitchBeans.setRecType(recType);
        // The dialog receives the current flag and recType. On a result both are replaced and the
        // list is filtered again against the current search text.
        NewsDialogFragmentHelper.showAddressBookScreeningDialog(getSupportFragmentManager(), new IDialogResultListener<PhoneSwitchBeans>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onDataResult(PhoneSwitchBeans result) {
                flag = result.getFlag();
                recType = result.getRecType();
                List<AddressBookBeans.MobileBookDetailsBean> items = mPresenter.searchItems(etSearch.getText().toString());
                List<AddressBookBeans.MobileBookDetailsBean> list = new ArrayList<>();
                for (int i = 0 ; i < items.size() ;i++){
                    if (String.valueOf(flag).equals(String.valueOf(items.get(i).getFlag()))){
                        if (String.valueOf(recType).equals(String.valueOf(items.get(i).getRecType()))){
                            list.add(items.get(i));
                        }else if (String.valueOf(recType).equals("0")){
                            list.add(items.get(i));
                        }
                    }else if (String.valueOf(flag).equals("0")){
                        if (String.valueOf(recType).equals(String.valueOf(items.get(i).getRecType()))){
                            list.add(items.get(i));
                        }else if (String.valueOf(recType).equals("0")){
                            list.add(items.get(i));
                        }
                    }
                }
                mPresenter.setAdapter(list);
            }
        }, true, phoneSwitchBeans);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.btn_yes)
    public void onYesClicked() {
        mPresenter.getOnListClicked();
    }

    @OnClick(R.id.iv_move)
    public void onIvMoveClicked() {
        // The tap action resets both filters to 0 before calling setAddressBook. The window is
        // stored so a back press can close it.
        mCurPopupWindow = showTipPopupWindow(ivMove, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 0;
                recType = 0;
                mPresenter.setAddressBook();
            }
        });
    }


    //带箭头的PopupWindow
    public PopupWindow showTipPopupWindow(View anchorView, View.OnClickListener listener) {
        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.popuw_content_top_arrow_layout, null);

        // Measured without constraints so the window can be sized to its content before it is
        // shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                contentView.getMeasuredWidth(),
                contentView.getMeasuredHeight(), false);


        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed first, then the caller's action runs.
                popupWindow.dismiss();
                listener.onClick(v);
            }
        });

        // The listener removes itself on the first layout pass, so it fires only once.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // A background is set so that setOutsideTouchable can dismiss the window on touches
        // outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Not focusable, so key events stay with the activity. This is why onBackPressed closes
        // the window itself.
        popupWindow.setFocusable(false);
        // Returning false passes every touch on to normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        popupWindow.showAsDropDown(anchorView);

        return popupWindow;
    }


    @Override
    public void onBackPressed() {
        // The first back press closes an open popup. Only the next back press leaves the screen.
        if (mCurPopupWindow != null && mCurPopupWindow.isShowing()) {
            mCurPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventListSize(String size){
        // "add" adds 1 and "remove" subtracts 1. "allN" sets the count to N, so "all12" gives 12.
        // Any other string leaves the count as it is, but the label is still redrawn.
        if (size.equals("add")){
            listSize = listSize + 1;
        }else if (size.equals("remove")){
            listSize = listSize - 1;
        }else if (size.startsWith("all")){
            // The text after "all" must be a decimal integer. "all" alone or a non-numeric suffix
            // throws NumberFormatException.
            listSize = Integer.valueOf(size.substring(3 , size.length()));
        }
        tvPeopleNumber.setText(String.format(getString(R.string.phone_number_text_5_1), String.valueOf(listSize)));
    }

    @OnClick(R.id.btn_yes_two)
    public void onBtnYesClicked() {
        // Asks for READ_CONTACTS at runtime. A grant does the same as the granted branch of
        // loadData.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_CONTACTS)
                .onGranted(permissions -> {
                    mPresenter.loadData();
                    rlFour.setVisibility(View.GONE);
                    rlAddressTwo.setVisibility(View.VISIBLE);
                })
                .onDenied(permissions -> {
                    // 权限被拒绝了
                    ToastUtils.show(getString(R.string.permissions_no));
                }).start();
    }


    /**
     * 判断是否有权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // The check covers this app's own process when no IPC call is being handled.
        int checkVal = context.checkCallingOrSelfPermission(permission);
        return checkVal == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address_book;
    }
}
