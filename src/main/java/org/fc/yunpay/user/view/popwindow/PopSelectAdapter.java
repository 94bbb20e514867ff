/*
 * Fills each row inflated from h_item_pop_select with one string of the list, set into its
 * h_tv_pop_select view; BaseQuickAdapter inflates, holds and recycles the rows.
 */
package org.fc.yunpay.user.view.popwindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.fc.yunpay.user.R;

import java.util.List;

/**
 * Rows of SelectPopWindow: one text per row.
 */
public class PopSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PopSelectAdapter(List<String> data) {
        super(R.layout.h_item_pop_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.h_tv_pop_select, item);
    }
}
