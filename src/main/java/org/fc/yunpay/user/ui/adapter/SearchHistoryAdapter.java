package org.fc.yunpay.user.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.fc.yunpay.user.R;

/**
 * Search history rows: the search text, and a delete button reported as a child click.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.h_item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.h_tv_history, item);
        helper.addOnClickListener(R.id.h_iv_history_delete);
    }
}
