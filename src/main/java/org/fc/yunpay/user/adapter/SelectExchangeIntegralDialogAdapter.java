/*
 * Lists payout accounts from MyPurseTwoBeans as a single-choice list, with an optional click
 * callback. Rows are filled by pay way. For "zfb" and "wx", an account with flag "1" shows the
 * last four characters of its name. An account with any other flag shows a prompt, a right arrow
 * and a type label in place of the checkbox. "bank" rows show the bank name and the last four
 * characters of the card code. mSelectedPos tracks the chosen row, getPosition returns its bean,
 * and setDataSource must supply the list before binding.
 */
package org.fc.yunpay.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.MyPurseTwoBeans;
import org.fc.yunpay.user.utils.PicassoImageUrl;

public class SelectExchangeIntegralDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Index of the chosen row, -1 when none; getPosition and every bind read it.
     */
    private int mSelectedPos = -1;
    private LayoutInflater mInflater;
    private List<MyPurseTwoBeans> mDataListBean;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Optional; while it is null, clicks only change the selection.
     */
    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SelectExchangeIntegralDialogAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setDataSource(List<MyPurseTwoBeans> listBean) {
        this.mDataListBean = listBean;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(
                R.layout.item_select_exchange_integral_dialog_rv, parent, false));
    }

    /**
     * Left empty; RecyclerView calls the payloads overload below, which does all the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MyPurseTwoBeans listBean = mDataListBean.get(position);
        // A full bind first resets the arrow, type label and checkbox to their defaults, so a
        // recycled row does not keep the layout of an account with a different flag.
        if (payloads.isEmpty()) {

            PicassoImageUrl.UrlGetImage(R.drawable.select_item_icon, R.drawable.select_item_icon, listBean.getPayWayIcon(), viewHolder.ivIcon);
            viewHolder.ivRight.setVisibility(View.GONE);
            viewHolder.tvType.setVisibility(View.GONE);
            viewHolder.cb.setVisibility(View.VISIBLE);
            if (listBean.getPayWay().equals("zfb")) {
                viewHolder.ivType.setVisibility(View.VISIBLE);
                //判断是否已经认证
                if (listBean.getPayWayFlag().equals("1")) {
                    // Spaces are removed before taking the tail, so "ab cd ef" becomes "abcdef"
                    // and shows "cdef"; names of four characters or fewer are shown whole.
                    String name = listBean.getPayWayName().replace(" ", "");
                    String zfbName = "";
                    if (name.length() > 4) {
                        zfbName = name.substring(name.length() - 4, name.length());
                    } else {
                        zfbName = name;
                    }
                    viewHolder.tvName.setText(String.format(mContext.getString(R.string.back_list_text_31), zfbName));
                } else {
                    // With a flag other than "1", the checkbox is hidden and the arrow and type
                    // label take its place.
                    viewHolder.tvName.setText(mContext.getString(R.string.my_purse_text_1));
                    viewHolder.ivRight.setVisibility(View.VISIBLE);
                    viewHolder.tvType.setVisibility(View.VISIBLE);
                    viewHolder.cb.setVisibility(View.GONE);
                }

            } else if (listBean.getPayWay().equals("wx")) {
                viewHolder.ivType.setVisibility(View.GONE);
                if (listBean.getPayWayFlag().equals("1")) {
                    String name = listBean.getPayWayName().replace(" ", "");
                    String wxName = "";
                    if (name.length() > 4) {
                        wxName = name.substring(name.length() - 4, name.length());
                    } else {
                        wxName = name;
                    }
                    viewHolder.tvName.setText(String.format(mContext.getString(R.string.back_list_text_32), wxName));
                } else {
                    viewHolder.tvName.setText(mContext.getString(R.string.my_purse_text_2));
                    viewHolder.ivRight.setVisibility(View.VISIBLE);
                    viewHolder.tvType.setVisibility(View.VISIBLE);
                    viewHolder.cb.setVisibility(View.GONE);
                }

            } else if (listBean.getPayWay().equals("bank")) {
                viewHolder.ivType.setVisibility(View.GONE);
                //去掉银行卡号里面的所有空格
                String name = listBean.getPayWayCode().replace(" ", "");
                String bankCode = "";
                // Keeps only the last four characters, so "6222 0000 1234" shows "1234", while a
                // code of four or fewer characters is shown whole.
                if (name.length() > 4) {
                    bankCode = name.substring(name.length() - 4, name.length());
                } else {
                    bankCode = name;
                }
                // The format string receives the bank name first and the four-character tail
                // second.
                viewHolder.tvName.setText(String.format(mContext.getString(R.string.login_text_33), listBean.getPayWayName(), bankCode));

            }
            if (position == mSelectedPos) {
                viewHolder.cb.setChecked(true);
            } else {
                viewHolder.cb.setChecked(false);
            }

        } else {

            // Payload refresh from notifyItemChanged(lastPos, 0): only the checkbox state is
            // recomputed.
            if (position == mSelectedPos) {
                viewHolder.cb.setChecked(true);
            } else {
                viewHolder.cb.setChecked(false);
            }
        }


        // The listener is set on the row layout, and clicking the already chosen row does nothing.
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedPos != position) {
                    // The old index is saved before mSelectedPos changes, so that row can still be
                    // refreshed after the callback has run.
                    int lastPos = mSelectedPos;
                    viewHolder.cb.setChecked(true);
                    mSelectedPos = position;
                    // The listener, when set, is called before the previous row is refreshed.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                    // uncheck the previously selected item
                    if (lastPos != -1) {
                        notifyItemChanged(lastPos, 0);
                    }
                }
            }
        });
    }

    /**
     * Returns the chosen bean rather than its index, or null when nothing is chosen.
     */
    public MyPurseTwoBeans getPosition() {
        if (mSelectedPos != -1) {
            return mDataListBean.get(mSelectedPos);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return mDataListBean != null ? mDataListBean.size() : 0;
    }


    /**
     * ivIcon gets the pay way icon and rlItem is the clickable container; ivType is shown only for
     * "zfb" rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        ImageView ivType;
        TextView tvName;
        ImageView ivRight;
        TextView tvType;
        CheckBox cb;
        RelativeLayout rlItem;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.offline_item_iv);
            ivType = (ImageView) itemView.findViewById(R.id.iv_type);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            cb = (CheckBox) itemView.findViewById(R.id.offline_item_cb);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }
}
