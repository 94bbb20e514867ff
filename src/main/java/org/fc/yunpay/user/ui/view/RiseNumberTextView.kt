package org.fc.yunpay.user.ui.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 数字滚动的TextView：从起始值滚动到最终值。
 * The final value is shown at once; the count-up from the start value runs on the next frame and
 * takes [duration] ms, so a duration set right after setNumberString still applies.
 */
@SuppressLint("AppCompatCustomView")
class RiseNumberTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr) {

    /** 滚动时长(ms) */
    var duration: Long = 1000

    private var animator: ValueAnimator? = null

    /**
     * @param start 初始值
     * @param end 最终值; a value that is not a number is shown as it is, without animation.
     */
    fun setNumberString(start: String?, end: String?) {
        animator?.cancel()
        val endText = end ?: ""
        text = endText
        val endNumber = endText.trim().toBigDecimalOrNull() ?: return
        val startNumber = start?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // Keep the number of decimals of the final value while counting.
        val scale = maxOf(endNumber.scale(), 0)
        post {
            val anim = ValueAnimator.ofFloat(0f, 1f)
            anim.duration = duration
            anim.addUpdateListener {
                val fraction = BigDecimal(it.animatedFraction.toDouble())
                val current = startNumber + (endNumber - startNumber) * fraction
                text = current.setScale(scale, RoundingMode.DOWN).toPlainString()
                if (it.animatedFraction >= 1f) text = endText
            }
            animator = anim
            anim.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
