/*
 * Shows top-up bonus records in a RecyclerView: each row is inflated from one layout, ViewHolder
 * caches its views, and onBindViewHolder fills them from the record at that position. How a row's
 * button looks depends on whether the record's status is "0", and taps on the button go, with the
 * row position, to an optional OnItemClickListener.
 */
package org.fc.yunpay.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mirinix.common.UserInfoObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.TopUpBonusPointsBeans;
import org.fc.yunpay.user.utils.PicassoImageUrl;

public class TopUpBonusPointsAdapter extends RecyclerView.Adapter<TopUpBonusPointsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held as passed rather than copied, so changes to the caller's list show up once the adapter
     * is notified of them; a null list gives zero rows.
     */
    private List<TopUpBonusPointsBeans.ListBean> mList;
    /**
     * Null until set, and taps are ignored while it stays null; it is read at tap time, so setting
     * it later also covers rows already bound.
     */
    private OnItemClickListener onItemClickListener = null;

    /**
     * 点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TopUpBonusPointsAdapter(Context context, List<TopUpBonusPointsBeans.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public TopUpBonusPointsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_up_bonus_points_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(TopUpBonusPointsAdapter.ViewHolder holder, final int position) {

        TopUpBonusPointsBeans.ListBean itembeans = mList.get(position);
        if (itembeans != null) {
            // Every row shows the current user's avatar, not an image from the record, and the
            // same placeholder drawable is passed for both placeholder arguments.
            PicassoImageUrl.UrlGetImage(R.drawable.icon_placeholder, R.drawable.icon_placeholder, UserInfoObject.INSTANCE.getUserHeaderUrl(), holder.headImage);
        }

        holder.tvTime.setText(itembeans.getCreateTime());
        // A bonus amount of 50 is shown as "+50".
        holder.tvMoney.setText("+" + itembeans.getBonusAmount());
        // Only the string "0" takes this branch, and any other status, such as "1", takes the else
        // branch. Both branches set the colour, background and label because rows are recycled;
        // without the else branch a reused row would keep the look of its previous record.
        if (itembeans.getStatus().equals("0")) {
            holder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_333740));
            holder.btnYes.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_e70000_my_purse));
            holder.btnYes.setText(mContext.getString(R.string.asset_detail_item_text_38));
        } else {
            holder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_00A514));
            holder.btnYes.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_d7d8d9_100dp));
            holder.btnYes.setText(mContext.getString(R.string.asset_detail_item_text_39));
        }

        // Binding sets a new listener each time, which replaces the one left on a recycled button,
        // so a tap reports the position that was bound last.
        holder.btnYes.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvMoney;
        Button btnYes;
        CircleImageView headImage;

        ViewHolder(View itemView) {
            super(itemView);
            headImage = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            btnYes = (Button) itemView.findViewById(R.id.btn_yes);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
