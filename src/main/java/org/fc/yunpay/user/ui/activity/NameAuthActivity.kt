/*
 * Displays the activity_name_auth layout as a plain AppCompatActivity screen with no other logic
 * of its own.
 */
package org.fc.yunpay.user.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import org.fc.yunpay.user.R

class NameAuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_name_auth)
    }
}
