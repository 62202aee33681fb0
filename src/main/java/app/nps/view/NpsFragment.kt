/*
 * Displays one intro survey page. On each start, the fragment reads the page from its arguments
 * and hands it to NpsPresenter. The presenter then pushes the page text back through the NpsView
 * callbacks: the description goes into titleText, continueText into actionButton and the link text
 * into subtitleText. Tapping subtitleText opens the link, and tapping actionButton passes the
 * survey result to the hosting NpsActivity's presenter.
 */
package app.nps.view

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.ErrorHandlingFragment
import app.databinding.PromoItemBinding
import com.bp.bpmenz.models.IntroNpsPage
import com.bp.bpmenz.models.SurveyResult
import com.bp.bpmenz.nps.NpsActivity
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity
import `in`.uncod.android.bypass.Bypass

class NpsFragment : ErrorHandlingFragment(), NpsView {
    lateinit var binding:PromoItemBinding
    private val presenter = NpsPresenter(this)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned only here, so any view callback that runs before onCreateView
        // fails on the lateinit property.
        binding=PromoItemBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun showHeadline(text: String) {
        val html = SpannableString(text)
        // The span runs from 0 to the full length, so the whole string is underlined.
        html.setSpan(UnderlineSpan(), 0, html.length, 0)
        binding.subtitleText.text = html
    }

    /**
     * The host activity must be an NpsActivity, or this cast throws.
     */
    override fun submitSurvey(surveyResult: SurveyResult) {
        (activity as NpsActivity).presenter.onPageResult(surveyResult)
    }

    override fun showSubtitle(text: String) {
        binding.actionButton.text = text
    }
    override fun showDescription(description: String) {

        val markedDown = Bypass(requireContext()).markdownToSpannable(description)
        binding.titleText.text=markedDown
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    /**
     * mPage is set only by bindPage in onStart, so reading title before the first start throws.
     */
    override val title: String get() {
        return presenter.mPage.title
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
        // The key must match the one used in newInstance; if arguments are missing, the cast of
        // null throws.
        val page = arguments?.get("_EXTRA_NPS_PAGE") as IntroNpsPage
        presenter.bindPage(page)
        binding.subtitleText.setOnClickListener{presenter.openLink()}
        binding.actionButton.setOnClickListener { presenter.submitResult() }
    }

    override fun openUrl(url: String) {
        startActivity(TermsAndConditionsActivity.newIntent(requireContext(), url))
    }

    companion object {
        fun newInstance(context: Context, introPage: IntroNpsPage): Fragment {
            // The fragment is built by class name through its no-argument constructor, with the
            // bundle attached as its arguments.
            return Fragment.instantiate(context, NpsFragment::class.java.name,
                Bundle().apply {
                    putParcelable("_EXTRA_NPS_PAGE", introPage)
                })
        }
    }
}
