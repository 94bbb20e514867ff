package com.basiclib.utils

import android.text.Editable
import android.view.View
import android.widget.EditText
import com.basiclib.listener.TextWatcherAfter

object LibViewUtils {

    /**
     * True when every given EditText holds text other than blanks; a null EditText counts as
     * empty.
     */
    fun notEmptyContent(vararg et: EditText?): Boolean {
        for (item in et) {
            if (item == null || item.text == null || item.text.toString().trim().isEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * Enables btn only while all the EditTexts have content, and keeps it so as they change.
     */
    fun updateBtnStatus(btn: View, vararg et: EditText) {
        btn.isEnabled = notEmptyContent(*et)
        for (item in et) {
            item.addTextChangedListener(object : TextWatcherAfter() {
                override fun afterTextChanged(s: Editable?) {
                    btn.isEnabled = notEmptyContent(*et)
                }
            })
        }
    }
}
