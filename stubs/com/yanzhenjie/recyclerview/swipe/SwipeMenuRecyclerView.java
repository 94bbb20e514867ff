// Stand-in for the outside library class com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
// (SwipeRecyclerView), written from the app's callers.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * RecyclerView whose rows can be swiped left to uncover a menu of buttons on their right. The
 * SwipeMenuCreator fills the menu of a row when it is swiped; a tap on a button goes to the
 * SwipeMenuItemClickListener with the row's adapter position. One row is open at a time; a tap
 * anywhere else closes it.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuItemClickListener mSwipeMenuItemClickListener;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private View mTouchView;
    private boolean mSwiping;
    private boolean mMenuTap;
    private boolean mSwallow;

    /** The row that is swiped or open, its menu, and its adapter position. */
    private View mMenuView;
    private SwipeMenu mMenu;
    private int mMenuPosition = NO_POSITION;
    private int mMenuWidth;
    private boolean mOpen;

    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view == mMenuView) {
                    closeMenu();
                }
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mSwipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
    }

    /** Closes the open (or half-swiped) row. */
    public void closeMenu() {
        if (mMenuView != null) {
            mMenuView.setTranslationX(0);
        }
        mMenuView = null;
        mMenu = null;
        mMenuPosition = NO_POSITION;
        mMenuWidth = 0;
        mOpen = false;
        invalidate();
    }

    private boolean prepareMenu(View row) {
        if (mSwipeMenuCreator == null) {
            return false;
        }
        int position = getChildAdapterPosition(row);
        if (position == NO_POSITION) {
            return false;
        }
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        mSwipeMenuCreator.onCreateMenu(left, right, position);
        // Only the right menu is used here: buttons a creator adds to the left menu are ignored,
        // unlike the library, which also opens a left menu when a row is swiped to the right.
        if (!right.hasMenuItems()) {
            return false;
        }
        int width = 0;
        for (SwipeMenuItem item : right.getMenuItems()) {
            width += Math.max(0, item.getWidth());
        }
        if (width <= 0) {
            return false;
        }
        if (mMenuView != null && mMenuView != row) {
            mMenuView.setTranslationX(0);
        }
        mMenuView = row;
        mMenu = right;
        mMenuPosition = position;
        mMenuWidth = width;
        mOpen = false;
        return true;
    }

    private void openMenu() {
        if (mMenuView == null) {
            return;
        }
        // The row jumps straight to its open offset, and closeMenu snaps it back, with no
        // animation, unlike the library, which scrolls menus open and shut smoothly.
        mMenuView.setTranslationX(-mMenuWidth);
        mOpen = true;
        invalidate();
    }

    private boolean isOnOpenMenu(float x, float y) {
        if (!mOpen || mMenuView == null) {
            return false;
        }
        return y >= mMenuView.getTop() && y <= mMenuView.getBottom()
                && x >= mMenuView.getRight() + mMenuView.getTranslationX() && x <= mMenuView.getRight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mSwiping = false;
                mMenuTap = false;
                mSwallow = false;
                mTouchView = findChildViewUnder(x, y);
                if (mOpen) {
                    if (isOnOpenMenu(x, y)) {
                        mMenuTap = true;
                    } else {
                        closeMenu();
                        mSwallow = true;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping && mTouchView != null && mSwipeMenuCreator != null) {
                    float dx = x - mDownX;
                    float dy = y - mDownY;
                    if (dx < -mTouchSlop && Math.abs(dx) > Math.abs(dy) && prepareMenu(mTouchView)) {
                        mSwiping = true;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (mMenuTap) {
            if (action == MotionEvent.ACTION_UP) {
                onMenuTap(e.getX());
            }
            if (end) {
                mMenuTap = false;
            }
            return true;
        }
        if (mSwallow) {
            if (end) {
                mSwallow = false;
            }
            return true;
        }
        if (mSwiping && mMenuView != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                float dx = Math.max(-mMenuWidth, Math.min(0, e.getX() - mDownX));
                mMenuView.setTranslationX(dx);
                invalidate();
            } else if (end) {
                mSwiping = false;
                if (-mMenuView.getTranslationX() > mMenuWidth / 2f) {
                    openMenu();
                } else {
                    closeMenu();
                }
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    private void onMenuTap(float x) {
        if (mMenu == null || mMenuView == null) {
            return;
        }
        float left = mMenuView.getRight() + mMenuView.getTranslationX();
        List<SwipeMenuItem> items = mMenu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            float right = left + items.get(i).getWidth();
            if (x >= left && x <= right) {
                if (mSwipeMenuItemClickListener != null) {
                    // The bridge built here carries neither the tapped button's index nor the menu
                    // side, even though the loop finds the button. The library's bridge reports
                    // both, so callers can tell which button was tapped.
                    mSwipeMenuItemClickListener.onItemClick(
                            new SwipeMenuBridge(this), mMenuPosition);
                }
                return;
            }
            left = right;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mMenuView == null || mMenu == null || mMenuView.getTranslationX() >= 0) {
            return;
        }
        float left = mMenuView.getRight() + mMenuView.getTranslationX();
        float top = mMenuView.getTop() + mMenuView.getTranslationY();
        float bottom = mMenuView.getBottom() + mMenuView.getTranslationY();
        for (SwipeMenuItem item : mMenu.getMenuItems()) {
            float itemTop = top;
            float itemBottom = bottom;
            if (item.getHeight() > 0 && item.getHeight() < bottom - top) {
                itemTop = top + (bottom - top - item.getHeight()) / 2f;
                itemBottom = itemTop + item.getHeight();
            }
            mRect.set(left, itemTop, left + item.getWidth(), itemBottom);
            mBackgroundPaint.setColor(item.getBackgroundColor());
            canvas.drawRect(mRect, mBackgroundPaint);
            if (item.getText() != null) {
                mTextPaint.setColor(item.getTextColor());
                mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        16, getResources().getDisplayMetrics()));
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float baseline = mRect.centerY() - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(item.getText(), mRect.centerX(), baseline, mTextPaint);
            }
            left += item.getWidth();
        }
    }
}
