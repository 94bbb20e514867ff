package org.fc.yunpay.user.ui.activity

import android.view.View
import android.widget.TextView
import com.basiclib.base.BaseActivity
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import org.fc.yunpay.user.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A pocket calculator (+ − × ÷, decimal point, delete, clear, =) with exact decimal arithmetic.
 * Operations run in the order they are keyed, as on a pocket calculator. No extras, no requests.
 */
class CalculatorActivity : BaseActivity() {

    /** Result of the operations keyed so far, or null before the first operator. */
    private var accumulator: BigDecimal? = null
    /** Operator waiting for its second operand: '+', '-', '×' or '÷'. */
    private var pendingOp: Char? = null
    /** The number being typed. */
    private val input = StringBuilder()
    /** True right after "=", so a new digit starts a new calculation. */
    private var justEvaluated = false

    private val digitIds = intArrayOf(R.id.btn_calc_0, R.id.btn_calc_1, R.id.btn_calc_2, R.id.btn_calc_3, R.id.btn_calc_4,
            R.id.btn_calc_5, R.id.btn_calc_6, R.id.btn_calc_7, R.id.btn_calc_8, R.id.btn_calc_9)

    override fun getLayoutId(): Int {
        return R.layout.activity_calculator
    }

    override fun initView() {
        setTitleText(R.string.si_calculator_title)
        setLeftImageOnclick {
            finish()
        }
        for (id in digitIds) {
            findViewById<View>(id)!!.setOnClickListener { onDigit(digitIds.indexOf(id)) }
        }
        findViewById<View>(R.id.btn_calc_dot)!!.setOnClickListener { onDot() }
        findViewById<View>(R.id.btn_calc_add)!!.setOnClickListener { onOperator('+') }
        findViewById<View>(R.id.btn_calc_sub)!!.setOnClickListener { onOperator('-') }
        findViewById<View>(R.id.btn_calc_mul)!!.setOnClickListener { onOperator('×') }
        findViewById<View>(R.id.btn_calc_div)!!.setOnClickListener { onOperator('÷') }
        findViewById<View>(R.id.btn_calc_equal)!!.setOnClickListener { onEqual() }
        findViewById<View>(R.id.btn_calc_clear)!!.setOnClickListener { clearAll() }
        findViewById<View>(R.id.btn_calc_del)!!.setOnClickListener { onDelete() }
        show()
    }

    override fun loadData() {
    }

    // Keys are handled by their own listeners, which need no de-bouncing.
    override fun onNoShakeClick(v: View) {
    }

    private fun onDigit(digit: Int) {
        if (justEvaluated) {
            clearAll()
        }
        if (input.length >= MAX_INPUT) {
            return
        }
        if (input.toString() == "0") {
            input.setLength(0)
        }
        input.append(digit)
        show()
    }

    private fun onDot() {
        if (justEvaluated) {
            clearAll()
        }
        if (input.contains('.') || input.length >= MAX_INPUT) {
            return
        }
        if (input.isEmpty()) {
            input.append('0')
        }
        input.append('.')
        show()
    }

    private fun onOperator(op: Char) {
        justEvaluated = false
        if (input.isNotEmpty()) {
            val value = BigDecimal(input.toString().trimEnd('.'))
            val acc = accumulator
            val current = pendingOp
            accumulator = if (acc == null || current == null) value else apply(acc, current, value) ?: return error()
            input.setLength(0)
        } else if (accumulator == null) {
            accumulator = BigDecimal.ZERO
        }
        // An operator right after another one replaces it.
        pendingOp = op
        show()
    }

    private fun onEqual() {
        val acc = accumulator
        val op = pendingOp
        if (acc == null || op == null || input.isEmpty()) {
            return
        }
        val result = apply(acc, op, BigDecimal(input.toString().trimEnd('.'))) ?: return error()
        accumulator = null
        pendingOp = null
        input.setLength(0)
        input.append(format(result))
        justEvaluated = true
        show()
    }

    private fun onDelete() {
        if (justEvaluated) {
            clearAll()
            return
        }
        if (input.isNotEmpty()) {
            input.setLength(input.length - 1)
            if (input.toString() == "-") {
                input.setLength(0)
            }
        } else if (pendingOp != null) {
            // Taking back the operator brings the first operand back into the entry.
            pendingOp = null
            input.append(format(accumulator ?: BigDecimal.ZERO))
            accumulator = null
        }
        show()
    }

    private fun clearAll() {
        accumulator = null
        pendingOp = null
        input.setLength(0)
        justEvaluated = false
        show()
    }

    /** a op b, or null for a division by zero. Quotients keep ten decimals. */
    private fun apply(a: BigDecimal, op: Char, b: BigDecimal): BigDecimal? {
        return when (op) {
            '+' -> a.add(b)
            '-' -> a.subtract(b)
            '×' -> a.multiply(b)
            else -> if (b.signum() == 0) null else a.divide(b, DIVIDE_SCALE, RoundingMode.HALF_UP)
        }
    }

    private fun error() {
        clearAll()
        findViewById<TextView>(R.id.tv_calc_result)!!.setText(R.string.si_calculator_error)
    }

    /** Plain decimal without trailing zeros: 2.50 gives "2.5", 1E+3 gives "1000". */
    private fun format(value: BigDecimal): String {
        val plain = value.stripTrailingZeros().toPlainString()
        return if (plain == "-0") "0" else plain
    }

    private fun show() {
        val expression = StringBuilder()
        val acc = accumulator
        if (acc != null && pendingOp != null) {
            expression.append(format(acc)).append(' ').append(pendingOp)
        }
        findViewById<TextView>(R.id.tv_calc_expression)!!.text = expression.toString()
        findViewById<TextView>(R.id.tv_calc_result)!!.text = when {
            input.isNotEmpty() -> input.toString()
            acc != null -> format(acc)
            else -> "0"
        }
    }

    companion object {
        /** Longest number that can be keyed, in characters. */
        private const val MAX_INPUT = 16
        private const val DIVIDE_SCALE = 10
    }
}
