/*
 * Displays one help screen: an image loaded with Glide, markdown text rendered by Bypass, a title,
 * and an optional support button that calls back into HelpActivity. The screen is handed over
 * through newInstance and bound once the view is inflated. It is saved to the instance state under
 * "HELP_SCREEN", then restored and rebound in onActivityCreated after recreation.
 */
package com.bp.bpmenz.help

import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bp.bpmenz.models.HelpScreen
import com.bumptech.glide.Glide
import app.databinding.ScrollFormBinding
import `in`.uncod.android.bypass.Bypass

class HelpFragment : Fragment() {

    private lateinit var binding: ScrollFormBinding
    private var helpScreen: HelpScreen? = null

    private fun bindContent() {
        helpScreen?.let { helpScreen ->
            Glide
                .with(this)
                .load(Uri.parse(helpScreen.imageUrl))
                .into(binding.imageView)

            val bypass = Bypass(requireContext())

            // Doubling every newline makes each line its own markdown paragraph, so single line
            // breaks are not merged away; a null text stays null.
            val text = helpScreen.text?.replace("\n".toRegex(), "\n\n")

            binding.titleText.text = bypass.markdownToSpannable(text)

        } ?: run {
            binding.imageView.visibility = View.GONE
        }
        // The title is cleared when no screen is present.
        binding.messageText.text = helpScreen?.title
        binding.titleText.setLinksClickable(true)
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance())

        // The button is only ever made visible here, never hidden, so without the flag it keeps
        // its inflated visibility.
        if (helpScreen?.isHasSupportButton == true)
            binding.button.visibility = View.VISIBLE
    }

    private fun setupClickListener() {
        binding.button.setOnClickListener {
            (activity as? HelpActivity)?.applyUser()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so binding already exists; on recreation the restored screen
        // replaces the field and the views are rebound, using the same key written in
        // onSaveInstanceState.
        savedInstanceState?.let { saved->
            helpScreen = saved["HELP_SCREEN"] as HelpScreen?

            bindContent()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollFormBinding.inflate(inflater)
        val view = binding.root

        if (helpScreen != null)
            bindContent()
        setupClickListener()

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("HELP_SCREEN", helpScreen)
    }

    companion object {
        fun newInstance(position: Int, helpScreen: HelpScreen?): Fragment = HelpFragment().apply {
            this.helpScreen = helpScreen
        }
    }
}
