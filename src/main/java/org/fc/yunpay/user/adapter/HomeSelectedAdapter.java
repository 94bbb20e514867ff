/*
 * Shows a row of featured images in a RecyclerView; each row has only a rounded image loaded from
 * the bean's image path. The list may be null, which shows nothing. Tapping a row forwards the
 * view and its bind-time position to the optional click listener.
 */
package org.fc.yunpay.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.HomeSelectedBeans;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;

public class HomeSelectedAdapter extends RecyclerView.Adapter<HomeSelectedAdapter.ViewHolder> {
    private List<HomeSelectedBeans> mList;
    private Context mContext;
    private OnItemClickListener onItemClickListener = null;

    /**
     * A nullable list is allowed because getItemCount turns null into zero rows.
     */
    public HomeSelectedAdapter(Context context, @Nullable List<HomeSelectedBeans> pMlist) {
        this.mContext = context;
        this.mList = pMlist;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_selected_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final HomeSelectedBeans bean = mList.get(position);

        // A null bean skips the image load, so a recycled holder keeps whatever image it showed
        // before.
        if (bean != null) {
            // Memory and disk caches are both off, so every bind downloads the image again. The
            // default banner covers loading and failure.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.business_banner_default)
                    .error(R.drawable.business_banner_default)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // The full address is file_root followed by the bean's img path.
            Glide.with(MyApplication.mContext).load(OSSUploadFileUtils.file_root + bean.getImg()).apply(options).into(holder.riv);
        }

        //点击事件
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null is treated as an empty list.
        return null != mList ? mList.size() : 0;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * Keeps the single rounded image view found when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView riv;

        ViewHolder(View rootView) {
            super(rootView);
            this.riv = rootView.findViewById(R.id.home_selected_item_riv);

        }

    }
}
