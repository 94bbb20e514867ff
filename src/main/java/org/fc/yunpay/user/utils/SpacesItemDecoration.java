package org.fc.yunpay.user.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * Adds the same space around every item of a RecyclerView. The sizes (pixels) come from a map with
 * the keys "top_decoration", "bottom_decoration", "left_decoration" and "right_decoration"; a
 * missing key means no space on that side.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TOP_DECORATION = "top_decoration";
    private static final String BOTTOM_DECORATION = "bottom_decoration";
    private static final String LEFT_DECORATION = "left_decoration";
    private static final String RIGHT_DECORATION = "right_decoration";

    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public SpacesItemDecoration(HashMap<String, Integer> spaces) {
        top = value(spaces, TOP_DECORATION);
        bottom = value(spaces, BOTTOM_DECORATION);
        left = value(spaces, LEFT_DECORATION);
        right = value(spaces, RIGHT_DECORATION);
    }

    private static int value(HashMap<String, Integer> spaces, String key) {
        if (spaces == null) {
            return 0;
        }
        Integer v = spaces.get(key);
        return v == null ? 0 : v;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = top;
        outRect.bottom = bottom;
        outRect.left = left;
        outRect.right = right;
    }
}
