package org.fc.yunpay.user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import org.fc.yunpay.user.R;

/**
 * "Send code" button that counts down after a code was sent: it is disabled and shows the seconds
 * left, then shows its text again and can be tapped again.
 */
public class CountDownTextView extends AppCompatTextView {

    private static final int SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence normalText;
    private String countingSuffix;
    private String finishText;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                finish();
            } else {
                showSeconds();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts a 60 s countdown after a code was sent. While it runs the view is disabled and shows
     * the seconds left followed by countingSuffix ("s" when empty), e.g. "59s". At the end it
     * shows finishText, or the text it had before the countdown when finishText is empty, and is
     * enabled again. A countdown that is already running starts over.
     */
    public void sendMsg(String countingSuffix, String finishText) {
        handler.removeCallbacks(tick);
        if (secondsLeft <= 0) {
            normalText = getText();
        }
        this.countingSuffix = TextUtils.isEmpty(countingSuffix)
                ? getContext().getString(R.string.h_count_down_suffix) : countingSuffix;
        this.finishText = finishText;
        secondsLeft = SECONDS;
        setEnabled(false);
        showSeconds();
        handler.postDelayed(tick, 1000);
    }

    /**
     * Stops a running countdown; call it when the screen closes.
     */
    public void onDestroy() {
        handler.removeCallbacks(tick);
    }

    private void showSeconds() {
        setText(secondsLeft + countingSuffix);
    }

    private void finish() {
        secondsLeft = 0;
        handler.removeCallbacks(tick);
        setText(TextUtils.isEmpty(finishText) ? normalText : finishText);
        setEnabled(true);
    }
}
