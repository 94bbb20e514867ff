/*
 * Drives the second registration step: it reads the first step's data from the launching intent,
 * enables the confirm button only while the code field has text, and uses the stored dialing
 * prefix to decide whether the area row demands a choice (prefixes 86 and 60) or just shows the
 * stored address name. Area choice walks a bottom dialog down four levels. getOneAddress loads the
 * top level, and each onXSelected callback sends the same request with the chosen entry's id to
 * load its children. onAddressSelected stores the chosen names and ids in fields that
 * getuserPbregister sends with the registration request. On success, loginSuccess copies the
 * returned account into UserInfoObject and opens MainActivity on a cleared activity stack.
 */
package org.fc.yunpay.user.presenterjava.login;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.listener.TextWatcherAfter;
import com.basiclib.utils.AppManager;
import com.basiclib.utils.LibViewUtils;
import com.common.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;

import java.util.ArrayList;
import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.login.RegisterStepCodeNewTwoActivity;
import org.fc.yunpay.user.beans.ForgetPassWordStepBeans;
import org.fc.yunpay.user.beans.LoginBeansJava;
import org.fc.yunpay.user.beans.UserAddressBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.ui.activity.MainActivity;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.JsonHelper;
import org.fc.yunpay.user.view.dlg.adress.BottomSelectorDialog;
import org.fc.yunpay.user.view.dlg.adress.listener.OnAddressSelectedListener;
import org.fc.yunpay.user.view.dlg.adress.model.City;
import org.fc.yunpay.user.view.dlg.adress.model.County;
import org.fc.yunpay.user.view.dlg.adress.model.Province;
import org.fc.yunpay.user.view.dlg.adress.model.Street;

import rx.subscriptions.CompositeSubscription;

public class RegisterStepCodeNewTwoPresenter extends BasePresenterjava<RegisterStepCodeNewTwoActivity, HomeFragmentModeljava> implements OnAddressSelectedListener {

    /**
     * Step-one data read from the "data" intent extra in initView. It stays null until then, and
     * getuserPbregister dereferences it, so initView must run before any submit.
     */
    private ForgetPassWordStepBeans mForgetPassWordStepBeans;
    private Button btnConfirm;
    private ImageView ivAddress;
    private ImageView ivEdDelete;
    private AutoCompleteTextView edCode;
    private TextView tvAddress;
    /**
     * Dialing prefix with every "+" removed, computed in initView. The other methods declare their
     * own local of the same name instead of reading this field.
     */
    private String replace;


    /**
     * Display names of the chosen area levels, concatenated into tvAddress. They stay empty until
     * onAddressSelected runs, and getuserPbregister sends them as they are, so empty strings go
     * out when the user never picks an area.
     */
    String provinceString = "";
    String cityString = "";
    String countyString = "";
    String streetString = "";
    String addressString = "";
    /**
     * Ids of the chosen levels as strings, built with id + "", with the same reset and empty-value
     * rules as the names above.
     */
    String provinceKey = "";
    String cityKey = "";
    String countyKey = "";
    String streetKey = "";

    /**
     * Created on the first getOneAddress call and reused afterwards. The selection callbacks use
     * it without a null check, which holds only as long as they are invoked by this dialog.
     */
    BottomSelectorDialog dialog;

    /**
     * 构造方法
     * @param view    activity
     * @param rxSubscription RxJava管理
     */
    public RegisterStepCodeNewTwoPresenter(RegisterStepCodeNewTwoActivity view, CompositeSubscription rxSubscription) {
        super(view, rxSubscription);
        mModel = new HomeFragmentModeljava();
    }
    /**
     * Binds the activity's views and step-one data into fields. It must be called before the other
     * methods, which all read these fields.
     */
    public void initView() {
        mForgetPassWordStepBeans= (ForgetPassWordStepBeans) mView.getIntent().getSerializableExtra("data");
        btnConfirm=mView.getBtnConfirm();
        ivAddress=mView.getIvAddress();
        ivEdDelete=mView.getIvEdDelete();
        edCode=mView.getEdCode();
        tvAddress=mView.getTvAddress();

        // Both the button state and the clear icon are recomputed after every edit, so clearing
        // the field disables confirm again.
        edCode.addTextChangedListener(new TextWatcherAfter() {
            @Override
            public void afterTextChanged(Editable s) {
                btnConfirm.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(edCode));
                ivEdDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(edCode)?View.VISIBLE:View.GONE);
            }
        });
         // The stored prefix carries a leading "+", for example "+60" becomes "60". When the
         // result is empty, tvAddress keeps whatever text the layout gave it.
         replace = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "");
        if(!TextUtils.isEmpty(replace)){

            // For 86 and 60 the row shows the placeholder string text8 in the dark colour with the
            // selector icon visible. getuserPbregister compares against that same string, so
            // submission is blocked until a selection replaces it. Any other prefix shows the
            // stored address name in grey with the icon hidden, so no selection is required.
            switch (replace){
                case "86"://中国
                    tvAddress.setText(R.string.activity_register_step_code__text8);
                    tvAddress.setTextColor(mView.getResources().getColor(R.color.color_333740));
                    ivAddress.setVisibility(View.VISIBLE);
                    break;
                case "60"://马来西亚
                    tvAddress.setText(R.string.activity_register_step_code__text8);
                    tvAddress.setTextColor(mView.getResources().getColor(R.color.color_333740));
                    ivAddress.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvAddress.setText(UserInfoObject.INSTANCE.getAddressName());
                    tvAddress.setTextColor(mView.getResources().getColor(R.color.color_848c9d));
                    ivAddress.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Sends the registration request with the entered code and the chosen area. Example: with
     * prefix "86" and no area chosen, tvAddress still equals text8, so a toast is shown and no
     * request is made.
     */
    public void getuserPbregister() {
        // The same entered text is passed twice, in two adjacent argument slots of the request.
        String code = edCode.getText().toString();
        if(tvAddress.getText().toString().equals(mView.getString(R.string.activity_register_step_code__text8))){
            ToastUtil.showToast(mView, R.string.please_select_area);
            return;
        }
        AbstractSubscriberListener abstractSubscriberListener=new AbstractSubscriberListener<String>() {

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(String tag, HttpResultjava<String> result) {
                loginSuccess(result);
            }


            @Override
            public void onFailure(String tag, Throwable e) {
                ToastUtil.showToast(mView, e.getMessage());
            }
        };
        ProgressSubscriber<String> httpSubscriber = new ProgressSubscriber<String>("user/pbregister.do", abstractSubscriberListener, mView,true);
        // When activityType is "2", the overload that also sends the value of getGetWxOpenId is
        // used. Every other value uses the overload without it. Both send the prefix without "+"
        // and all eight area fields.
        if (mForgetPassWordStepBeans.getActivityType().equals("2")) {
            addToCompose(mModel.userPbregisterNew(mForgetPassWordStepBeans.getPhone(), mForgetPassWordStepBeans.getSmsCode(), code, code, UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", ""), mForgetPassWordStepBeans.getReferrer(), provinceKey, cityKey, countyKey, streetKey, provinceString, cityString, countyString, streetString, UserInfoObject.INSTANCE.getGetWxOpenId(), httpSubscriber));
        } else {
            addToCompose(mModel.userPbregisterNew(mForgetPassWordStepBeans.getPhone(), mForgetPassWordStepBeans.getSmsCode(), code, code, UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", ""), mForgetPassWordStepBeans.getReferrer(), provinceKey, cityKey, countyKey, streetKey, provinceString, cityString, countyString, streetString, httpSubscriber));
        }
    }

    /**
     * The server's HttpResultjava decides the outcome. On success, its data string is parsed into
     * LoginBeansJava and the user fields are copied into the shared UserInfoObject. On failure,
     * the server message is toasted and nothing is stored.
     */
    private void loginSuccess(HttpResultjava<String> result) {
        if(result.isSuccess()){
            LoginBeansJava loginBeans = JsonHelper.fromJson(result.getData(), LoginBeansJava.class);
            UserInfoObject.INSTANCE.setLogin(true);
            UserInfoObject.INSTANCE.setUserName(loginBeans.getLoginname());
            UserInfoObject.INSTANCE.setUserPhone(loginBeans.getMobile());
            UserInfoObject.INSTANCE.setUserId(loginBeans.getUserid());
            UserInfoObject.INSTANCE.setUserToken(loginBeans.getToken());
            UserInfoObject.INSTANCE.setInviteCode(loginBeans.getInvite());
            UserInfoObject.INSTANCE.setIssound(loginBeans.getIssound());
            UserInfoObject.INSTANCE.setIsmoney(loginBeans.getIsmoney());
            UserInfoObject.INSTANCE.setMobile_prefix(loginBeans.getMobileprefix());
            // Normalises the prefix by stripping any "+" and adding exactly one, so both "60" and
            // "+60" are stored as "+60".
            String replace1 = loginBeans.getMobileprefix().replace("+", "");
            UserInfoObject.INSTANCE.setAddressCodeTwo("+"+replace1);
            // Resets the phone-address flag to "0" after registration.
            UserInfoObject.INSTANCE.setPhoneAddress("0");
            SPUtils.INSTANCE.saveValue("key_IS_SET_PASSWORD", loginBeans.getIsSetPassword());
            // Every open activity is finished before MainActivity is launched, leaving
            // MainActivity as the screen the user lands on. This screen is then finished as well.
            AppManager.getAppManager().finishAllActivity();
            IntentUtils.gotoActivity(mView, MainActivity.class);
            mView.finish();
        }else{
            ToastUtil.showToast(mView, result.getMessage());
        }

    }

    //获取省级地址
    public void getOneAddress(String addCodePy) {
        if (dialog == null) {
            dialog = new BottomSelectorDialog(mView);
            dialog.setOnAddressSelectedListener(this);
        }
        String replace = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+","");
        AbstractSubscriberListener abstractSubscriberListener = new AbstractSubscriberListener< String>() {


            @Override
            public void onSuccess(String tag, HttpResultjava<String> result) {
                List<Province> provinces = new ArrayList<>();
                if(result.isSuccess()){
                    dialog.show();
                    Gson gson = new Gson();
                    // The data string is a JSON array parsed through a TypeToken. Each entry's id,
                    // parent id and local name map onto one Province.
                    List<UserAddressBeans> userAddressBeansList=  gson.fromJson(result.getData(), new TypeToken<List<UserAddressBeans>>() {}.getType());
                    for (int i = 0; i < userAddressBeansList.size(); i++) {
                        UserAddressBeans userAddressBeans = userAddressBeansList.get(i);
                        Province province = new Province();
                        province.id = userAddressBeans.getId();
                        province.parentId = userAddressBeans.getParentId();
                        province.name = userAddressBeans.getLocalName();
                        provinces.add(province);
                    }
                }else{
                    ToastUtil.showToast(mView, result.getMessage());
                }
                // Runs for both outcomes, so a failed response clears any provinces previously set
                // in the selector.
                dialog.getSelector().setProvinces(provinces);
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber<String> httpSubscriber = new ProgressSubscriber<String>("trade/pbpyw.do", abstractSubscriberListener, mView);
        addToCompose(mModel.getMktPbarenc(addCodePy,replace,httpSubscriber));
    }
    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        provinceString = "";
        cityString = "";
        countyString = "";
        streetString = "";
        addressString = "";
        provinceKey="";cityKey="";countyKey="";streetKey="";
        dialog.dismiss();
        if (!TextUtils.isEmpty(province.name)) {
            provinceString = province.getName();
            provinceKey=province.id+"";
        }
        if (city != null && (!TextUtils.isEmpty(city.name))) {
            cityString = city.getName();
            cityKey=city.id+"";
        }
        if (county != null && (!TextUtils.isEmpty(county.name))) {
            countyString = county.getName();
            countyKey=county.id+"";
        }
        if (street != null) {
            streetString = street.getName();
            streetKey=street.id+"";
        }
        // The names are joined with no separator, so the displayed text is also what
        // getuserPbregister compares against the placeholder.
        addressString = provinceString + cityString + countyString + streetString;
        tvAddress.setText(addressString);
    }

    @Override
    public void onProvinceSelected(Province province) {
        String replace = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+","");
        AbstractSubscriberListener abstractSubscriberListener = new AbstractSubscriberListener< String>() {


            @Override
            public void onSuccess(String tag, HttpResultjava<String> result) {
                List<City> cities = new ArrayList<>();
                if(result.isSuccess()) {
                    Gson gson = new Gson();
                    List<UserAddressBeans> userAddressBeansList = gson.fromJson(result.getData(), new TypeToken<List<UserAddressBeans>>() {
                    }.getType());
                    for (int i = 0; i < userAddressBeansList.size(); i++) {
                        UserAddressBeans userAddressBeans = userAddressBeansList.get(i);
                        City city = new City();
                        // The parent id from the response is stored as the city's province link,
                        // and the response id becomes the city's own id.
                        city.province_id = userAddressBeans.getParentId();
                        city.id = userAddressBeans.getId();
                        city.name = userAddressBeans.getLocalName();
                        cities.add(city);
                    }

                }
                dialog.getSelector().setCities(cities);
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber<String> httpSubscriber = new ProgressSubscriber<String>("trade/pbpyw.do", abstractSubscriberListener, mView);
        addToCompose(mModel.getMktPbarenc(province.getId()+"",replace,httpSubscriber));
    }

    @Override
    public void onCitySelected(City city) {
        String replace = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+","");
        AbstractSubscriberListener abstractSubscriberListener = new AbstractSubscriberListener< String>() {


            @Override
            public void onSuccess(String tag, HttpResultjava<String> result) {
                List<County> counties = new ArrayList<>();
                if(result.isSuccess()) {
                    Gson gson = new Gson();
                    List<UserAddressBeans> userAddressBeansList = gson.fromJson(result.getData(), new TypeToken<List<UserAddressBeans>>() {
                    }.getType());
                    for (int i = 0; i < userAddressBeansList.size(); i++) {
                        UserAddressBeans userAddressBeans = userAddressBeansList.get(i);
                        County county = new County();
                        county.city_id = userAddressBeans.getParentId();
                        county.id = userAddressBeans.getId();
                        county.name = userAddressBeans.getLocalName();
                        counties.add(county);
                    }

                }
                // Receives the county list, an empty list when the response did not succeed.
                dialog.getSelector().setCountries(counties);
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber<String> httpSubscriber = new ProgressSubscriber<String>("trade/pbpyw.do", abstractSubscriberListener, mView);
        addToCompose(mModel.getMktPbarenc(city.id+"",replace,httpSubscriber));
    }

    @Override
    public void onCountySelected(County county) {
        String replace = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+","");
        AbstractSubscriberListener abstractSubscriberListener = new AbstractSubscriberListener< String>() {


            @Override
            public void onSuccess(String tag, HttpResultjava<String> result) {
                List<Street> streets = new ArrayList<>();
                if(result.isSuccess()) {
                    Gson gson = new Gson();
                    List<UserAddressBeans> userAddressBeansList = gson.fromJson(result.getData(), new TypeToken<List<UserAddressBeans>>() {
                    }.getType());
                    for (int i = 0; i < userAddressBeansList.size(); i++) {
                        UserAddressBeans userAddressBeans = userAddressBeansList.get(i);
                        Street street = new Street();
                        street.id = userAddressBeans.getId();
                        street.county_id = userAddressBeans.getParentId();
                        street.name = userAddressBeans.getLocalName();
                        streets.add(street);
                    }
                }
                // An empty list here leaves no street to choose, and onAddressSelected then
                // receives a null street.
                dialog.getSelector().setStreets(streets);
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber<String> httpSubscriber = new ProgressSubscriber<String>("trade/pbpyw.do", abstractSubscriberListener, mView);
        addToCompose(mModel.getMktPbarenc(county.id+"",replace,httpSubscriber));
    }
}
