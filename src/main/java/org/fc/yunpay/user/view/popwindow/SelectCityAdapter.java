/*
 * RecyclerView adapter for area names that highlights one row, tracked in a map from position to
 * flag. setData must run before rows bind, because convert reads the map. setIsClick marks a
 * single position as selected and redraws the list.
 */
package org.fc.yunpay.user.view.popwindow;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.ShopAreaResp;

public class SelectCityAdapter extends BaseQuickAdapter<ShopAreaResp, BaseViewHolder> {

    /**
     * One entry per position, from 0 to list size minus 1, rebuilt on every setData.
     */
    private Map<Integer, Boolean> isClick;

    public SelectCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAreaResp item) {

        TextView tvCity = helper.getView(R.id.tv_city);
        tvCity.setText(item.getAreaName());
        // Relies on setData having stored a flag for this position; true gives the main colour and
        // false gives black.
        if (isClick.get(helper.getAdapterPosition())) {
            tvCity.setTextColor(mContext.getResources().getColor(R.color.main_bg));
        } else {
            tvCity.setTextColor(mContext.getResources().getColor(R.color.font_black));
        }

    }

    /**
     * Sets exactly one true entry. A position outside 0 to size minus 1 leaves every entry false,
     * which clears the highlight.
     */
    public void setIsClick(int p) {
        for (int i = 0; i < isClick.size(); i++) {
            if (i == p) {
                isClick.put(i, true);
            } else {
                isClick.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows and resets every highlight to false, so a new level starts with nothing
     * selected.
     */
    public void setData(List<ShopAreaResp> list) {
        this.mData = list;
        isClick = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            isClick.put(i, false);
        }
        notifyDataSetChanged();
    }

}
