package com.basiclib.listener

import android.app.Dialog

/**
 * Button callbacks of a dialog; the dialog passes itself.
 */
interface FRDialogBtnListener {
    fun onConfirm(dialog: Dialog)
    fun onCancel(dialog: Dialog)
}
