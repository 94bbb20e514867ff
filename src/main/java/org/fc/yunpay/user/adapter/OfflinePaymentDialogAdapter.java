/*
 * Shows the payment ways of one OfflinPayDialogBeans as a single-choice list. setDataSource must
 * be called before the list is laid out, because getItemCount and binding read the bean directly.
 * Each row's icon and label come from its payment way id. Rows whose isShow is "0" are greyed out
 * and show a second label in place of the checkbox. mSelectedPos holds the one chosen row, and a
 * click moves it, using a payload refresh to uncheck the old row without redrawing its content.
 */
package org.fc.yunpay.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.OfflinPayDialogBeans;

public class OfflinePaymentDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Index of the chosen row, or -1 while nothing is chosen; each bind compares its position
     * against it to set the checkbox.
     */
    private int mSelectedPos = -1;
    private LayoutInflater mInflater;
    private OfflinPayDialogBeans offlinPayDialogBeans;

    public OfflinePaymentDialogAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setDataSource(OfflinPayDialogBeans listBean) {
        this.offlinPayDialogBeans = listBean;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(
                R.layout.item_offline_pay_ment_dialog_rv, parent, false));
    }

    /**
     * Left empty because RecyclerView calls the payloads overload below, and that overload does
     * all the binding without delegating here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        OfflinPayDialogBeans.ListBean listBean = offlinPayDialogBeans.getList().get(position);
        // An empty payload list means a full bind. A non-empty one comes from
        // notifyItemChanged(pos, 0) in the click listener and only updates the checkbox.
        if (payloads.isEmpty()) {
            if (listBean.getPaymentWayId().equals("301")) {
                viewHolder.ivType.setImageResource(R.drawable.offline_item_wx);
                if (listBean.getPaymentWayName() != null) {
                    viewHolder.tvType.setText(listBean.getPaymentWayName());
                }
            } else if (listBean.getPaymentWayId().equals("300")) {
                viewHolder.ivType.setImageResource(R.drawable.offline_item_zfb);
                if (listBean.getPaymentWayName() != null) {
                    viewHolder.tvType.setText(listBean.getPaymentWayName());
                }
            } else if (listBean.getPaymentWayId().equals("0")) {
                viewHolder.ivType.setImageResource(R.drawable.offline_item_hf);
                // The label is the name, the offline_text_1 string and the usable bonus in
                // parentheses; for a name "A" and bonus "5" it reads "A ( " + text + "5 )".
                StringBuffer buffer = new StringBuffer().append(listBean.getPaymentWayName()).append(" ( ")
                        .append(mContext.getString(R.string.offline_text_1))
                        .append(offlinPayDialogBeans.getUsableBonus())
                        .append(" )");
                if (listBean.getPaymentWayName() != null) {
                    viewHolder.tvType.setText(buffer.toString());
                }
                // "1" gives dark text and a visible checkbox. "0" gives grey text and shows the
                // second label instead. Any other value leaves colours and visibility as the
                // holder's previous binding set them.
                if (listBean.getIsShow().equals("1")) {
                    viewHolder.tvType.setTextColor(mContext.getResources().getColor(R.color.color_333740));
                    viewHolder.cb.setVisibility(View.VISIBLE);
                    viewHolder.tvTypeTwo.setVisibility(View.GONE);
                } else if (listBean.getIsShow().equals("0")) {
                    viewHolder.tvType.setTextColor(mContext.getResources().getColor(R.color.color_A0A5B4));
                    viewHolder.cb.setVisibility(View.GONE);
                    viewHolder.tvTypeTwo.setVisibility(View.VISIBLE);
                }
            } else if (listBean.getPaymentWayId().equals("1")) {
                viewHolder.ivType.setImageResource(R.drawable.offline_item_yj);
                // Built like the id "0" row, but with offline_text_2 and the balance in place of
                // the bonus.
                StringBuffer buffer = new StringBuffer().append(listBean.getPaymentWayName()).append(" ( ")
                        .append(mContext.getString(R.string.offline_text_2))
                        .append(offlinPayDialogBeans.getBalance())
                        .append(" )");
                if (listBean.getPaymentWayName() != null) {
                    viewHolder.tvType.setText(buffer.toString());
                }
                if (listBean.getIsShow().equals("1")) {
                    viewHolder.tvType.setTextColor(mContext.getResources().getColor(R.color.color_333740));
                    viewHolder.cb.setVisibility(View.VISIBLE);
                    viewHolder.tvTypeTwo.setVisibility(View.GONE);
                } else if (listBean.getIsShow().equals("0")) {
                    viewHolder.tvType.setTextColor(mContext.getResources().getColor(R.color.color_A0A5B4));
                    viewHolder.cb.setVisibility(View.GONE);
                    viewHolder.tvTypeTwo.setVisibility(View.VISIBLE);
                }
            }

            if (position == mSelectedPos) {
                viewHolder.cb.setChecked(true);
            } else {
                viewHolder.cb.setChecked(false);
            }

        } else {
            // Payload refresh: only the checked state is recomputed, and icon and text stay as
            // they are.
            if (position == mSelectedPos) {
                viewHolder.cb.setChecked(true);
            } else {
                viewHolder.cb.setChecked(false);
            }
        }


        // Clicks count only on rows whose isShow is "1", and clicking the row already chosen does
        // nothing. For example, moving from row 2 to row 0 checks row 0's box directly, rebinds
        // row 2 with payload 0 so its box clears, then sets mSelectedPos to 0.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listBean.getIsShow().equals("1")) {
                    if (mSelectedPos != position) {
                        viewHolder.cb.setChecked(true);
                        if (mSelectedPos != -1) {
                            notifyItemChanged(mSelectedPos, 0);
                        }
                        mSelectedPos = position;
                    }

                }

            }
        });
    }

    /**
     * Returns the chosen row index, or -1 if no selectable row has been clicked.
     */
    public int getPosition() {
        return mSelectedPos;
    }

    @Override
    public int getItemCount() {
        // Requires setDataSource to have been called first; a data source whose list is null
        // yields zero rows.
        return offlinPayDialogBeans.getList()!=null ? offlinPayDialogBeans.getList().size():0;
    }


    /**
     * Holds the row's icon, main label, second label and checkbox, looked up once per inflated
     * row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivType;
        TextView tvType;
        TextView tvTypeTwo;
        CheckBox cb;

        ViewHolder(View itemView) {
            super(itemView);
            ivType = (ImageView) itemView.findViewById(R.id.offline_item_iv);
            tvType = (TextView) itemView.findViewById(R.id.offline_item_tv);
            tvTypeTwo = (TextView) itemView.findViewById(R.id.offline_item_tv_two);
            cb = (CheckBox) itemView.findViewById(R.id.offline_item_cb);
        }
    }
}
