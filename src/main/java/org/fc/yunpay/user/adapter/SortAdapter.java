/*
 * Backs a ListView of contacts sorted by initial letter. For each row, getView shows a letter
 * header on the first row of each initial, a status line chosen by flag, an avatar and a check
 * mark. Selection is held in each bean's checked state and mirrored into mListTwo, keyed by
 * position. The select-all CheckBox passed to the constructor rewrites both, posts "all" plus the
 * selected count on the default EventBus, and skips rows with flag 2, 4 or 5. Each bind also
 * resets that CheckBox from isSelectAll, so it follows the last select-all action.
 */
package org.fc.yunpay.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.AddressBookBeans;
import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：适配器
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<AddressBookBeans.MobileBookDetailsBean> list = null;
    /**
     * Set by the select-all box's handler and pushed back onto that box every time a row is bound.
     */
    private boolean isSelectAll = false;
    /**
     * Selected contacts keyed by list index. Select-all rebuilds it, and getView keeps it in step
     * with the beans as rows are bound. It is public, so callers can read the selection directly.
     */
    public Map<Integer, AddressBookBeans.MobileBookDetailsBean> mListTwo = new ArrayMap<>();

    private CheckBox cb;

    public SortAdapter(Context mContext, List<AddressBookBeans.MobileBookDetailsBean> list, CheckBox cb) {
        this.mContext = mContext;
        this.list = list;
        this.cb = cb;

        // The handler is installed once here, so this adapter controls the box's click behaviour
        // for as long as it exists.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts from an empty map so the count posted below reflects only this action.
                if(mListTwo.size() > 0){
                    mListTwo.clear();
                }
                if (cb.isChecked()) {
                    for (int i = 0; i < list.size(); i++){
                        // Flags 2, 4 and 5 are skipped both when checking and when unchecking, so
                        // select-all never changes their state or adds them to mListTwo.
                        if (list.get(i).getFlag() == 4 || list.get(i).getFlag() == 5 || list.get(i).getFlag() == 2) {

                        }else {
                            list.get(i).setChecked(true);
                            mListTwo.put(i, list.get(i));
                        }
                    }
                    isSelectAll = true;
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getFlag() == 4 || list.get(i).getFlag() == 5 || list.get(i).getFlag() == 2) {

                        }else {
                            list.get(i).setChecked(false);
                        }
                    }
                    isSelectAll = false;
                    mListTwo.clear();
                }
                // Posts e.g. "all3" when three rows were selected, or "all0" after clearing;
                // notifyDataSetChanged then redraws every visible check mark from the beans.
                EventBus.getDefault().post("all" + mListTwo.size());
                notifyDataSetChanged();
            }
        });
    }

    public int getCount() {
        // list must be non-null here, because the count has no null guard.
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // Position doubles as the row id, so ids follow list order rather than the contact.
        return position;
    }

    @SuppressLint({"StringFormatInvalid", "NewApi"})
    @RequiresApi(api = Build.VERSION_CODES.N)
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        final AddressBookBeans.MobileBookDetailsBean mBean = list.get(position);
        // Builds and tags a holder only for a freshly inflated view; recycled views reuse the
        // holder stored in their tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_user_item_name);
            viewHolder.tvNameTwo = (TextView) view.findViewById(R.id.tv_user_item_name_two);
            viewHolder.tvType = (TextView) view.findViewById(R.id.tv_type);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.checked = (ImageView) view.findViewById(R.id.iv_user_item_check);
            viewHolder.icon = (ImageView) view.findViewById(R.id.iv_user_item_icon);
            viewHolder.llTwo = (LinearLayout) view.findViewById(R.id.ll_two);
            viewHolder.time = (TextView) view.findViewById(R.id.tv_type_time);
            viewHolder.tyTypeTwo = (TextView) view.findViewById(R.id.tv_type_two);
            // Saves the layout's original time colours so that flags 2 and 3 can restore them on a
            // recycled view that last showed flag 4's fixed colour.
            viewHolder.timeColors = viewHolder.time.getTextColors();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置,则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // The header text is the bean's own sortLetters, shown on the first row of its group
            // and hidden on the rest.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mBean.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        // 该数据是否被选中
        if (mBean.isChecked() == true) {//使用map来存储数据，根据position作为该map的key
            viewHolder.checked.setImageResource(R.drawable.round_checked);
            // Binding keeps mListTwo in step with the bean: a checked row is put at its index.
            mListTwo.put(position, list.get(position));
        } else {
            // The two-argument Map.remove drops the entry only while it still maps to this same
            // bean.
            mListTwo.remove(position, list.get(position));
            viewHolder.checked.setImageResource(R.drawable.round_unchecked);
        }

        if (isSelectAll) {
            // The shared box is reset on every bind, so only isSelectAll, set by the select-all
            // handler, decides its state.
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }

        // Flags 1 and 5 show a single status label, while flags 2, 3 and 4 show the llTwo block
        // with a status and the send time. Any other flag changes none of these views, so a
        // recycled row keeps what it showed before.
        if (mBean.getFlag() == 1){
            viewHolder.tvType.setVisibility(View.VISIBLE);
            viewHolder.llTwo.setVisibility(View.GONE);
            viewHolder.tvType.setText(R.string.phone_number_text_8);
        }else if (mBean.getFlag() == 2){
            viewHolder.tvType.setVisibility(View.GONE);
            viewHolder.llTwo.setVisibility(View.VISIBLE);
            viewHolder.tyTypeTwo.setText(R.string.phone_number_text_9);
            viewHolder.tyTypeTwo.setTextColor(mContext.getResources().getColor(R.color.color_A0A5B4));
            viewHolder.time.setText(mBean.getSendTime());
            // Restoring the saved colours undoes the fixed colour that flag 4 gives a recycled
            // view.
            viewHolder.time.setTextColor(viewHolder.timeColors);
        } else if (mBean.getFlag() == 3){
            viewHolder.tvType.setVisibility(View.GONE);
            viewHolder.llTwo.setVisibility(View.VISIBLE);
            viewHolder.tyTypeTwo.setText(R.string.phone_number_text_10);
            viewHolder.tyTypeTwo.setTextColor(mContext.getResources().getColor(R.color.color_333740));
            viewHolder.time.setText(mBean.getSendTime());
            viewHolder.time.setTextColor(viewHolder.timeColors);
        }else if (mBean.getFlag() == 5){
            viewHolder.tvType.setVisibility(View.VISIBLE);
            viewHolder.llTwo.setVisibility(View.GONE);
            viewHolder.tvType.setText(R.string.phone_number_text_7);
        }  else if (mBean.getFlag() == 4){
            viewHolder.tvType.setVisibility(View.GONE);
            viewHolder.llTwo.setVisibility(View.VISIBLE);
            viewHolder.tyTypeTwo.setText(R.string.phone_number_text_10_1);
            viewHolder.tyTypeTwo.setTextColor(mContext.getResources().getColor(R.color.color_333740));
            viewHolder.time.setText(mBean.getSendTime());
            viewHolder.time.setTextColor(mContext.getResources().getColor(R.color.color_333740));
        }

        viewHolder.tvNameTwo.setText(mBean.getMobile());
        // recType 1 uses phone_head_z. Otherwise head values 0 to 7 pick phone_head_1 to
        // phone_head_8, and any other head value sets no image.
        if (mBean.getRecType() == 1){
            viewHolder.icon.setImageResource(R.drawable.phone_head_z);
        }else {
            if (mBean.getHead() == 0){
                viewHolder.icon.setImageResource(R.drawable.phone_head_1);
            }else if (mBean.getHead() == 1){
                viewHolder.icon.setImageResource(R.drawable.phone_head_2);
            }else if (mBean.getHead() == 2){
                viewHolder.icon.setImageResource(R.drawable.phone_head_3);
            }else if (mBean.getHead() == 3){
                viewHolder.icon.setImageResource(R.drawable.phone_head_4);
            }else if (mBean.getHead() == 4){
                viewHolder.icon.setImageResource(R.drawable.phone_head_5);
            }else if (mBean.getHead() == 5){
                viewHolder.icon.setImageResource(R.drawable.phone_head_6);
            }else if (mBean.getHead() == 6){
                viewHolder.icon.setImageResource(R.drawable.phone_head_7);
            }else if (mBean.getHead() == 7){
                viewHolder.icon.setImageResource(R.drawable.phone_head_8);
            }
        }
        viewHolder.tvName.setText(mBean.getName());
        return view;
    }

    /**
     * Holds one row's child views and is stored in the view's tag, so the findViewById lookups run
     * once per inflated view.
     */
    static final class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        TextView tvNameTwo;
        TextView tvType;
        TextView time;
        TextView tyTypeTwo;
        ColorStateList timeColors;
        LinearLayout llTwo;
        ImageView checked;
        ImageView icon;
    }


    /**
     * The section is the numeric char value of the first sort letter as stored, e.g. 'A' gives 65;
     * an empty list yields 0.
     */
    public int getSectionForPosition(int position) {
        if (list.size() > 0) {
            return list.get(position).getSortLetters().charAt(0);
        }
        return 0;
    }

    /**
     * A linear scan that returns the first index whose upper-cased initial equals the section
     * code, or -1 if there is none. getView shows a header only where this equals the row's own
     * position.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
