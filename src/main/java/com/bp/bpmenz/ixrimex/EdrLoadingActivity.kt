/*
 * Shows a loading screen while the view model performs an account link, and reacts to its
 * EdrLinkState events. createIntent stores the link URL as an intent extra, which is read back
 * only on success. On success the activity sets RESULT_OK, finishes and opens the URL in a viewer;
 * dismissal also sets RESULT_OK but opens nothing.
 */
package com.bp.bpmenz.ixrimex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.R
import app.base.BaseActivity
import app.databinding.ActivityEdrLoadingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Intent extra key shared by createIntent and readLinkUrl.
 */
private const val MEMBERPRICING_LINK_URL = "_EDR_LINK_URL"

class EdrLoadingActivity : BaseActivity() {

    private val viewModel: EdrLoadingViewModel by viewModel()
    private lateinit var binding: ActivityEdrLoadingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEdrLoadingBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        setContentView(binding.root)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edr_loading)
        // The lifecycle owner lets layout expressions bound to the view model update while the
        // activity is active.
        binding.lifecycleOwner = this
        binding.vm = viewModel
        observeState()
    }

    private fun readLinkUrl(): String? {
        return intent.getStringExtra(MEMBERPRICING_LINK_URL)
    }

    private fun observeState() {
        viewModel.events.observe(this) {
            when {
                it == EdrLinkState.InProgress -> {
                    binding.subtitle.setText(getString(R.string.link_account_loading_description))
                }

                // Success and Dismissed both return RESULT_OK, so a caller that checks only the
                // result code treats them alike; only Success opens the URL.
                it == EdrLinkState.Success -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                    readLinkUrl()?.let {
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                        startActivity(i)
                    }
                }
                it == EdrLinkState.Dismissed -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    companion object {
        fun createIntent(ctx: Context, linkUrl: String) =
            Intent(ctx, EdrLoadingActivity::class.java).apply {
                putExtra(MEMBERPRICING_LINK_URL, linkUrl)
            }
    }
}
