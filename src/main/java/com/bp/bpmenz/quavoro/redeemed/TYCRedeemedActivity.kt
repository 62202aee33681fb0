/*
 * Takes a title and message through intent extras set by createIntent and shows them in fixed text
 * views; tapping done finishes the activity.
 */
package com.bp.bpmenz.quavoro.redeemed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.base.BaseActivity
import res.R

/**
 * Shows the title and message the server returned for a redeemed promo code; done closes it.
 */
class TYCRedeemedActivity : BaseActivity() {

    companion object {
        /**
         * The keys are private, so createIntent is the only way callers can fill the extras this
         * screen reads.
         */
        private const val _EXTRA_TITLE = "_EXTRA_TITLE"
        private const val _EXTRA_MESSAGE = "_EXTRA_MESSAGE"

        fun createIntent(context: Context, title: String, message: String): Intent {
            return Intent(context, TYCRedeemedActivity::class.java).apply {
                putExtra(_EXTRA_TITLE, title)
                putExtra(_EXTRA_MESSAGE, message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tyc_redeemed)
        // A missing extra reads as null and leaves the text empty. The !! throws only if the
        // layout lacks the view.
        findViewById<TextView>(R.id.tyc_redeemed_title)!!.text = intent.getStringExtra(_EXTRA_TITLE)
        findViewById<TextView>(R.id.tyc_redeemed_message)!!.text = intent.getStringExtra(_EXTRA_MESSAGE)
        findViewById<TextView>(R.id.tyc_redeemed_done)!!.setOnClickListener { finish() }
    }
}
