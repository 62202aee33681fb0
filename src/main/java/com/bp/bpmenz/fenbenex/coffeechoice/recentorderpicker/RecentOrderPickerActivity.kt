/*
 * Shows recent orders in a horizontal list and returns the pick to the caller. A picked order
 * comes back under an intent extra with result code 11, and the no-order button returns code 10.
 * Every exit goes through the overridden finish, which slides the header out before really
 * closing. Callers must launch it through createIntent, which supplies the list onCreate requires.
 */
package com.bp.bpmenz.fenbenex.coffeechoice.recentorderpicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.databinding.RecyclerLayoutBinding
import res.AppResourceIds
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo
import menu.recentorders.RecentOrdersAdapter

class RecentOrderPickerActivity : BaseActivity() {
    /**
     * Set in onCreate; the animation and listeners rely on it.
     */
    lateinit var binding: RecyclerLayoutBinding

    private fun returnWithoutOrder() {
        // result code: closed without picking an order
        setResult(10)
        // finish animates first, so the result is already set when the activity actually closes.
        finish()
    }

    private fun returnWithRecentOrder(order: RecentPelneRo) {
        // Callers read the picked order back under this key.
        val intent = Intent().apply { putExtra("_RETURNED_RECENT_ORDER_EXTRA", order) }
        // result code: an order was picked
        setResult(11, intent)
        finish()
    }

    private fun animateOutThen(onFinished: () -> Unit) {
        // Slides the header down by the footer's height over the short system animation time, then
        // runs onFinished.
        binding.headerLayout.animate().translationY(binding.footerLayout.height.toFloat())
                .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .setInterpolator(AccelerateDecelerateInterpolator()).withEndAction(onFinished).start()
    }

    override fun finish() {
        // Back, a footer tap, picking and skipping all pass through here, so the slide-out always
        // plays; back and footer set no result, so the caller gets the default canceled code
        // rather than 10.
        animateOutThen {
            super.finish()
            // Called after super.finish so the given animations apply to this closing.
            overridePendingTransition(AppResourceIds.enterAnimation, AppResourceIds.exitAnimation)
        }
    }

    override fun onBackPressed() {
        finish()
    }

    companion object {
        fun createIntent(context: Context, recentOrders: List<RecentPelneRo>): Intent {

            // The list is copied into an ArrayList because this extra accepts only that type.
            return Intent(context, RecentOrderPickerActivity::class.java).apply { putParcelableArrayListExtra("_RECENT_ORDERS_EXTRA", ArrayList(recentOrders)) }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = RecyclerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starting without this extra throws here.
        val recentOrders = intent.extras?.getParcelableArrayList<RecentPelneRo>("_RECENT_ORDERS_EXTRA")!!

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Tapping an order returns it at once; the last callback does nothing.
        binding.recyclerView.adapter = RecentOrdersAdapter(recentOrders, this::returnWithRecentOrder) { }
        binding.submitButton.setOnClickListener { returnWithoutOrder() }
        binding.footerLayout.setOnClickListener { finish() }
        binding.subtitleView.setOnClickListener(null)
        binding.titleView.setOnClickListener(null)
    }
}
