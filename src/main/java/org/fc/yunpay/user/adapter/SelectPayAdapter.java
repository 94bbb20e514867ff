/*
 * Shows payment methods as radio rows, with the selection kept in each bean's select flag rather
 * than in the adapter. select(pos) marks one bean, clears the others and redraws every row.
 * onBindViewHolder only mirrors those flags and forwards row clicks to the listener, so the caller
 * decides when to call select.
 */
package org.fc.yunpay.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.SeletePayBean;

public class SelectPayAdapter extends RecyclerView.Adapter<SelectPayAdapter.ViewHolder> {
    private List<SeletePayBean.DataBean> dataListBean;
    private Context mContext;

    public SelectPayAdapter(List<SeletePayBean.DataBean> bottomBeans, Context mContext) {
        this.dataListBean = bottomBeans;
        this.mContext = mContext;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Other flags are cleared only when pos was not already selected, but every row is rebound
     * either way. With flags [true, false, false], select(2) gives [false, false, true].
     */
    public void select(int pos) {
        if (!dataListBean.get(pos).isSelect()) {
            dataListBean.get(pos).setSelect(true);
            for (int i = 0; i < dataListBean.size(); i++) {
                if (i != pos) {
                    dataListBean.get(i).setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.select_pay_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SeletePayBean.DataBean bottomBean = dataListBean.get(position);
        holder.mTv.setText(bottomBean.getDes());

        // Each of the six listed codes picks a drawable; for any other code the image is not set
        // here.
        if(bottomBean.getCode().equals("1")){
            holder.mIv.setImageResource(R.drawable.ic_pay_tapay);
        }else if(bottomBean.getCode().equals("100")){
            holder.mIv.setImageResource(R.drawable.bank);
        }else if(bottomBean.getCode().equals("101")){
            holder.mIv.setImageResource(R.drawable.atm_icon);
        }else if(bottomBean.getCode().equals("300")){
            holder.mIv.setImageResource(R.drawable.icon_select_ali);
        }else if(bottomBean.getCode().equals("301")){
            holder.mIv.setImageResource(R.drawable.icon_select_pay);
        }else if(bottomBean.getCode().equals("303")){
            holder.mIv.setImageResource(R.drawable.icon_pay_atm_two);
        }

        // The checked state comes straight from the bean, so a recycled row shows the right radio
        // state.
        holder.mRb.setChecked(bottomBean.isSelect());
        // Passes the bound position to the listener; the radio state changes only when the caller
        // then calls select.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // dataListBean is read without a null check, so the constructor must receive a list.
        return dataListBean.size();
    }

     class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView  mTv;
        RadioButton mRb;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.select_icon_iv);
            mRb = itemView.findViewById(R.id.rb_tapay);
            mTv = itemView.findViewById(R.id.select_tv_name);
        }
    }
}
