/*
 * Shows one survey page as a form of checkbox rows and hands the submitted answers to the hosting
 * activity. The page reaches the fragment through its arguments in newInstance, and onCreate binds
 * it to the presenter. Each onStart then has the presenter push the prompt, footer, continue text
 * and checkboxes back through the NpsView methods. Every checkbox state is recorded in the
 * presenter, and the submit button turns that map into a SurveyResult. onCreate must run before
 * title or onStart is used, because both read the presenter's lateinit page.
 */
package app.nps2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.base.ErrorHandlingFragment
import app.databinding.ScrollFormBinding
import app.databinding.ScrollFormBindingBase
import com.bp.bpmenz.models.ConfirmationNpsPage
import com.bp.bpmenz.models.NpsCheckbox
import com.bp.bpmenz.models.SurveyResult
import com.bp.bpmenz.nps.NpsActivity
import nps.NpsOptionView

class NpsFragment: ErrorHandlingFragment(), NpsView {

    private val presenter = NpsPresenter(this)
    /**
     * Reading this before onCreate has bound a page throws, since page is lateinit.
     */
    override val title: String get() = presenter.page.title

    companion object {
        private const val NPS_PAGE = "_EXTRA_NPS_PAGE"

        fun newInstance(context: Context, page: ConfirmationNpsPage): Fragment {
            // bundleOf accepts only types a Bundle can hold, so the page must be Parcelable or
            // Serializable for this to succeed.
            val bundle = bundleOf(Pair(NPS_PAGE, page))
            return Fragment.instantiate(
                context,
                NpsFragment::class.java.name,
                bundle
            )
        }
    }

    //region Overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the argument is missing, so the fragment needs the NPS_PAGE argument
        // set by newInstance.
        presenter.bindPage(arguments?.get(NPS_PAGE) as ConfirmationNpsPage)
    }

    lateinit var binding: ScrollFormBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ScrollFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
        // The listener is set again on every start and replaces the previous one, so a click never
        // submits twice.
        binding.submitButton.setOnClickListener {
            presenter.submit()
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }
    //endregion

    //region View
    override fun showCheckboxes(checkboxes: List<NpsCheckbox>) {
        // Does nothing while the fragment has no context, because each row view needs one.
        context?.let {
            // Clears earlier rows so that a second onStart rebuilds the list instead of appending
            // duplicates.
            binding.cancelButton.removeAllViews()
            checkboxes.forEach { checkbox ->
                val title = checkbox.title
                val identifier = checkbox.identifier
                val isChecked = checkbox.checkedByDefault
                val checkboxView = NpsOptionView(it)
                checkboxView.setText(title)
                checkboxView.setChecked(isChecked)
                checkboxView.setOnCheckListener { _, isCheckboxChecked ->
                    presenter.recordCheckbox(identifier, checkboxView, isCheckboxChecked)
                }
                // Records the default state up front so untouched boxes still appear in the
                // result. For example, a box checked by default and never clicked submits "true".
                presenter.recordCheckbox(identifier, checkboxView, isChecked)
                binding.cancelButton.addView(checkboxView)
            }
        }
    }

    /**
     * The cast requires the host activity to be an NpsActivity.
     */
    override fun showResult(surveyResult: SurveyResult) {
        (activity as NpsActivity).presenter.onPageResult(surveyResult)
    }

    override fun setPrompt(prompt: String) {
        binding.headerText.text = prompt
    }

    override fun setSubtitle(subtitle: String) {
        binding.submitButton.text = subtitle
    }

    override fun setFooter(footer: String) {
        binding.form.text = footer
    }
    //endregion
}
