/*
 * Hosts one survey page with a rating slider, an opt-in checkbox and a comment field, and passes
 * every user action to an NpsPresenter that holds the answers. The page arrives in the fragment
 * arguments and is handed to the presenter in onCreate, before any view callback can read it. The
 * view is inflated and bound to the page, then listeners are wired in onStart. The presenter calls
 * back through NpsView methods to update widgets, open the note editor or feedback form, show a
 * confirmation dialog, or hand the finished SurveyResult to the host NpsActivity.
 */
package app.nps

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.base.ErrorHandlingFragment
import app.common.resource
import app.databinding.NpsFormBinding
import app.res.DrawableIds
import app.res.StringIds2
import com.bp.bpmenz.models.BadExperienceFeedbackPage
import com.bp.bpmenz.models.FormNpsPage
import com.bp.bpmenz.models.SurveyResult
import com.bp.bpmenz.nps.NpsActivity
import com.bp.bpmenz.nps.NpsNoteActivity
import com.bp.bpmenz.nps.callback.CallbackFormActivity
import dialogs.BasicDialog
import dialogs.DialogModel
import java.util.HashMap

/**-----------------------------------------------------------------------------
 @file:     NpsFragment.kt
 @brief:    NPS fragment class.
 -------------------------------------------------------------------------------*/
class NpsFragment : ErrorHandlingFragment(), NpsView {
    /**
     * Built with this fragment as its view; its mPage stays unset until onCreate runs.
     */
    private val presenter = NpsPresenter(this)
    private val enabledAlpha: Float = 0.5f
    private val disabledAlpha: Float = 1f
    
    companion object {
        /**
         * The page is stored under the same key that onCreate reads back.
         */
        fun newInstance(context: Context, page: FormNpsPage): Fragment {
            val args = Bundle()
            args.putParcelable("_EXTRA_NPS_PAGE", page)
            return instantiate(context, NpsFragment::class.java.name, args)
        }
    }
    
    /**
     * mPage is lateinit, so reading the title before onCreate throws
     * UninitializedPropertyAccessException.
     */
    override val title: String get() {
        return presenter.mPage.title
    }
    
    lateinit var binding: NpsFormBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this argument the cast of null to a non-null type throws, so the fragment must
        // be created through newInstance.
        val page = arguments?.get("_EXTRA_NPS_PAGE") as FormNpsPage
        
        presenter.mPage = page
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = NpsFormBinding.inflate(inflater, container, false)
        binding.form = presenter.mPage
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The slider starts at its midpoint, e.g. max 100 gives progress 50 and an animation
        // progress of 0.5.
        binding.ratingSeekBar.progress = binding.ratingSeekBar.max / 2
        binding.animationView.progress = binding.ratingSeekBar.progress.toFloat() / binding.ratingSeekBar.max
        binding.optInCheckBox.setOnCheckedChangeListener { _, b -> presenter.onCheckboxChanged(b) }
        // The listener fires only on later changes, so the current checkbox state is pushed to the
        // presenter once here.
        presenter.onCheckboxChanged(binding.optInCheckBox.isChecked)
    }
    
    override fun onStart() {
        super.onStart()
        presenter.start()
        // Runs after start() so the score label and the stored slider answer match the starting
        // position before the user moves it.
        presenter.onSliderChanged(binding.ratingSeekBar.progress)
        // Tapping this label submits an empty result, leaving out all collected answers.
        binding.maxLabelText.setOnClickListener { presenter.submitEmpty() }
        binding.submitButton.setOnClickListener {
            // The score is computed from the current progress; a low score may show the
            // confirmation dialog instead of submitting.
            presenter.onSliderChangeFinished(
                sliderValue = binding.ratingSeekBar.progress
            )
        }
        binding.container.setOnClickListener { presenter.onCommentRequested() }
        binding.answerInput.setOnClickListener { presenter.onCommentRequested() }
        binding.ratingSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.animationView.progress = progress.toFloat() / binding.ratingSeekBar.max
                presenter.onSliderChanged(progress)
            }
            
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            
            }
            
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Receives the final position, but the presenter does nothing with it.
                presenter.onSliderTrackingStopped(
                    progress = binding.ratingSeekBar.progress,
                    sliderActualMax = binding.ratingSeekBar.max,
                )
            }
        })
    }
    
    override fun onStop() {
        super.onStop()
        presenter.stop()
    }
    
    /**
     * The note editor is launched through the host BaseActivity's launcher; only an OK result with
     * a non-null "_EXTRA_NOTE" string updates the comment, so a cancel keeps the old note.
     */
    override fun openNoteEditor(placeholder: String, existingNote: String, maxChars: Int) {
        val context = context
        if (context != null) {
            val i = NpsNoteActivity.createIntent(context, existingNote, placeholder, maxChars)
            (activity as BaseActivity).resultLauncher.launch(i) {
                if (it.resultCode == Activity.RESULT_OK) {
                    val data = it.data
                    if (data != null) {
                        val note = data.getStringExtra(
                            "_EXTRA_NOTE")
                        if (note != null) {
                            presenter.onNoteChanged(note)
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Opens the feedback form with the typed comment and the current answers; OK merges the
     * returned answers and submits, while any other result code submits the answers without
     * feedback.
     */
    override fun openFeedbackForm(
        feedbackPage: BadExperienceFeedbackPage,
        resultState: HashMap<String, String>,
    ) {
        val context = context
        if (context != null) {
            val i = CallbackFormActivity.createIntent(
                context = context,
                feedbackPage = feedbackPage,
                user = (activity as NpsActivity).user,
                note = binding.answerInput.text.toString(),
                resultState = resultState
            )
            (activity as BaseActivity).resultLauncher.launch(i) {
                if (it.resultCode == Activity.RESULT_OK) {
                    val data = it.data
                    if (data != null) {
                        val feedbackAnswers = data.getSerializableExtra(
                            "_EXTRA_FEEDBACK_RESULT")
                        // An OK result with no data or no extra leaves the survey unsubmitted.
                        if (feedbackAnswers != null) {
                            presenter.mergeFeedbackResult(feedbackAnswers as HashMap<String, String>)
                        }
                    }
                } else {
                    presenter.submitAnswers()
                }
            }
        }
    }
    
    /**
     * The positive button leads to the feedback form, or a plain submit when the page has none;
     * the negative button submits the current answers directly.
     */
    override fun showConfirmationDialog() {
        val context: Context = requireContext()
        val title = resource(StringIds2.titleRes)
        val message = resource(StringIds2.messageRes)
        val feedback = resource(StringIds2.positiveRes)
        val submit = resource(StringIds2.negativeRes)
        val dialog = BasicDialog(context,
            DialogModel.Basic(
                title = title,
                message = message,
                drawableRes = DrawableIds.npsDialogImage,
                positive = DialogModel.ButtonSpec(
                    text = feedback,
                    onClick = {
                        presenter.onFinishRequested()
                        true
                    }
                ),
                negative = DialogModel.ButtonSpec(
                    text = submit,
                    onClick = {
                        presenter.submitAnswers()
                        true
                    }
                )
            )
        )
        dialog.show()
    }
    
    /**
     * The fragment must be hosted by an NpsActivity, otherwise this cast throws.
     */
    override fun submitResult(surveyResult: SurveyResult) {
        (activity as NpsActivity).presenter.onPageResult(surveyResult)
    }
    
    override fun setSliderEnabled(enabled: Boolean) {
        binding.ratingSeekBar.isEnabled = !enabled
        binding.ratingSeekBar.alpha = if (enabled) enabledAlpha else disabledAlpha
    }
    
    override fun setCommentText(text: String) {
        binding.answerInput.setText(text)
    }
    
    /**
     * The computed score is written into the min label text.
     */
    override fun showSliderValue(text: String) {
        binding.minLabelText.text = text
    }
}
