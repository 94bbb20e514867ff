/*
 * Lays out a horizontal row with the password field on the left and the check box on the right.
 * The field is masked at start, and the box's listener toggles the mask afterwards. Both children
 * are public fields, so callers read the text and style them directly.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout

/**
 * 密码输入框：an EditText for a password plus a check box that shows or hides the text.
 * The android:hint of the layout element is passed on to the EditText.
 */
class PasswordInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val editText: EditText = EditText(context)
    val showCheckBox: CheckBox = CheckBox(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        if (attrs != null) {
            // Only android.R.attr.hint is requested, so its value sits at index 0 of the typed
            // array. A layout without a hint gives null.
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
            editText.hint = a.getText(0)
            a.recycle()
        }
        // The field starts masked to match the unchecked box; nothing here checks the box.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
        // Width 0 with weight 1 gives the field all the width the check box leaves over.
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(showCheckBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        showCheckBox.setOnCheckedChangeListener { _, isChecked ->
            editText.transformationMethod = if (isChecked)
                HideReturnsTransformationMethod.getInstance()
            else
                PasswordTransformationMethod.getInstance()
            // Replacing the transformation method can move the cursor, so it is put back after the
            // last character and typing continues at the end.
            editText.setSelection(editText.text.length)
        }
    }
}
