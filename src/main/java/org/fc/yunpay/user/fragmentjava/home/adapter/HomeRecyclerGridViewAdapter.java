/*
 * Shows goods entries from a HomeShopListBeans list, one item per entry with image, price and
 * name. onCreateViewHolder inflates the item layout, ViewHolder caches its three child views, and
 * onBindViewHolder fills them from mList. When an item listener is set, binding also attaches a
 * click handler. onViewRecycled cancels the image load for a recycled view. The list is held by
 * reference, so callers change it and then notify the adapter.
 */
package org.fc.yunpay.user.fragmentjava.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.HomeShopListBeans;
import org.fc.yunpay.user.utils.GlideImageUrl;

public class HomeRecyclerGridViewAdapter extends RecyclerView.Adapter<HomeRecyclerGridViewAdapter.ViewHolder> {

    private boolean isScrolling;

    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    private Context mContext;
    private LayoutInflater inf;
    private List<HomeShopListBeans.ListBean> mList;

    /**
     * mList may be null; getItemCount then reports zero.
     */
    public HomeRecyclerGridViewAdapter(List<HomeShopListBeans.ListBean> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
        inf = LayoutInflater.from(context);
    }

    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;

    public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener mOnRecyclerViewItemListener) {
        this.mOnRecyclerViewItemListener = mOnRecyclerViewItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //加载视图
        View view = inf.inflate(R.layout.item_shop_home_goods, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Delegates to the base class, which calls the two-argument overload, so payload updates
     * rebind the whole item.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (holder == null) {
            return;
        }
        // The click handler is attached only while binding, so a listener set later reaches only
        // items bound after it is set.
        if (mOnRecyclerViewItemListener != null) {
            itemOnClick(holder);
        }
        GlideImageUrl.UrlGetImageCache(mContext, R.drawable.home_shop_commodity_icon, R.drawable.home_shop_commodity_icon, mList.get(position).getGoodsImage(), holder.mRoundedImageView);
        if (mList.get(position).getType().equals("1")) {
            // Price text is "¥ " followed by the amount as returned, for example "¥ 12.50" for an
            // amount of 12.50.
            holder.mAmount.setText("¥ " + mList.get(position).getGoodsAmount());
        } else {
            holder.mAmount.setText("¥ " + mList.get(position).getGoodsAmount());
        }
        holder.mName.setText(mList.get(position).getGoodsName());
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView mRoundedImageView;
        TextView mAmount, mName;

        public ViewHolder(View itemView) {
            super(itemView);
            mRoundedImageView = itemView.findViewById(R.id.iv_goods);
            mAmount = itemView.findViewById(R.id.tv_item_money);
            mName = itemView.findViewById(R.id.tv_item_name);
        }
    }

    public interface OnRecyclerViewItemListener {
        void onItemClickListener(View view, int position);
    }

    /**
     * Reads getLayoutPosition at click time instead of capturing the position at bind time, so
     * after insertions or removals the callback gets the position on screen. Each bind replaces
     * the earlier listener on a reused item view.
     */
    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getLayoutPosition();
                mOnRecyclerViewItemListener.onItemClickListener(holder.itemView, position);
            }
        });
    }

    @Override
    public void onViewRecycled(HomeRecyclerGridViewAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
        RoundedImageView iv = holder.mRoundedImageView;
        if (iv != null) {
            Glide.with(mContext).clear(iv); //释放iv的资源
        }
    }


    /**
     * The id is the position itself, so it follows the index rather than the entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
