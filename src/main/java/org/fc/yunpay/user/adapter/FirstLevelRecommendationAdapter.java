/*
 * Shows referred users as RecyclerView rows. Each row gets an avatar, a display name, a phone
 * number, two badges, a formatted creation time and a count, all from the bean at that position.
 * The host passes the list into the constructor and may register two listeners. Both listeners are
 * read when a tap happens, not when a row is bound, so setting them after binding still works. A
 * tap on the llTwo area goes to the item-click listener, and a tap on llHead goes to the
 * long-click listener, each with the row's bound position.
 */
package org.fc.yunpay.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.basiclib.utils.SWLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.FirstlevelRecommendationBeans;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.utils.DateUtils;

public class FirstLevelRecommendationAdapter extends RecyclerView.Adapter<FirstLevelRecommendationAdapter.ViewHolder> {
    /**
     * The list is held by the reference passed in, so the caller's later changes show up once the
     * adapter is notified. getItemCount treats a null list as empty, so onBindViewHolder is only
     * reached with a non-null list.
     */
    private List<FirstlevelRecommendationBeans.RecUserListBean> mList;
    private Context mContext;
    /**
     * Both listeners start as null. The tap handlers check for null, so a listener that was never
     * set just drops the tap.
     */
    private OnItemClickListener onItemClickListener = null;
    private OnItemLongClickListener onItemLongClickListener = null;

    public FirstLevelRecommendationAdapter(Context context, List<FirstlevelRecommendationBeans.RecUserListBean> pMlist) {
        this.mContext = context;
        this.mList = pMlist;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout params from the XML and leaves
        // adding the view to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommendation_rv, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final FirstlevelRecommendationBeans.RecUserListBean bean = mList.get(position);
        SWLog.e(bean.toString());
        if (bean != null) {
            // Memory and disk caching are both turned off, so every bind fetches the avatar again.
            // The placeholder shows while loading and stays if the load fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // The image address is file_root followed by the stored head image path.
            Glide.with(MyApplication.mContext).load(OSSUploadFileUtils.file_root + bean.getHeadimg()).apply(options).into(holder.riv);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the login name.
        if (!TextUtils.isEmpty(bean.getNickName())) {
            holder.tvName.setText(bean.getNickName());
        } else {
            holder.tvName.setText(bean.getLoginName());
        }
        holder.tvPhone.setText(bean.getMobile());
        // getUserGrade must be non-null because equals is called on it. "0" hides the VIP badge
        // and any other value shows it. INVISIBLE keeps the badge's space so the row layout does
        // not shift.
        if (bean.getUserGrade().equals("0")) {
            holder.ivVip.setVisibility(View.INVISIBLE);
        } else {
            holder.ivVip.setVisibility(View.VISIBLE);

        }
        // Same rule for the merchant badge, keyed on userIdentity: "0" hides it and any other
        // value shows it.
        if (bean.getUserIdentity().equals("0")) {
            holder.ivMerchant.setVisibility(View.INVISIBLE);
        } else {
            holder.ivMerchant.setVisibility(View.VISIBLE);
        }
        // The creation time is formatted by DateUtils and then put into the recommendation_text_12
        // template with String.format.
        String date = DateUtils.getInstance().getDate(bean.getCreateTime());
        holder.tvTime.setText(String.format(mContext.getResources().getString(R.string.recommendation_text_12), date));
        holder.tvAllNumber.setText(bean.getCountUser());

        //点击事件
        holder.llTwo.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        // Despite the listener's name, llHead uses an ordinary click and forwards it to the
        // long-click listener.
        holder.llHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, position);
                }
            }

        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return null != mList ? mList.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * Holds the row's view lookups, done once per inflated row and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        CircleImageView riv;
        TextView tvName;
        TextView tvAllNumber;
        TextView tvTime;
        ImageView ivVip;
        TextView ivMerchant;
        TextView tvPhone;

        LinearLayout llHead;
        LinearLayout llTwo;

        ViewHolder(View rootView) {
            super(rootView);
            this.riv = rootView.findViewById(R.id.iv_head);
            this.tvName = rootView.findViewById(R.id.tv_name);
            this.tvAllNumber = rootView.findViewById(R.id.tv_all_number);
            this.tvTime = rootView.findViewById(R.id.tv_time);
            this.ivVip = rootView.findViewById(R.id.iv_vip);
            this.ivMerchant = rootView.findViewById(R.id.iv_merchant);
            this.tvPhone = rootView.findViewById(R.id.tv_phone);
            this.llHead = rootView.findViewById(R.id.ll_head);
            this.llTwo = rootView.findViewById(R.id.ll_two);

        }

    }
}
