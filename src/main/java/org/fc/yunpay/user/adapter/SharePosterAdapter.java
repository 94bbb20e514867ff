/*
 * Shows share posters as cards laid out by item type: "1" shows only the text block, "2" shows
 * text and image, and "3" shows only the image. The HTML content is rendered with its links turned
 * into clickable spans that just log the URL. A copy button puts the displayed text on the
 * clipboard. Images are loaded with Glide from OSSUploadFileUtils.file_root plus the item's path,
 * with both caches skipped. Taps on the image block go to the optional item click listener.
 */
package org.fc.yunpay.user.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.basiclib.utils.SWLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.SharePosterBeans;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.utils.ToastUtilsjava;

public class SharePosterAdapter extends RecyclerView.Adapter<SharePosterAdapter.ViewHolder> {
    private Context mContext;
    private List<SharePosterBeans.ListBean> mList;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SharePosterAdapter(List<SharePosterBeans.ListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_share_poster_rv,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        SharePosterBeans.ListBean listBean = mList.get(i);

        String type = listBean.getType();

        // Skipping the memory and disk caches means each bind fetches the avatar again; the poster
        // logo drawable covers the load and any failure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.item_share_poster_logo)
                .error(R.drawable.item_share_poster_logo)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Loading through the application context ties the Glide request to the application, not
        // to this view's lifecycle.
        Glide.with(MyApplication.mContext)
                .load(OSSUploadFileUtils.file_root+listBean.getHeadImage())
                .apply(options)
                .into(viewHolder.roundedImageView);

        // Any type other than "1", "2" or "3" leaves both blocks as the recycled holder had them.
        if (type.equals("1")) {
            viewHolder.rl_text.setVisibility(View.VISIBLE);
            viewHolder.rl_iv.setVisibility(View.GONE);
        } else if(type.equals("2")) {
            viewHolder.rl_text.setVisibility(View.VISIBLE);
            viewHolder.rl_iv.setVisibility(View.VISIBLE);
        } else if(type.equals("3")) {
            viewHolder.rl_text.setVisibility(View.GONE);
            viewHolder.rl_iv.setVisibility(View.VISIBLE);
        }

        viewHolder.tvTitle.setText(listBean.getTitle());

        // Literal backslash-n sequences become <br /> and the <p> tags are dropped, so content
        // written as <p>a, backslash, n, b</p> renders as "a", a line break, then "b".
        String str = listBean.getContent().replace("\\n", "<br />").replace("<p>","").replace("</p>","");

        viewHolder.type_one_text_tv.setText(getClickableHtml(str));

        //必须要添加LinkMovementMethod()才能引起点击事件
        viewHolder.type_one_text_tv.setMovementMethod(LinkMovementMethod.getInstance());

        // This colour applies to the link spans that getClickableHtml keeps in the text.
        viewHolder.type_one_text_tv.setLinkTextColor(mContext.getResources().getColor(R.color.color_527CF2));

        RequestOptions options2 = new RequestOptions()
                .placeholder(R.drawable.item_icon_bg)
                .error(R.drawable.item_icon_bg)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(MyApplication.mContext)
                .load(OSSUploadFileUtils.file_root+ listBean.getImage())
                .apply(options2)
                .into(viewHolder.iv_share);

        viewHolder.type_one_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the rendered text, so HTML tags are already gone and each link appears
                // only as its visible words.
                String info = viewHolder.type_one_text_tv.getText().toString();
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(info);
                ToastUtilsjava.showSuccessfulBlackToast(mContext.getString(R.string.share_poster_text_9));
            }
        });

        // Only the image block reports clicks, and it passes the position captured at bind time.
        viewHolder.rl_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }



    /**
     * Parses the HTML, then lays a ClickableSpan over the range of each URLSpan found, so the link
     * text responds to taps through LinkMovementMethod.
     */
    private CharSequence getClickableHtml(String data) {
        Spanned spannedHtml = Html.fromHtml(data);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    /**
     * Copies the URL span's start, end and flags, so the new span covers exactly the link text.
     * The URLSpan itself is not removed, and this handler only logs the URL.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                SWLog.i("URL-click:"+urlSpan.getURL());
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * Holds the card's avatar, title, text block with its copy button, and image block, looked up
     * once per inflated row.
     */
    public static class ViewHolder extends  RecyclerView.ViewHolder {
        RoundedImageView roundedImageView;
        TextView tvTitle;
        RelativeLayout rl_text;
        TextView type_one_text_tv;
        TextView type_one_copy;
        LinearLayout rl_iv;
        ImageView iv_share;
        public ViewHolder(View itemView) {
            super(itemView);
            roundedImageView = (RoundedImageView) itemView.findViewById(R.id.user_share_poster_iv);
            tvTitle = itemView.findViewById(R.id.item_title);
            rl_text = (RelativeLayout) itemView.findViewById(R.id.rl_text);
            type_one_text_tv = (TextView) itemView.findViewById(R.id.type_one_text_tv);
            type_one_copy = (TextView) itemView.findViewById(R.id.type_one_copy);
            rl_iv = (LinearLayout) itemView.findViewById(R.id.rl_iv);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
        }
    }

}
