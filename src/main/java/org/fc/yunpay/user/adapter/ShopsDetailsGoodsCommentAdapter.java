/*
 * Binds user comments into a RecyclerView, one row per entry of the list passed in. Each row shows
 * an avatar, a nickname (or a default when it is empty), the time, the text and a five-checkbox
 * star rating derived from the numeric score. Row taps go to an optional OnItemClickListener
 * together with the bound position.
 */
package org.fc.yunpay.user.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.ShopsCommentBeans;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.utils.PicassoImageUrl;

public class ShopsDetailsGoodsCommentAdapter extends RecyclerView.Adapter<ShopsDetailsGoodsCommentAdapter.ViewHolder> {
    /**
     * Comments to show; when null, getItemCount reports zero rows.
     */
    private List<ShopsCommentBeans.CommentsBean> mList = null;
    private ShopsDetailsGoodsCommentAdapter.OnItemClickListener onItemClickListener = null;

    public ShopsDetailsGoodsCommentAdapter(@Nullable List<ShopsCommentBeans.CommentsBean> mList) {
        this.mList = mList;
    }


    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int postion);
    }

    public void setOnItemClickListener(ShopsDetailsGoodsCommentAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ShopsDetailsGoodsCommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no Context of its own.
        return new ShopsDetailsGoodsCommentAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShopsDetailsGoodsCommentAdapter.ViewHolder holder, final int position) {
        ShopsCommentBeans.CommentsBean mCBean = mList.get(position);
        if (mCBean != null){
            // The avatar loads through PicassoImageUrl, with business_banner_default passed for
            // both drawable arguments.
            PicassoImageUrl.UrlGetImage(R.drawable.business_banner_default,R.drawable.business_banner_default,mCBean.getHeadimg(),holder.ivHead);
            // An empty nickname falls back to the default_nickname string, read through the
            // application-wide MyApplication.mContext.
            if (mCBean.getNickname().isEmpty()){
                holder.userName.setText(MyApplication.mContext.getString(R.string.default_nickname));
            }else {
                holder.userName.setText(mCBean.getNickname());
            }
            holder.time.setText(mCBean.getCreatetime());
            holder.tvCommentText.setText(mCBean.getContent());
            // The score is converted with Double.valueOf. Each branch below sets all five boxes,
            // so a recycled row never keeps stars from the comment it showed before.
            Double mScore = Double.valueOf(mCBean.getScore());
            // Exactly zero checks no boxes, and any other value below 1, e.g. 0.5, checks one.
            if (mScore == 0) {
                holder.cb1.setChecked(false);
                holder.cb2.setChecked(false);
                holder.cb3.setChecked(false);
                holder.cb4.setChecked(false);
                holder.cb5.setChecked(false);
            } else if (mScore >= 0 && mScore < 1) {
                holder.cb1.setChecked(true);
                holder.cb2.setChecked(false);
                holder.cb3.setChecked(false);
                holder.cb4.setChecked(false);
                holder.cb5.setChecked(false);
            } else if (mScore < 2 && mScore >= 1) {
                holder.cb1.setChecked(true);
                holder.cb2.setChecked(true);
                holder.cb3.setChecked(false);
                holder.cb4.setChecked(false);
                holder.cb5.setChecked(false);
            } else if (mScore < 3 && mScore >= 2) {
                holder.cb1.setChecked(true);
                holder.cb2.setChecked(true);
                holder.cb3.setChecked(true);
                holder.cb4.setChecked(false);
                holder.cb5.setChecked(false);
            } else if (mScore < 4 && mScore >= 3) {
                holder.cb1.setChecked(true);
                holder.cb2.setChecked(true);
                holder.cb3.setChecked(true);
                holder.cb4.setChecked(true);
                holder.cb5.setChecked(false);
            } else {
                holder.cb1.setChecked(true);
                holder.cb2.setChecked(true);
                holder.cb3.setChecked(true);
                holder.cb4.setChecked(true);
                holder.cb5.setChecked(true);
            }
        }
        // Set even when the bean is null, so every row stays tappable; the listener field is read
        // at tap time.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(view, position);
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        RoundedImageView ivHead;
        TextView tvCommentText;
        TextView userName;
        TextView time;
        CheckBox cb1,cb2,cb3,cb4,cb5;
        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.rv_comment_img);
            tvCommentText = itemView.findViewById(R.id.tv_comment_text);
            userName = itemView.findViewById(R.id.tv_user_name);
            time = itemView.findViewById(R.id.tv_time);
            // The rating checkboxes are looked up with com.fc.fcyslibrary resource ids rather than
            // this app's R.
            cb1 = (CheckBox) itemView.findViewById(com.fc.fcyslibrary.R.id.checkbox_1);
            cb2 = (CheckBox) itemView.findViewById(com.fc.fcyslibrary.R.id.checkbox_2);
            cb3 = (CheckBox) itemView.findViewById(com.fc.fcyslibrary.R.id.checkbox_3);
            cb4 = (CheckBox) itemView.findViewById(com.fc.fcyslibrary.R.id.checkbox_4);
            cb5 = (CheckBox) itemView.findViewById(com.fc.fcyslibrary.R.id.checkbox_5);
        }
    }

}
