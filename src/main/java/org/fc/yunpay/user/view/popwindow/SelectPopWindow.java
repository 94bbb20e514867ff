/*
 * Popup with a title, a close icon and a list of strings separated by dividers. Callers chain
 * setTitle, setDatsa and setOnPopSelectItemListener after construction. Tapping a row dismisses
 * the popup and then passes that row's string to the listener, if one is set.
 */
package org.fc.yunpay.user.view.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.custom.RecyclerViewDivider;

public class SelectPopWindow extends BasePopWindow {

    /**
     * Assigned only after the base constructor returns, so it is still null while initData runs.
     */
    Activity at;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy)
    RecyclerView recy;
    private OnPopSelectItemListener onPopSelectItemListener;

    public SelectPopWindow(Activity context) {
        super(context);
        at = context;
    }


    /**
     * tvTitle is bound inside the base constructor, so this works right after construction.
     */
    public SelectPopWindow setTitle(String text) {
        tvTitle.setText(text);
        return this;
    }

    /**
     * Builds a new adapter from the given list; a later call replaces the adapter.
     */
    public SelectPopWindow setDatsa(List<String> list) {
        PopSelectAdapter adapter = new PopSelectAdapter(list);
        recy.setAdapter(adapter);
        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        recy.addItemDecoration(new RecyclerViewDivider(at, LinearLayoutManager.VERTICAL, 1, Color.parseColor("#E9E9E9")));
        // Dismisses before notifying, so the listener runs after the popup has closed. The string
        // is taken by position from the list passed in.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            dismiss();
            if (onPopSelectItemListener != null) {
                onPopSelectItemListener.onItemClick(list.get(position));
            }
        });
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_select_layout;
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.image_close)
    public void onViewClicked() {
        dismiss();
    }


    public SelectPopWindow setOnPopSelectItemListener(OnPopSelectItemListener onPopSelectItemListener) {
        this.onPopSelectItemListener = onPopSelectItemListener;
        return this;
    }
}
