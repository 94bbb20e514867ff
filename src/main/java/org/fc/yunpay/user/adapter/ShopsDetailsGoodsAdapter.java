/*
 * Feeds a RecyclerView with a store's goods rows and, when more items remain beyond the loaded
 * pages, one extra footer row after them. The footer test is recomputed from mBDCLBeans in
 * getItemCount, getItemViewType and onBindViewHolder: the total sum must exceed page number times
 * page size and be at least 10. Because all three use the same formula, the counted slot, its view
 * type and its click wiring agree while the page data is unchanged. Taps on goods rows go to
 * OnItemClickListener with the bound position, and taps on the footer go to OnClickListener.
 */
package org.fc.yunpay.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.BusinessDistrictCommodityListBeans;
import org.fc.yunpay.user.utils.PicassoImageUrl;

public class ShopsDetailsGoodsAdapter extends RecyclerView.Adapter {
    /**
     * Goods rows shown before the optional footer; when null, getItemCount reports no rows at all,
     * footer included.
     */
    private List<BusinessDistrictCommodityListBeans.ListBean> mList = null;
    private Context mContext;
    /**
     * Callback for taps on goods rows; while null, those taps do nothing.
     */
    private OnItemClickListener onItemClickListener = null;
    /**
     * Callback for taps on the footer's ll_one area; while null, those taps do nothing.
     */
    private OnClickListener onClickListener = null;

    /**
     * mBDCLBeans must be non-null and hold page data, because every count, view-type and
     * footer-binding call reads its page numbers.
     */
    public ShopsDetailsGoodsAdapter(@Nullable List<BusinessDistrictCommodityListBeans.ListBean> mList, BusinessDistrictCommodityListBeans mBDCLBeans, Context mContext) {
        this.mList = mList;
        this.mBDCLBeans = mBDCLBeans;
        this.mContext = mContext;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(ShopsDetailsGoodsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Paging data (page number, page size, total sum) that decides whether a footer row is
     * appended.
     */
    private BusinessDistrictCommodityListBeans mBDCLBeans;
    /**
     * View type of the footer, distinct from the 0 that RecyclerView.Adapter returns by default
     * and that goods rows use.
     */
    public static final int TYPE_FOOTER_VIEW = 1;

    @Override
    public int getItemViewType(int position) {
        BigDecimal mPageno = new BigDecimal(mBDCLBeans.getPage().getPageno());
        BigDecimal mPagesize = new BigDecimal(mBDCLBeans.getPage().getPagesize());
        BigDecimal mSum = new BigDecimal(mBDCLBeans.getPage().getSum());
        // Number of items covered by the pages loaded so far, e.g. page 2 with page size 10 gives
        // 20.
        BigDecimal mPagenoTwo = mPageno.multiply(mPagesize);
        BigDecimal minSumForFooter = new BigDecimal("10");
        // A footer appears only when the total exceeds that figure and is at least 10: with 20
        // loaded, a sum of 25 qualifies but a sum of 20 does not.
        if( mSum.compareTo(mPagenoTwo) > 0 && mSum.compareTo(minSumForFooter) >= 0) {
            // The footer is the slot just past the last goods row, so the check is true exactly
            // when position equals mList.size().
            if ((position + 1) == mList.size() + 1) {
                return TYPE_FOOTER_VIEW;
            }
            return super.getItemViewType(position);
        }
        return super.getItemViewType(position);
    }

    public interface OnClickListener{
        void onItemClick(View view);
    }
    public void setOnClickListener(ShopsDetailsGoodsAdapter.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The footer type gets the item_shop_goods_more layout, and every other type gets a goods
        // row.
        if(viewType == TYPE_FOOTER_VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_goods_more, viewGroup, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_goods, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BigDecimal mPageno;
        BigDecimal mPagesize;
        BigDecimal mSum;
        BigDecimal mPagenoTwo;
        BigDecimal minSumForFooter;
        if (viewHolder != null) {
            if (viewHolder instanceof ViewHolder){
                // Goods rows use position directly as the list index, since the footer only ever
                // sits after them.
                BusinessDistrictCommodityListBeans.ListBean bCBean = mList.get(position);
                if (bCBean != null) {
                    String mUrl = bCBean.getImage();
                    PicassoImageUrl.UrlGetImage(R.drawable.shop_item_icon,R.drawable.shop_item_icon,mUrl,((ViewHolder) viewHolder).icon);
                    // Goods type "4" shows the ivType badge, and every other type hides it, which
                    // also clears a badge left on a recycled row.
                    if(bCBean.getGoodsType().equals("4")){
                        ((ViewHolder) viewHolder).ivType.setVisibility(View.VISIBLE);
                    }else {
                        ((ViewHolder) viewHolder).ivType.setVisibility(View.GONE);
                    }
                    ((ViewHolder) viewHolder).name.setText(bCBean.getName());
                    ((ViewHolder) viewHolder).money.setText("¥ " + bCBean.getPrice());
                    // The reward label is made INVISIBLE, keeping its space in the layout, when
                    // the score is null, empty or numerically zero.
                    if (bCBean.getRewardScore() != null){
                        if(bCBean.getRewardScore().length() != 0){
                            BigDecimal mScoreDouble = new BigDecimal(bCBean.getRewardScore());
                            BigDecimal mScoreInt = new BigDecimal("0");
                            // BigDecimal.compareTo ignores scale, so "0", "0.0" and "0.00" all
                            // count as zero and hide the label.
                            if(mScoreDouble.compareTo(mScoreInt) == 0){
                                ((ViewHolder) viewHolder).btnText.setVisibility(View.INVISIBLE);
                            }else {
                                ((ViewHolder) viewHolder).btnText.setVisibility(View.VISIBLE);
                                ((ViewHolder) viewHolder).btnText.setText(String.format(StringUtils.getString(R.string.shop_item_text_1),bCBean.getRewardScore()));
                            }
                        }else {
                            ((ViewHolder) viewHolder).btnText.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        ((ViewHolder) viewHolder).btnText.setVisibility(View.INVISIBLE);
                    }
                }
                ((ViewHolder) viewHolder).itemView.setOnClickListener(view -> {
                    // The listener field is read at tap time, so a listener set after binding
                    // still receives taps; position is the value captured when the row was bound.
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(view, position);
                });
            }else if(viewHolder instanceof FooterViewHolder){
                mPageno = new BigDecimal(mBDCLBeans.getPage().getPageno());
                mPagesize = new BigDecimal(mBDCLBeans.getPage().getPagesize());
                mSum = new BigDecimal(mBDCLBeans.getPage().getSum());
                mPagenoTwo = mPageno.multiply(mPagesize);
                minSumForFooter = new BigDecimal("10");
                // Same footer test as in getItemCount; the click handler is attached only when it
                // holds.
                if( mSum.compareTo(mPagenoTwo) > 0 && mSum.compareTo(minSumForFooter) >= 0) {
                    ((FooterViewHolder) viewHolder).llOne.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            if (onClickListener != null) {
                                onClickListener.onItemClick(view);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        BigDecimal mPageno = new BigDecimal(mBDCLBeans.getPage().getPageno());
        BigDecimal mPagesize = new BigDecimal(mBDCLBeans.getPage().getPagesize());
        BigDecimal mSum = new BigDecimal(mBDCLBeans.getPage().getSum());
        BigDecimal mPagenoTwo = mPageno.multiply(mPagesize);
        BigDecimal minSumForFooter = new BigDecimal("10");
        // Adds one slot for the footer, e.g. 10 goods with more items pending gives a count of 11.
        if( mSum.compareTo(mPagenoTwo) > 0 && mSum.compareTo(minSumForFooter) >= 0) {
            return mList != null ? mList.size() + 1 : 0;
        }
        return mList != null ? mList.size(): 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView name;
        TextView money;
        ImageView ivType;
        Button btnText;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_goods);
            name = itemView.findViewById(R.id.tv_goods);
            money = itemView.findViewById(R.id.tv_goods_money);
            ivType = itemView.findViewById(R.id.iv_shop_type);
            btnText = itemView.findViewById(R.id.btn_text_1);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llOne;

        FooterViewHolder(View footerView) {
            super(footerView);
            llOne = (LinearLayout) footerView.findViewById(R.id.ll_one);
        }
    }
}
