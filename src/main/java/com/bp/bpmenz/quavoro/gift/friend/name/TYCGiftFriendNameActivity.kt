/*
 * Binds the name entry screen to GiftFriendNameHandler, then on a Share event replaces its own
 * content with the share layout instead of starting a new screen. The share layout gets a
 * ShareViewModel built with the friend's name, code and link. Its request to share opens the
 * system chooser with plain text, and back on either layout closes the activity.
 */
package com.bp.bpmenz.quavoro.gift.friend.name

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.databinding.GiftFriendNameBinding
import app.databinding.GiftShareBinding
import com.bp.bpmenz.R
import com.bp.bpmenz.quavoro.gift.friend.share.ShareEvent
import com.bp.bpmenz.quavoro.gift.friend.share.ShareViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Giving the coffee to a friend: the friend's name, then the code the server gave for the friend,
 * shared from this screen.
 */
class TYCGiftFriendNameActivity : BaseActivity() {

    private val viewModel: GiftFriendNameHandler by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: GiftFriendNameBinding = DataBindingUtil.setContentView(this, R.layout.activity_tyc_gift_friend_name)
        binding.lifecycleOwner = this
        binding.setHandler(viewModel)
        binding.actionBarView.setBackCallback { finish() }
        viewModel.events.observe(this) {
            when (it) {
                is GiftFriendNameEvent.Share -> showShare(it)
                is GiftFriendNameEvent.ShowError -> handleError(it.error)
            }
        }
    }

    private fun showShare(gift: GiftFriendNameEvent.Share) {
        // setContentView swaps the whole view tree, so the name layout is no longer shown, though
        // its handler stays alive for this activity.
        val share: GiftShareBinding = DataBindingUtil.setContentView(this, R.layout.activity_tyc_gift_friend_share)
        // Koin passes name, code and link in this order to ShareViewModel's constructor.
        val handler = getViewModel<ShareViewModel> { parametersOf(gift.name, gift.code, gift.deeplinkUrl) }
        share.setShareHandler(handler)
        share.actionBar.setBackCallback { finish() }
        handler.events.observe(this) {
            if (it is ShareEvent.OpenSharingDialog) {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, it.text.resolve(this))
                // A null chooser title leaves the system default. The share text is resolved with
                // this activity's resources.
                startActivity(Intent.createChooser(send, null))
            }
        }
    }

    companion object {
        fun createIntent(ctx: Context) = Intent(ctx, TYCGiftFriendNameActivity::class.java)
    }
}
