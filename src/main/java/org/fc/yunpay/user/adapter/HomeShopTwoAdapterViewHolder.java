/*
 * Binds one BigListBean to a cell with a name and an icon. initView looks up the two views once,
 * then onBind fills them for each item. The loader is picked from the icon URL: GIF URLs use
 * Glide, other URLs use Picasso, and an empty URL uses the local drawable.
 */
package org.fc.yunpay.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.HomeShopModuleListBeans;
import org.fc.yunpay.user.utils.GlideImageUrl;
import org.fc.yunpay.user.utils.PicassoImageUrl;

public class HomeShopTwoAdapterViewHolder extends Holder<HomeShopModuleListBeans.BigListBean> {
    private ImageView icon;
    private TextView text;

    public HomeShopTwoAdapterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        icon = (ImageView) itemView.findViewById(R.id.iv_icon_two);
        text = (TextView) itemView.findViewById(R.id.tv_name_two);
    }

    @Override
    public void onBind(Context context, List<HomeShopModuleListBeans.BigListBean> entities, HomeShopModuleListBeans.BigListBean item, int position) {
        // A null item returns before anything is set, so the cell keeps whatever text and image it
        // last showed.
        if (item == null) {
            return;
        }
        text.setText(item.getName());
        // With an empty icon URL nothing is loaded, so the view shows the placeholder image.
        if (!TextUtils.isEmpty(item.getIcon())) {
            // The match is a substring test, so a URL such as "a.gif?x=1" also takes the Glide
            // path.
            if (item.getIcon().contains(".gif")) {
                GlideImageUrl.UrlGifImage(context, item.getIcon(), icon);
            } else {
                PicassoImageUrl.UrlGetImage(R.drawable.home_shop_commodity_icon, R.drawable.home_shop_commodity_icon, item.getIcon(), icon, 100, 100);
            }
        } else {
            icon.setImageResource(R.drawable.home_shop_commodity_icon);
        }
    }
}
