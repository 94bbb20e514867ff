/*
 * Shows the publish-comment layout in a plain AppCompatActivity, outside the initView and loadData
 * flow the other screens use.
 */
package org.fc.yunpay.user.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import org.fc.yunpay.user.R

class PublishCommentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_publish_comment)
    }
}
