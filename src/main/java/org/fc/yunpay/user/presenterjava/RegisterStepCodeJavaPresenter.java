/*
 * Drives the first registration screen. It takes the widgets from the activity, fills the country
 * prefix from the shared user object or its defaults, and shows an address row only for prefixes
 * 86 and 60. Address picking walks province, city, county and street in a bottom dialog, and each
 * selection requests the children of the next level. verifyPhone on success chains into
 * getVerifyCode to send the SMS. verifyCode then validates the input, checks the SMS code and
 * opens the password step with the collected phone and address data. initView must run before the
 * other methods, because every widget field starts null.
 */
package org.fc.yunpay.user.presenterjava;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.utils.BundleUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;

import java.util.ArrayList;
import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.RegisterStepCodeJavaActivity;
import org.fc.yunpay.user.beans.AgreementBeans;
import org.fc.yunpay.user.beans.UserAddressBeans;
import org.fc.yunpay.user.constants.YbConstants;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.net.model.PbregisterReq;
import org.fc.yunpay.user.ui.activity.RegisterStepPasswordActivity;
import org.fc.yunpay.user.utils.CountDownHelp;
import org.fc.yunpay.user.view.dlg.ProgressDialogManage;
import org.fc.yunpay.user.view.dlg.adress.BottomSelectorDialog;
import org.fc.yunpay.user.view.dlg.adress.listener.OnAddressSelectedListener;
import org.fc.yunpay.user.view.dlg.adress.model.City;
import org.fc.yunpay.user.view.dlg.adress.model.County;
import org.fc.yunpay.user.view.dlg.adress.model.Province;
import org.fc.yunpay.user.view.dlg.adress.model.Street;

import rx.subscriptions.CompositeSubscription;

/**
 * Implements the address selector's listener, so the dialog's selection callbacks come back here
 * and update the shared address fields.
 */
public class RegisterStepCodeJavaPresenter extends BasePresenterjava<RegisterStepCodeJavaActivity, HomeFragmentModeljava> implements OnAddressSelectedListener {

    /**
     * Widget references copied from the activity by initView; they stay null until it runs.
     */
    private TextView tvPhonePrefix;
    private TextView tvSelectPrefix;
    private EditText etPhone;
    private TextView tvGetCode;
    private EditText etCode;
    private CheckBox cbProtocol;
    private Button btnConfirm;
    private View lineCode;
    private View linePhone;
    private View viewOne;
    private LinearLayout llAddress;
    private TextView tvPhoneAddress;
    private ProgressBar viewPb;

    /**
     * Creates the model used for every request here; the view and the subscription container go to
     * the base constructor.
     */
    public RegisterStepCodeJavaPresenter(RegisterStepCodeJavaActivity mView, CompositeSubscription mSubscriptions) {
        super(mView  , mSubscriptions);
        mModel = new HomeFragmentModeljava();

    }

    /**
     * Caches every widget from the activity, then restores the phone prefix. If a country name is
     * already stored, its code is shown with exactly one leading plus, so a stored "+60" or "60"
     * both display as "+60".
     */
    public void initView() {
        btnConfirm = mView.getBtnConfirm();
        cbProtocol = mView.getCbProtocol();
        etCode = mView.getEtCode();
        etPhone = mView.getEtPhone();
        lineCode = mView.getLineCode();
        linePhone = mView.getLinePhone();
        llAddress = mView.getLlAddress();
        tvGetCode = mView.getTvGetCode();
        tvPhoneAddress = mView.getTvPhoneAddress();
        tvPhonePrefix = mView.getTvPhonePrefix();
        tvSelectPrefix = mView.getTvSelectPrefix();
        viewOne = mView.getViewOne();
        viewPb = mView.getViewPb();

        if (!TextUtils.isEmpty(UserInfoObject.INSTANCE.getAddressName())) {
            tvSelectPrefix.setText(UserInfoObject.INSTANCE.getAddressName());
            String code = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "");
            tvPhonePrefix.setText("+" + code);
            showAddress(UserInfoObject.INSTANCE.getAddressCodeTwo());
        } else {
            // The defaults from string resources are written back into the shared object, so later
            // reads of getAddressCodeTwo by the request methods find a country code.
            UserInfoObject.INSTANCE.setAddressName(mView.getString(R.string.DefaultPhonePerfix_name_two));
            UserInfoObject.INSTANCE.setAddressCodeTwo(mView.getString(R.string.DefaultPhonePerfix_code_two));
            UserInfoObject.INSTANCE.setAddressCodeTwo(mView.getString(R.string.DefaultPhonePerfix_code_two));
            tvSelectPrefix.setText(UserInfoObject.INSTANCE.getAddressName());
            String code = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "");
            tvPhonePrefix.setText("+" + code);
            showAddress(UserInfoObject.INSTANCE.getAddressCodeTwo());
        }
    }

    /**
     * Clears any chosen address and shows the placeholder text. verifyCode treats an empty
     * addressString as "no address chosen". Needs initView first, since it writes to
     * tvPhoneAddress.
     */
    public void loadData() {
        addressString = "";
        tvPhoneAddress.setText(org.fc.yunpay.user.R.string.activity_register_step_code__text8);
    }

    /**
     * Blanks and disables the confirm button and shows the spinner while a request runs, which
     * also blocks a second tap; noShowPb undoes all three.
     */
    private void showPb() {
        btnConfirm.setText("");
        btnConfirm.setEnabled(false);
        viewPb.setVisibility(View.VISIBLE);
    }

    private void noShowPb() {
        btnConfirm.setText(R.string.common_next_step);
        btnConfirm.setEnabled(true);
        viewPb.setVisibility(View.GONE);
    }

    /**
     * Plus signs are stripped before comparing, so "+86" and "86" match alike. Only 86 and 60 show
     * the address row and its divider, the same two prefixes for which verifyCode demands an
     * address.
     */
    public void showAddress(String code) {
        if (code.replace("+", "").equals("86") || code.replace("+", "").equals("60")) {
            llAddress.setVisibility(View.VISIBLE);
            viewOne.setVisibility(View.VISIBLE);
        } else {
            llAddress.setVisibility(View.GONE);
            viewOne.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the address picker at its top level. The dialog is created on first use and reused
     * afterward, with this presenter as its listener. The code argument is sent as the parent key
     * for the first level, together with the current country code without its plus.
     */
    public void getOneAddress(String code) {
        if (dialog == null) {
            dialog = new BottomSelectorDialog(mView);
            dialog.setOnAddressSelectedListener(this);
        }

        String countryCode = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "");
        AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String t, HttpResultjava<String> n) {
                List<Province> data = new ArrayList<>();
                // The dialog is shown only on a success response. The province list is still
                // handed to the selector on an error response, but then it is empty and a toast
                // shows the server message.
                if (n.isSuccess()) {
                    dialog.show();
                    // The response data is a JSON array; each entry's id, parent id and localized
                    // name become one Province.
                    List<UserAddressBeans> addressBeans = new Gson().fromJson(n.getData(), new TypeToken<List<UserAddressBeans>>() {
                    }.getType());
                    for (UserAddressBeans beans : addressBeans) {
                        Province province = new Province();
                        province.id = beans.getId();
                        province.parentId = beans.getParentId();
                        province.name = beans.getLocalName();
                        data.add(province);
                    }
                } else {
                    ToastUtil.showToast(mView, n.getMessage());
                }
                dialog.getSelector().setProvinces(data);
            }

            // On a transport failure the dialog is neither shown nor given provinces; only the
            // error text is toasted.
            @Override
            public void onFailure(String t, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber<String> mSubscriber = new ProgressSubscriber("trade/pbpyw.do", mListener, mView);
        addToCompose(mModel.getMktPbarenc(code, countryCode, mSubscriber));
    }


    /**
     * URL of the registration agreement, filled by getAgreement. It is empty until then, and while
     * empty showAgreement does nothing.
     */
    private String agreementString = "";

    /**
     * Names of the chosen address levels. addressString is their concatenation and doubles as the
     * flag that an address was picked.
     */
    String provinceString = "";
    String cityString = "";
    String countyString = "";
    String streetString = "";
    String addressString = "";

    /**
     * Server ids of the chosen levels, kept as strings and sent alongside the names to the
     * password step.
     */
    String provinceKey = "";
    String cityKey = "";
    String regionKey = "";
    String townKey = "";

    /**
     * Created by getOneAddress; the level callbacks and onAddressSelected use it without a null
     * check, so it must already exist when they run.
     */
    BottomSelectorDialog dialog;

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {

        // Every name and key is reset first, so a shallower new pick does not keep a deeper level
        // from the previous one. Province is used without a null check; city and county count only
        // when present and named, and street counts whenever it is present. Names join without a
        // separator: province "A", city "B", no county or street gives "AB".
        provinceString = "";
        cityString = "";
        countyString = "";
        streetString = "";
        addressString = "";

        provinceKey = "";
        cityKey = "";
        regionKey = "";
        townKey = "";

        dialog.dismiss();
        if (!TextUtils.isEmpty(province.name)) {
            provinceString = province.getName();
            provinceKey = "" + province.id;
        }
        if (city != null && !TextUtils.isEmpty(city.name)) {
            cityString = city.getName();
            cityKey = "" + city.id;
        }
        if (county != null && !TextUtils.isEmpty(county.name)) {
            countyString = county.getName();
            regionKey = "" + county.id;
        }
        if (street != null) {
            streetString = street.getName();
            townKey = "" + street.id;
        }

        addressString = provinceString + cityString + countyString + streetString;
        tvPhoneAddress.setText(addressString);
    }

    /**
     * Loads the cities under the chosen province, keyed by the province id and the current country
     * code. A non-success response gives the selector an empty list and shows no message, unlike
     * the province level.
     */
    @Override
    public void onProvinceSelected(Province province) {
        String countryCode = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "");
        AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String t, HttpResultjava<String> n) {
                List<City> data = new ArrayList<>();
                if (n.isSuccess()) {
                    List<UserAddressBeans> userAddressBeans = new Gson().fromJson(n.getData(), new TypeToken<List<UserAddressBeans>>() {
                    }.getType());
                    for (UserAddressBeans beans : userAddressBeans) {
                        City city = new City();
                        city.province_id = beans.getParentId();
                        city.id = beans.getId();
                        city.name = beans.getLocalName();
                        data.add(city);
                    }
                }
                dialog.getSelector().setCities(data);
            }

            @Override
            public void onFailure(String t, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber<String> mSubscriber = new ProgressSubscriber("trade/pbpyw.do", mListener, mView);
        addToCompose(mModel.getMktPbarenc("" + province.getId(), countryCode, mSubscriber));
    }

    /**
     * Loads the counties under the chosen city, using the same request and empty-list handling as
     * the city level.
     */
    @Override
    public void onCitySelected(City city) {
        String countryCode = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "");
        AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String t, HttpResultjava<String> n) {
                List<County> data = new ArrayList<>();
                if (n.isSuccess()) {
                    List<UserAddressBeans> userAddressBeans = new Gson().fromJson(n.getData(), new TypeToken<List<UserAddressBeans>>() {
                    }.getType());
                    for (UserAddressBeans beans : userAddressBeans) {
                        County county = new County();
                        county.city_id = beans.getParentId();
                        county.id = beans.getId();
                        county.name = beans.getLocalName();
                        data.add(county);
                    }
                }
                dialog.getSelector().setCountries(data);
            }

            @Override
            public void onFailure(String t, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber<String> mSubscriber = new ProgressSubscriber("trade/pbpyw.do", mListener, mView);
        addToCompose(mModel.getMktPbarenc("" + city.id, countryCode, mSubscriber));
    }

    /**
     * Loads the streets under the chosen county; the same request is used with the county id as
     * the parent key.
     */
    @Override
    public void onCountySelected(County county) {
        String countryCode = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "");
        AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String t, HttpResultjava<String> n) {
                List<Street> data = new ArrayList<>();
                if (n.isSuccess()) {
                    List<UserAddressBeans> userAddressBeans = new Gson().fromJson(n.getData(), new TypeToken<List<UserAddressBeans>>() {
                    }.getType());
                    for (UserAddressBeans beans : userAddressBeans) {
                        Street street = new Street();
                        street.id = beans.getId();
                        street.county_id = beans.getParentId();
                        street.name = beans.getLocalName();
                        data.add(street);
                    }
                }
                dialog.getSelector().setStreets(data);
            }

            @Override
            public void onFailure(String t, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber<String> mSubscriber = new ProgressSubscriber("trade/pbpyw.do", mListener, mView);
        addToCompose(mModel.getMktPbarenc("" + county.id, countryCode, mSubscriber));


    }

    /**
     * First step of sending a code. It checks the phone with the server as a "mobile" account and
     * calls getVerifyCode only on success. The account string is the prefix without its plus, a
     * dot, then the trimmed number, so "+60" and "12345" give "60.12345". The blocking progress
     * dialog is dismissed in both the success and the failure path.
     */
    public void verifyPhone() {
        ProgressDialogManage.getInstance().createDialog(mView);
        String etPhoneS = etPhone.getText().toString().trim();
        String prefixS = tvPhonePrefix.getText().toString().replace("+", "");
        String usercode = prefixS + "." + etPhoneS;
        AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String t, HttpResultjava<String> n) {
                ProgressDialogManage.getInstance().dismissDialog();
                if (n.isSuccess()) {
                    getVerifyCode();
                } else {
                    ToastUtils.show(n.getMessage());
                }
            }

            @Override
            public void onFailure(String t, Throwable e) {
                ProgressDialogManage.getInstance().dismissDialog();
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber<String> mSubscriber = new ProgressSubscriber("user/pbverify.do", mListener, mView);
        addToCompose(mModel.getUserPbverify("mobile", usercode, mSubscriber));
    }


    /**
     * Sends the SMS code for the number and prefix as the fields read now. The get-code text is
     * disabled before the request so it cannot be tapped twice. It is re-enabled on an error
     * response or a failure. On success the shared countdown helper runs for 60 seconds on it,
     * under this class's name as the tag.
     */
    public void getVerifyCode() {

        String phoneNumberS = etPhone.getText().toString().trim();
        String prefixS = tvPhonePrefix.getText().toString().replace("+", "");


        tvGetCode.setEnabled(false);
        AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(String t, HttpResultjava<String> n) {
                if (n.isSuccess()) {
                    CountDownHelp.INSTANCE.downWithTextView("RegisterStepCodeJavaPresenter", 60, tvGetCode, mView);
                } else {

                    ToastUtil.showToast(mView, n.getMessage());

                    tvGetCode.setEnabled(true);
                }
            }

            @Override
            public void onFailure(String t, Throwable e) {

                ToastUtil.showToast(mView, e.getMessage());
                tvGetCode.setEnabled(true);
            }
        };
        ProgressSubscriber<String> mSubscriber = new ProgressSubscriber<>(
                "sms/pbsend.do", mListener, mView, true);
        addToCompose(mModel.sendMsgLogin(

                phoneNumberS,
                prefixS,
                mSubscriber));
    }

    /**
     * Fetches the system config list and keeps the value whose key is "register". If several
     * entries match, the last one wins; if none match, agreementString keeps its earlier value.
     */
    public void getAgreement() {
        AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
          @SuppressLint("NewApi")
            @Override
            public void onSuccess(String t, HttpResultjava<String> n) {
                if (n.isSuccess()) {
                  List<AgreementBeans> agreementBeans = new Gson().fromJson(n.getData(), new TypeToken<List<AgreementBeans>>() {
                  }.getType());
                  for (AgreementBeans beans : agreementBeans) {
                    if ("register".equals(beans.getConfigKey())) {
                      agreementString = beans.getConfigValue();
                    }
                  }
                } else {
                  ToastUtil.showToast(mView, n.getMessage());
                }
            }

            @Override
            public void onFailure(String t, Throwable e) {
                ToastUtil.showToast(mView, e.getMessage());
            }
        };
      ProgressSubscriber<String> mSubscriber = new ProgressSubscriber<>("sys/pbagre.do", mListener, mView, true);
        addToCompose(mModel.getSysPbagre(mSubscriber));
    }

    /**
     * Opens the agreement URL with a generic view intent and adds the current interface language
     * as a query parameter. Does nothing until getAgreement has stored a URL.
     */
    public void showAgreement() {
        if (TextUtils.isEmpty(agreementString)) {
            return;
        }
        Intent intent=new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(agreementString + "?UI-Language=" + YbConstants.INSTANCE.getNET_LAN());
        intent.setData(content_url);
        mView.startActivity(intent);
    }

    /**
     * Final step of this screen. The spinner is shown first, so each early return must call
     * noShowPb, or the button stays blank and disabled. The checks run in a fixed order: address
     * (for 86 and 60), phone, code, then the agreement box. Only the first failing check is
     * reported. The code text is not trimmed, unlike the phone.
     */
    public void verifyCode() {
        showPb();

        String etPhoneS = etPhone.getText().toString().trim();
        String etCodeS = etCode.getText().toString();
        String prefixS = tvPhonePrefix.getText().toString().replace("+", "");

        // Prefixes 86 and 60 require a selected address
        if ((prefixS.equals("86") || prefixS.equals("60")) && addressString.length() == 0) {
            noShowPb();
            ToastUtil.showToast(mView, mView.getString(R.string.activity_register_step_code__text7));
            return;
        }
        if (TextUtils.isEmpty(etPhoneS)) {
            noShowPb();
            ToastUtil.showToast(mView, mView.getString(R.string.activity_register_step_code__hint_phone));
            return;
        }
        if (TextUtils.isEmpty(etCodeS)) {
            noShowPb();
            ToastUtil.showToast(mView, mView.getString(R.string.activity_register_step_code__hint_code));
            return;
        }

        if (!cbProtocol.isChecked()) {
            noShowPb();
            ToastUtil.showToast(mView, mView.getString(R.string.RegisterStepCodeActivity_toast1));
            return;
        }

        // Phone, prefix and code are captured as local values when the request is sent. The
        // address names and keys are fields read only when the response arrives, so a pick made in
        // the meantime is the one that gets passed on.
        AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
           @SuppressLint("NewApi")
            @Override
            public void onSuccess(String t, HttpResultjava<String> n) {
                // The button is restored before branching, so either outcome leaves it usable
                // again.
                noShowPb();
                if (n.isSuccess()) {
                  // Packs the phone, prefix, SMS code and every address name and key into one
                  // object, then places it in the bundle under "parameter_register" for the
                  // password activity.
                  PbregisterReq object = new PbregisterReq();
                  object.setMobile(etPhoneS);
                  object.setMobileprefix(prefixS);
                  object.setSmscode(etCodeS);
                  object.setProvince_key(provinceKey);
                  object.setProvince(provinceString);
                  object.setCity_key(cityKey);
                  object.setCity(cityString);
                  object.setRegion_key(regionKey);
                  object.setRegion(countyString);
                  object.setTown_key(townKey);
                  object.setTown(streetString);
                  Bundle bd = BundleUtils.INSTANCE.createWith("parameter_register", object);
                  Intent itn = new Intent(mView, RegisterStepPasswordActivity.class);
                  itn.putExtras(bd);
                  mView.startActivity(itn);
                } else {
                  ToastUtil.showToast(mView, n.getMessage());
                }
            }

            @Override
            public void onFailure(String t, Throwable e) {
                noShowPb();
                ToastUtil.showToast(mView, e.getMessage());
            }
        };
      ProgressSubscriber<String> mSubscriber = new ProgressSubscriber<>("sys/pbagre.do", mListener, mView, true);
        addToCompose(mModel.getSmsPbverify(etPhoneS,prefixS, etCodeS, mSubscriber));
    }
}
