package org.fc.yunpay.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for a NestedScrollView: it measures to the full height of its rows and leaves all
 * scrolling to the outer view.
 */
public class NestedScrollViewGridView extends GridView {

    public NestedScrollViewGridView(Context context) {
        super(context);
    }

    public NestedScrollViewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
