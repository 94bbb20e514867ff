/*
 * Sets RecyclerView item insets: every item gets the left spacing and, from the Top field, a
 * bottom spacing, while items at even layout positions get a right inset of 0.
 */
package org.fc.yunpay.user.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @功能 给RecyclerView间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int Top;
    private int left;


    public SpaceItemDecoration(int top,int left) {
        this.Top=top;
        this.left=left;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.left = left;

        outRect.bottom =Top;

        // 由于每行都只有2个，所以第一个都是2的倍数，把右边距设为0

        if (parent.getChildLayoutPosition(view) %2==0) {

                outRect.right = 0;

        }

    }
}
