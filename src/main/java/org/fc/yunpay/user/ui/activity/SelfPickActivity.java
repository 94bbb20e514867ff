/*
 * A country picker that fetches the country list from the server, shows it in a letter-indexed
 * RecyclerView and returns the chosen country to its caller. Tapping a row, or one of two shortcut
 * rows for codes 60 and 86, puts the country's JSON in the "country" extra, sets RESULT_OK and
 * finishes. allCountries holds the full loaded list and selectedCountries the filtered subset the
 * adapter shows; the search box rebuilds that subset on each edit, and the side bar scrolls to a
 * letter's header. Both of these wait on the network response, since the adapter and the layout
 * manager are only created there.
 */
package org.fc.yunpay.user.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.basiclib.utils.DensityUtil;
import com.hjq.toast.ToastUtils;
import com.sahooz.library.Country;
import com.sahooz.library.CountryBeans;
import com.sahooz.library.LetterHolder;
import com.sahooz.library.PyAdapter;
import com.sahooz.library.PyEntity;
import com.sahooz.library.SideBar;
import com.sahooz.library.VH;
import com.syletia.divider.divider.ListDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.constants.YbConstants;
import org.fc.yunpay.user.net.ConvertToBody;
import org.fc.yunpay.user.net.RetrofitClient;
import org.fc.yunpay.user.net.model.SelfConuntryReq;
import org.fc.yunpay.user.net.model.SelfConuntryResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelfPickActivity extends AppCompatActivity {

    /**
     * Created in the network callback together with the adapter, so the side bar's adapter check
     * also covers it.
     */
    private LinearLayoutManager manager;
    /**
     * The subset the adapter displays; search clears it and refills it from allCountries.
     */
    private ArrayList<Country> selectedCountries = new ArrayList<>();
    /**
     * The full list from the last response; the two shortcut rows search it by code.
     */
    private ArrayList<Country> allCountries = new ArrayList<>();
    private CAdapter adapter;
    /**
     * Raw beans from the response, converted into allCountries.
     */
    private List<CountryBeans> mList = new ArrayList<>();

    /**
     * PyAdapter inserts the letter headers; this subclass only builds and fills the holders. As an
     * inner class it can call the activity's getLayoutInflater, setResult and finish.
     */
    class CAdapter extends PyAdapter<RecyclerView.ViewHolder> {

        public CAdapter(List<? extends PyEntity> list) {
            super(list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateLetterHolder(ViewGroup parent, int viewType) {
            return new LetterHolder(getLayoutInflater().inflate(R.layout.item_letter, parent, false));
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new VH(getLayoutInflater().inflate(R.layout.item_country_large_padding, parent, false));
        }

        @Override
        public void onBindHolder(RecyclerView.ViewHolder holder, PyEntity entity, int position) {
            VH vh = (VH) holder;
            Country country = (Country) entity;

            vh.tvName.setText(country.name);
            // The code is shown with a plus sign, so code 86 appears as "+86".
            vh.tvCode.setText("+" + country.code);

            // Tapping a row returns that country as JSON under "country" with RESULT_OK and closes
            // the picker.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("country", country.toJson());
                setResult(Activity.RESULT_OK, intent);
                finish();
            });
        }

        @Override
        public void onBindLetterHolder(RecyclerView.ViewHolder holder, LetterEntity entity, int position) {
            LetterHolder holder1 = (LetterHolder) holder;
            // Header letters are upper-cased, so "a" shows as "A".
            holder1.textView.setText(entity.letter.toUpperCase());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // From API 19 the content is laid out under the status bar and light-status-bar styling is
        // requested; the transparent colour is only set from API 21, where setStatusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        setContentView(R.layout.activity_self_pick);
        findViewById(R.id.iv_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ll_hot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the list has not loaded or no entry has code 60, nothing is returned and the
                // picker stays open.
                Country country = null;
                for (Country item : allCountries) {
                    if (item.code == 60) {
                        country = item;
                        break;
                    }
                }
                if (country == null) return;

                Intent intent = new Intent();
                intent.putExtra("country", country.toJson());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        findViewById(R.id.ll_hot_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same applies for code 86.
                Country country = null;
                for (Country item : allCountries) {
                    if (item.code == 86) {
                        country = item;
                        break;
                    }
                }
                if (country == null) return;

                Intent intent = new Intent();
                intent.putExtra("country", country.toJson());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });


        //查询 -》RecyclerView

        RecyclerView rvPick = (RecyclerView) findViewById(R.id.rv_pick);
        SideBar bar = (SideBar) findViewById(R.id.side);
        EditText searchEdit = (EditText) findViewById(R.id.et_search);
        TextView tvLetter = (TextView) findViewById(R.id.tv_letter);

        // The request carries the language value from YbConstants; enqueue runs the call in the
        // background, and Retrofit on Android delivers the callbacks on the main thread, so they
        // can touch the views.
        SelfConuntryReq chartReq = new SelfConuntryReq();
        chartReq.setLanguage(YbConstants.INSTANCE.getNET_LAN());
        RetrofitClient.getNetWorkApi().areanPbcountryCode(Objects.requireNonNull(ConvertToBody.convertToBody(chartReq)))
                .enqueue(new Callback<SelfConuntryResp>() {
                    @Override
                    public void onResponse(Call<SelfConuntryResp> call, Response<SelfConuntryResp> response) {
                        // Only a successful HTTP status fills the list; any other status leaves it
                        // empty and shows no message.
                        if (response.isSuccessful()) {
                            SelfConuntryResp selfConuntryResp = response.body();
                            List<SelfConuntryResp.Data> dataList = selfConuntryResp.toData();
                            // Each Data item becomes a CountryBeans built from its code, language,
                            // name, abbreviation and id.
                            for (SelfConuntryResp.Data item : dataList) {
                                mList.add(new CountryBeans(item.getCountryCode(), item.getLanguage(), item.getCountryName(), item.getAbbreviation(), item.getId()));
                            }
                            // allCountries is cleared first so that it holds only this response's
                            // converted entries.
                            allCountries.clear();
                            allCountries.addAll(Country.getAll(SelfPickActivity.this, null, mList));
                            selectedCountries.clear();
                            // The shown subset starts as a copy of the full list, so an empty
                            // search box shows every country.
                            selectedCountries.addAll(allCountries);
                            // The adapter exists only from here on; the search and side-bar
                            // handlers check it for null before using it.
                            adapter = new CAdapter(selectedCountries);
                            rvPick.setAdapter(adapter);
                            manager = new LinearLayoutManager(SelfPickActivity.this);
                            rvPick.setLayoutManager(manager);
                            rvPick.setAdapter(adapter);
                        }
                    }


                    // On failure the list stays empty and the user is told; the two shortcut
                    // buttons then return nothing.
                    @Override
                    public void onFailure(Call<SelfConuntryResp> call, Throwable t) {
                        ToastUtils.show(getString(R.string.common_msg_net_error));
                    }
                });


        // A grey divider between rows, inset 20 dp on both sides.
        rvPick.addItemDecoration(new ListDivider.Builder().setDividerColor(Color.parseColor("#EBEBEB"))
                .setLeftMargin(DensityUtil.dp2px(20))
                .setRightMargin(DensityUtil.dp2px(20)).build());

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Case-insensitive substring match on the name: "an" keeps both "Japan" and
                // "Canada", and an empty key keeps every entry, because contains("") is true.
                String key = s.toString();
                selectedCountries.clear();
                for (Country country : allCountries) {
                    if (country.name.toLowerCase().contains(key.toLowerCase())) {
                        selectedCountries.add(country);
                    }
                }
                // the adapter only exists once the country list has loaded
                if (adapter != null) {
                    adapter.update(selectedCountries);
                }
            }
        });

        // Appends "#" as the last side-bar index, using the current index count as its position.
        bar.addIndex("#", bar.indexes.size());
        bar.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // The letter popup appears even before the list has loaded.
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(letter);
                if (adapter == null) return;
                // getLetterPosition returns -1 when no header exists for the letter; otherwise,
                // with offset 0, the header is scrolled to the top.
                int position = adapter.getLetterPosition(letter);
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onReset() {
                // The popup is hidden again when the touch on the side bar ends.
                tvLetter.setVisibility(View.GONE);
            }
        });
    }
}
