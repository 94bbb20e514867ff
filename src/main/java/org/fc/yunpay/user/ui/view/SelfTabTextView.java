/*
 * Acts as one tab title in a magic indicator navigator. While a swipe runs, the navigator calls
 * onEnter and onLeave with a 0 to 1 fraction; once a page settles, it calls onSelected or
 * onDeselected. Both colours should be set before the title shows. setMNormalColor paints the text
 * at once, but the selected colour only shows after a callback.
 */
package org.fc.yunpay.user.ui.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title for the magic indicator: its colour moves from mNormalColor to mSelectedColor while
 * the pager slides towards its page, and the selected title is bold.
 */
public class SelfTabTextView extends AppCompatTextView implements IPagerTitleView {

    /**
     * A single ArgbEvaluator keeps no state between calls, so every title shares one.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mSelectedColor;
    private int mNormalColor;

    public SelfTabTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 10 dp to pixels, rounded to the nearest pixel: at density 3 this is 10*3+0.5 =
        // 30.5, cast to 30.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public int getMSelectedColor() {
        return mSelectedColor;
    }

    public void setMSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getMNormalColor() {
        return mNormalColor;
    }

    public void setMNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // A leavePercent of 0 gives the selected colour and 1 gives the normal colour; 0.5 mixes
        // each channel halfway. Boldness only changes in onSelected and onDeselected, never
        // mid-swipe.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
