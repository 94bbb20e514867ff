/*
 * Three-level region picker popup that fills three quarters of the screen height. initData reads
 * the province list and both child maps from SelectCityManage, so these must be set before
 * construction. setData then loads the provinces into a single shared adapter. Each tap records
 * the name and id at the current level and either swaps the list to that item's children or, when
 * it has none, marks the choice complete. Submit reports the names, ids and joined area text to
 * the listener and closes the popup, or shows a prompt if the choice is incomplete.
 */
package org.fc.yunpay.user.view.popwindow;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;

import java.util.List;
import java.util.Map;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.ShopAreaResp;

public class SelectCityPopWindow extends BasePopWindow {
    private OnPopSelectCityListener onPopSelectCityListener;
    // 当前列表层级：0 省，1 市，2 区县
    private int flag = 0;
    @BindView(R.id.rv_city_list)
    RecyclerView rvCityList;
    private SelectCityAdapter cityAdapter;
    private List<ShopAreaResp> pList;
    private List<ShopAreaResp> cityList;
    private List<ShopAreaResp> countList;
    private Map<Integer, List<ShopAreaResp>> cityMapList;
    private Map<Integer, List<ShopAreaResp>> countMapList;
    private int pPosition, cityPosition, countyPosition;
    /**
     * Becomes true once the last tapped item has no further children to pick; it gates submission.
     */
    private boolean isFinish;

    /**
     * Filled level by level as items are tapped; setData does not reset them.
     */
    private String province = "", city = "", county = "",area="";
    private int provinceCode=0,cityCode=0,countyCode=0;

    public SelectCityPopWindow(Activity activity) {
        super(activity);
        setHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_select_city_layout;
    }

    @Override
    public void initData() {

        // The getters return the stored objects themselves, so this popup sees the same list and
        // maps that SelectCityManage holds.
        pList = SelectCityManage.getInstance().getpList();
        cityMapList = SelectCityManage.getInstance().getCityMapList();
        countMapList = SelectCityManage.getInstance().getCountMapList();

        rvCityList.setLayoutManager(new LinearLayoutManager(mActivity));
        cityAdapter = new SelectCityAdapter(R.layout.adapter_select_city_item_layout);
        rvCityList.setAdapter(cityAdapter);

        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (flag) {
                    case 0:
                        cityAdapter.setIsClick(position);
                        // Cities are found by the tapped province's id; for example, a province
                        // with id 11 uses cityMapList.get(11).
                        cityList = cityMapList.get(pList.get(position).getId());
                        province = pList.get(position).getAreaName();
                        provinceCode = pList.get(position).getId();
                        // A province with no cities completes the pick at level 0, and the area is
                        // the province name alone.
                        if (cityList.size() == 0) {
                            isFinish = true;
                            flag = 0;
                            area = province;
                        } else {
                            isFinish = false;
                            // The same adapter is reused for every level, and setData clears the
                            // highlight that setIsClick set just before.
                            cityAdapter.setData(cityList);
                            rvCityList.smoothScrollToPosition(0);
                            pPosition = position;
                            flag = 1;
                        }

                        break;
                    case 1:
                        cityAdapter.setIsClick(position);
                        cityPosition = position;
                        // Counties are keyed by the tapped city's id, not by its list position.
                        countList = countMapList.get(cityList.get(position).getId());
                        city = cityList.get(position).getAreaName();
                        cityCode = cityList.get(position).getId();
                        if (countList.size() == 0) {
                            isFinish = true;
                            flag = 1;
                            // Names are joined with no separator; for example, province "A" and
                            // city "B" give "AB".
                            area=province+city;
                        } else {
                            isFinish = false;
                            cityAdapter.setData(countList);
                            rvCityList.smoothScrollToPosition(0);
                            flag = 2;
                        }
                        break;
                    case 2:
                        // Level 2 is the last level. Any tap completes the pick, and a later tap
                        // only replaces the county.
                        isFinish = true;
                        cityAdapter.setIsClick(position);
                        countyPosition = position;
                        county = countList.get(position).getAreaName();
                        countyCode = countList.get(position).getId();
                        area=province+city+county;
                        break;
                }
            }
        });


    }


    /**
     * Restarts at the province level. It must be called before showing, because initData loads no
     * rows.
     */
    public void setData() {
        flag = 0;
        cityAdapter.setData(pList);
        rvCityList.smoothScrollToPosition(0);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Submitting requires isFinish, and the listener must already be set through
                // setOnBanKSelectListener.
                if (isFinish) {
                    onPopSelectCityListener.onResult(province,provinceCode,city,cityCode,county,countyCode,area);
                    dismiss();
                } else {
                    ToastUtils.show(R.string.please_select_area);
                }
                break;
        }
    }


    private void setHeight() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int mScreenHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        // Overrides the base WRAP_CONTENT height. For example, a 1920-pixel display gives 1920 * 3
        // / 4 = 1440; the multiplication happens before the integer division.
        setHeight(mScreenHeight * 3 / 4);

    }
    /**
     * Returns this so it can be chained after construction.
     */
    public SelectCityPopWindow setOnBanKSelectListener(OnPopSelectCityListener onPopSelectCityListener) {
        this.onPopSelectCityListener = onPopSelectCityListener;
        return this;
    }
}
