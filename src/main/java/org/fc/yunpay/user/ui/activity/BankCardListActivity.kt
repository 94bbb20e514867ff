/*
 * Shows the bank card list layout when created; nothing else is loaded, handled or kept here.
 */
package org.fc.yunpay.user.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import org.fc.yunpay.user.R

class BankCardListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card_list)
    }
}
