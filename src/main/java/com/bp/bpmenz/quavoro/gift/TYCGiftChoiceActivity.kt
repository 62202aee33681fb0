/*
 * Shows the gift recipient choice and sends the user on to the anonymous confirmation screen or
 * the friend name screen. The layout is bound to GiftChoiceViewModel, and its events come back
 * through observeState. That observer clears any loader, then starts the matching activity or
 * reports an error. Forward moves slide left and back moves slide right.
 */
package com.bp.bpmenz.quavoro.gift

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.R
import app.base.BaseActivity
import app.core.ErrorHandler
import app.databinding.GiftBinding
import com.bp.bpmenz.quavoro.gift.anon.TYCGiftAnonConfirmationActivity
import com.bp.bpmenz.quavoro.gift.friend.name.TYCGiftFriendNameActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TYCGiftChoiceActivity : BaseActivity() {

    /**
     * Koin resolves the view model lazily and passes the site name extra as a definition
     * parameter.
     */
    private val viewModel by viewModel<GiftChoiceViewModel> { parametersOf(intent.getStringExtra("_EXTRA_SITE_NAME")) }

    private lateinit var binding: GiftBinding

    companion object {
        fun createIntent(ctx: Context) = Intent(ctx, TYCGiftChoiceActivity::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tyc_gift_choice)
        // Data binding needs a lifecycle owner so that LiveData-backed expressions in the layout
        // refresh.
        binding.lifecycleOwner = this
        // Exposes the view model to the layout's gift variable for its binding expressions.
        binding.setGift(viewModel)

        binding.imageButton.setOnClickListener { onBackPressed() }



        observeState()
    }


    private fun observeState() {
        // Observing with this activity as owner delivers events only while it is started and stops
        // when it is destroyed.
        viewModel.events.observe(this, Observer {


            // Runs before the event is handled, so a loader never outlives any event.
            hideLoading()

            // A subject-less when is used: the data class error needs an is check, while the two
            // singleton choices compare by equality.
            when {
                it is GiftChoiceEvent.ShowError -> {
                    ErrorHandler.handleError(this, it.error)
                }

                it == GiftChoiceEvent.AnonymousChoice -> {
                    startActivity(TYCGiftAnonConfirmationActivity.createIntent(this))
                    // The left-sliding pair marks forward navigation, the reverse of the
                    // transition in onBackPressed.
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)

                }

                it == GiftChoiceEvent.FriendChoice -> {
                    startActivity(TYCGiftFriendNameActivity.createIntent(this))
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)

                }
            }

        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Must follow super.onBackPressed so the right-sliding transition applies to the finishing
        // activity.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
    }

}
