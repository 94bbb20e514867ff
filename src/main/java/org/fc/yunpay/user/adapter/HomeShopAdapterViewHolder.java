/*
 * Binds one shop module entry for the transformers layout. initView finds the icon and title
 * views, and onBind fills them from a ListBean. Icons whose address contains ".gif" go through the
 * Glide GIF loader, and all others go through the Picasso loader with a commodity placeholder.
 */
package org.fc.yunpay.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.HomeShopModuleListBeans;
import org.fc.yunpay.user.utils.GlideImageUrl;
import org.fc.yunpay.user.utils.PicassoImageUrl;

public class HomeShopAdapterViewHolder extends Holder<HomeShopModuleListBeans.ListBean> {
    private ImageView icon;
    private TextView text;//标题

    public HomeShopAdapterViewHolder(View itemView) {
        super(itemView);

    }

    /**
     * Finds the two views that onBind writes to, so it has to run before any bind.
     */
    @Override
    protected void initView(View itemView) {
        icon = (ImageView) itemView.findViewById(R.id.riv);
        text = (TextView) itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void onBind(Context context, List<HomeShopModuleListBeans.ListBean> fullList, HomeShopModuleListBeans.ListBean data, int position) {
        // A null entry returns early and leaves the views showing their previous content.
        if (data == null) {
            return;
        }
        text.setText(data.getName());

        // contains matches anywhere in the string, so "a.gif?v=1" also takes the GIF path. getIcon
        // must be non-null here.
        if (data.getIcon().contains(".gif")) {
            GlideImageUrl.UrlGifImage(context, data.getIcon(), icon);
        } else {
            // The same commodity drawable is used as both the placeholder and the error image.
            PicassoImageUrl.UrlGetImage(R.drawable.home_shop_commodity_icon, R.drawable.home_shop_commodity_icon, data.getIcon(), icon, 100, 100);
        }
    }
}
