/*
 * Hosts the rewards-link settings screen and picks its fragment from the stored user's link
 * status. onCreate reads the status once and adds the unlink fragment when linked or
 * EdrRewardsFragment when unlinked before setting the content. The back callback is attached in
 * onResume and cleared in onPause, so the action bar calls back only while the activity is in the
 * foreground. Back just finishes.
 */
package com.bp.bpmenz.ixrimex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.common.views.ActionBarView
import app.databinding.ActionBarFragmentsBinding
import app.ixrimex.EdrUnlinkFragment

class EdrLinkSettingsActivity : BaseActivity(), ActionBarView.BackCallback {
    private lateinit var binding: ActionBarFragmentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActionBarFragmentsBinding.inflate(layoutInflater)

        // If the block below never runs, this stays UNLINKED and the rewards fragment is shown.
        var loadedStatus = EdrLinkStatus.UNLINKED
        AppDependencies.instance.localStore.withUser { user -> loadedStatus = EdrLinkStatus.fromValue(user.edrRewardsStatus) }

        when (loadedStatus) {
            EdrLinkStatus.LINKED -> binding.fragmentsContainer.add(supportFragmentManager, listOf(EdrUnlinkFragment()), 0)
            EdrLinkStatus.UNLINKED -> binding.fragmentsContainer.add(supportFragmentManager, listOf(EdrRewardsFragment()), 0)
            else -> {
            }
        }

        setContentView(binding.root)
    }

    override fun onPause() {
        super.onPause()
        binding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()
        binding.actionBar.backCallback = this
    }

    override fun onBack() {
        finish()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, EdrLinkSettingsActivity::class.java)
    }
}
