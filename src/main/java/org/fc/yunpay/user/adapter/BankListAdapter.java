/*
 * Holds a context and the caller's list, which is stored as given and not copied, so the caller
 * must notify the adapter after changing it. onCreateViewHolder inflates h_item_bank_list for each
 * row, and ViewHolder caches its five views once. onBindViewHolder fills the views from a
 * BankListBeans. It first resets the card to a plain red rounded background. If the bean has a
 * background image path, it then loads that image with Glide from OSSUploadFileUtils.file_root
 * plus the path. A tag on the card lets a late load see whether the row now shows another bean.
 * Taps go to an optional listener with the row's position at tap time.
 */
package org.fc.yunpay.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.bank.BankListBeans;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.utils.PicassoImageUrl;

import java.util.List;

/**
 * Bound bank cards, shown like the card on the unbind screen: bank icon, bank name, card type and
 * the number with only its last four digits visible, on the bank's background image.
 */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.ViewHolder> {

    /**
     * Told which card was tapped.
     */
    public interface OnItemClickListener {
        /**
         * The position is the holder's adapter position when the tap happens, never
         * RecyclerView.NO_POSITION.
         */
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    /**
     * This is the caller's own list object. It may be null, in which case getItemCount reports
     * zero rows.
     */
    private final List<BankListBeans> mList;
    /**
     * Optional. While it is null, taps on rows do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public BankListAdapter(Context context, List<BankListBeans> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.h_item_bank_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        BankListBeans bean = mList.get(position);
        holder.name.setText(bean.getBankName());
        // Only a card type equal to "1" gets back_list_text_4. Any other value, including null,
        // gets back_list_text_3.
        holder.type.setText("1".equals(bean.getCardType()) ? R.string.back_list_text_4 : R.string.back_list_text_3);
        String number = bean.getBankCardNumber() == null ? "" : bean.getBankCardNumber();
        // The last four characters are kept, so "6222021234567890" shows as "**** **** **** 7890".
        // A number shorter than four, such as "123", is shown unmasked, and a null number is shown
        // as empty.
        if (number.length() >= 4) {
            holder.number.setText("**** **** **** " + number.substring(number.length() - 4));
        } else {
            holder.number.setText(number);
        }
        // A null icon shows the default mipmap. Any other value, even an empty one, goes to
        // PicassoImageUrl with the default icon passed for both of its image arguments.
        if (bean.getBankIcon() != null) {
            PicassoImageUrl.UrlGetImage(R.mipmap.bank_list_item_bank_icon, R.mipmap.bank_list_item_bank_icon,
                    bean.getBankIcon(), holder.icon);
        } else {
            holder.icon.setImageResource(R.mipmap.bank_list_item_bank_icon);
        }
        // The background is reset before any load, so a recycled holder does not keep the previous
        // card's image while the new one loads or when the bean has none.
        holder.card.setBackground(defaultCardBackground());
        if (!TextUtils.isEmpty(bean.getBankBackImage())) {
            final String backImage = bean.getBankBackImage();
            // The tag records the image this row expects now. The Glide callback applies its
            // bitmap only if the tag still equals that path.
            holder.card.setTag(backImage);
            // The URL is file_root joined directly to the stored path, so the path must be
            // relative to that root.
            Glide.with(mContext)
                    .asBitmap()
                    .load(OSSUploadFileUtils.file_root + backImage)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The holder may show another card by now.
                            if (backImage.equals(holder.card.getTag())) {
                                holder.card.setBackground(new BitmapDrawable(mContext.getResources(), resource));
                            }
                        }
                    });
        } else {
            // With the tag cleared, a load still pending for an earlier bean fails the equals
            // check and leaves the default background in place.
            holder.card.setTag(null);
        }
        // Each bind sets a new listener that replaces the old one, so the listener never points at
        // a stale bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, so moves since binding are
                // reflected. A tap during removal gives NO_POSITION and is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    private GradientDrawable defaultCardBackground() {
        GradientDrawable drawable = new GradientDrawable();
        // An opaque colour, with corners of 8dp converted to pixels. At a density of 3.0 the
        // radius is 24 pixels.
        drawable.setColor(Color.parseColor("#FFD6302D"));
        drawable.setCornerRadius(8 * mContext.getResources().getDisplayMetrics().density);
        return drawable;
    }

    /**
     * Each view is looked up once per inflated row and reused on every rebind. The row layout must
     * contain all five ids, or onBindViewHolder meets a null view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout card;
        final ImageView icon;
        final TextView name;
        final TextView type;
        final TextView number;

        ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.ll_bg);
            icon = itemView.findViewById(R.id.bank_item_icon);
            name = itemView.findViewById(R.id.bank_item_name);
            type = itemView.findViewById(R.id.bank_item_type);
            number = itemView.findViewById(R.id.bank_item_number);
        }
    }
}
