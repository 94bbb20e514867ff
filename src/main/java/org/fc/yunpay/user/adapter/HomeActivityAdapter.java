/*
 * Shows promotional activity entries as RecyclerView rows, each with a banner image, a title and a
 * description from the bean at that position. The list may be null, in which case no rows are
 * shown. A tap anywhere on a row is forwarded with its bind-time position to the optional click
 * listener.
 */
package org.fc.yunpay.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.HomeActivityBeans;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;

public class HomeActivityAdapter extends RecyclerView.Adapter<HomeActivityAdapter.ViewHolder> {
    private List<HomeActivityBeans.ActivityBean> mList;
    private Context mContext;
    private OnItemClickListener onItemClickListener = null;

    /**
     * A null list is accepted; getItemCount then returns 0, so binding never indexes into it.
     */
    public HomeActivityAdapter(Context context, @Nullable List<HomeActivityBeans.ActivityBean> pMlist) {
        this.mContext = context;
        this.mList = pMlist;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_activity_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final HomeActivityBeans.ActivityBean bean = mList.get(position);

        if (bean != null) {
            // Each diskCacheStrategy call replaces the one before it, so RESOURCE is the strategy
            // in effect. The memory cache is skipped, and the default banner shows while loading
            // and on error.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.business_banner_default)
                    .error(R.drawable.business_banner_default)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // The banner address is file_root followed by the activity's stored image path.
            Glide.with(MyApplication.mContext).load(OSSUploadFileUtils.file_root + bean.getActivityimg()).apply(options).into(holder.icon);

            // The text is set only for a non-null bean. For a null bean, a recycled holder keeps
            // the image and text from its earlier row.
            holder.title.setText(bean.getActivityname());
            holder.content.setText(bean.getActivitydesc());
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
        // A null list counts as zero rows.
        return null != mList ? mList.size() : 0;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * Caches the icon, title and content views found once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView content;

        ViewHolder(View rootView) {
            super(rootView);
            this.icon = rootView.findViewById(R.id.activity_icon);
            this.title = rootView.findViewById(R.id.activity_title);
            this.content = rootView.findViewById(R.id.activity_content);

        }

    }
}
