// Stand-in for the outside library class com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
// (SwipeRecyclerView), written from the app's callers.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;

/** One button of a swipe menu: text, colours and size in pixels (MATCH_PARENT height = row height). */
public class SwipeMenuItem {

    private String mText;
    private int mTextColor = Color.WHITE;
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mWidth;
    private int mHeight = -1;

    public SwipeMenuItem(Context context) {
        mWidth = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public SwipeMenuItem setText(String text) {
        mText = text;
        return this;
    }

    public String getText() {
        return mText;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    public int getWidth() {
        return mWidth;
    }

    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }
}
