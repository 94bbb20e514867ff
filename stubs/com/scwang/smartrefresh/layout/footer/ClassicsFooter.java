// Stand-in for the outside library class com.scwang.smartrefresh.layout.footer.ClassicsFooter
// (SmartRefreshLayout 1.x API), written from the app's callers.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Plain load-more footer: a spinner while loading and one line of status text. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    /**
     * The library keeps these texts in public static fields that an app may overwrite, with
     * Chinese defaults; here they are private English constants.
     */
    private static final String REFRESH_FOOTER_PULLUP = "Pull up to load more";
    private static final String REFRESH_FOOTER_RELEASE = "Release to load more";
    private static final String REFRESH_FOOTER_LOADING = "Loading...";
    private static final String REFRESH_FOOTER_FINISH = "Load finished";
    private static final String REFRESH_FOOTER_FAILED = "Load failed";
    private static final String REFRESH_FOOTER_ALLLOADED = "No more data";

    /**
     * This stub has only a spinner and the text; the library's footer also shows an arrow that
     * turns while the content is pulled.
     */
    protected final ProgressBar mProgressView;
    protected final TextView mTitleText;
    protected boolean mLoadmoreFinished = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * density));
        mProgressView = new ProgressBar(context);
        int size = (int) (20 * density);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = (int) (10 * density);
        addView(mProgressView, progressParams);
        mProgressView.setVisibility(GONE);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setText(REFRESH_FOOTER_PULLUP);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Size in dp of the loading spinner. */
    public ClassicsFooter setDrawableSize(float dp) {
        // Only the spinner is resized here; the library's version sizes its arrow as well.
        int size = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        LayoutParams params = (LayoutParams) mProgressView.getLayoutParams();
        params.width = size;
        params.height = size;
        mProgressView.setLayoutParams(params);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        if (mLoadmoreFinished != finished) {
            mLoadmoreFinished = finished;
            mProgressView.setVisibility(GONE);
            mTitleText.setText(finished ? REFRESH_FOOTER_ALLLOADED : REFRESH_FOOTER_PULLUP);
        }
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mLoadmoreFinished) {
            return;
        }
        switch (newState) {
            case None:
            case PullToUpLoad:
                mProgressView.setVisibility(GONE);
                mTitleText.setText(REFRESH_FOOTER_PULLUP);
                break;
            case ReleaseToLoad:
                mTitleText.setText(REFRESH_FOOTER_RELEASE);
                break;
            case Loading:
                mProgressView.setVisibility(VISIBLE);
                mTitleText.setText(REFRESH_FOOTER_LOADING);
                break;
            case LoadFinish:
                mProgressView.setVisibility(GONE);
                mTitleText.setText(REFRESH_FOOTER_FINISH);
                break;
            default:
                break;
        }
    }

    /** Shown when a load ends with success == false. */
    public void onFailed() {
        mProgressView.setVisibility(GONE);
        mTitleText.setText(REFRESH_FOOTER_FAILED);
    }
}
