/*
 * Runs a feedback form where the user picks a smiley, a category and whether the feedback relates
 * to a transaction, writes a note and submits it. The activity is a view layer over
 * FeedbackViewModel: its flows are collected while STARTED and turned into animations and
 * selection states, and taps are sent back to the view model. The optional sections are laid out
 * first so their Y positions can be recorded, then hidden. Later they slide in from 300 px below
 * those positions. Smiley taps are ignored while a grow animation runs, and the note can also be
 * edited in NpsNoteActivity, whose result is written back to the field and the view model.
 */
package com.bp.bpmenz.feedback

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.theme.BackgroundImage
import com.bp.bpmenz.app.App
import com.bp.bpmenz.app.InjectionKey
import com.bp.bpmenz.base.dynamicbackground.BaseDynamicBackgroundActivity
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.FeedbackCategory
import com.bp.bpmenz.models.offline.OfflineFactory
import com.bp.bpmenz.models.offline.WhiteViewTheme
import com.bp.bpmenz.nps.NpsNoteActivity
import databinding.ActivityFeedbackBinding
import dialogs.MessageDialog
import dialogs.MessageDialogModel
import extensions.hideView
import extensions.showView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import feedback.Smiley
import res.R

/**
 * Feedback form activity.
 */
class FeedbackActivity : BaseDynamicBackgroundActivity(), ActionBarView.BackCallback {
  private lateinit var binding: ActivityFeedbackBinding
  /**
   * Y of bottomContainer once laid out; 0f means not yet measured (see allPositionsSet) and is
   * also the slide-in target for the bottom section when it is not shown at transaction height.
   */
  private var categoriesBottomPosY = 0f
  /**
   * Y of relatedToTransactionContainer; the target for that container and for bottomContainer when
   * showRelatedSection is called with true.
   */
  private var relatedBottomPosY = 0f
  private var commentsBottomPosY = 0f
  /**
   * Y of the highlight tag container, the end point of animateHighlightTags; onLayoutReady also
   * refreshes it after every layout callback.
   */
  private var mTagsInitialPosY = 0f
  /**
   * Built on the first close-state emission and reused for every later one.
   */
  private var noteDialog: Dialog? = null
  override fun getBackgroundKey(): BackgroundImage = BackgroundImage.STANDARD_BLURRED
  private val viewModel: FeedbackViewModel by viewModel()
  /**
   * Filled by populateCategories so selection and clickability updates can reach each category's
   * view by its FeedbackCategory key.
   */
  private val categoryToViewMapping = HashMap<FeedbackCategory, HighlightTagView>()

  /**
   * Cleared when a smiley grow animation starts and set again when it ends; onSmileySelected drops
   * taps while it is false.
   */
  private var smileyEnabled: Boolean = true

  private fun collectViewState() {
    // repeatOnLifecycle cancels these collectors when the activity drops below STARTED and
    // restarts them when it returns. Each flow has its own child coroutine so one collector never
    // holds up the others.
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { viewModel.smiley.collect(::selectSmiley) }
        launch {
          viewModel.showRelatedSectionIfAny.collect { text ->
            if (text != null) {
              showRelatedText(text.first, text.second)
            }
          }
        }
        launch { viewModel.categories.collect { it?.let(::populateCategories) } }
        launch { viewModel.closeState.collect(::showNoteDialogInternal) }
        launch { viewModel.selectedCategory.collect(::highlightSelectedCategory) }
        launch { viewModel.awaitScrollEvents.collect { scrollToBottom() } }
        launch { viewModel.awaitShowRelated.collect(::showRelatedSection) }
        launch { viewModel.showComments.collect { showCommentsSection() } }
        launch { viewModel.showHighlightTags.collect { animateHighlightTags() } }
        launch { viewModel.relatedSelection.collect(::updateRelatedButtons) }
        launch { viewModel.disableSelection.collect(::setTagsClickableState) }
      }
    }
  }

  private fun observeEffects() {
    // Only Closed has an effect, and it finishes the activity; other events are ignored.
    viewModel.events.observe(this) { event ->
      when (event) {
        FeedbackEffect.Closed -> finish()
        else -> {}
      }
    }
  }

  override fun onBackPressed() {
    // The view model is told first, so it handles the back press before the activity finishes.
    viewModel.onBackPressed()
    super.onBackPressed()
  }

  override fun onBack() {
    // Called by the action bar's back button, registered in onResume; it follows the same path as
    // the system back press.
    viewModel.onBackPressed()
    super.onBackPressed()
  }

  private fun showCommentsSection() {
    slideInSection(binding.commentsContainer, commentsBottomPosY)
  }

  private fun animateHighlightTags() {
    binding.highlightTagContainer.showView()
    // Rises from 300 px below the recorded position while fading in from 0 to 1, both at the
    // default duration; for example, a recorded Y of 900 animates y from 1200 to 900.
    val moveAnim = ValueAnimator.ofFloat(mTagsInitialPosY + 300, mTagsInitialPosY)
    val fade = ValueAnimator.ofFloat(0f, 1f)
    moveAnim.addUpdateListener { binding.highlightTagContainer.y = it.animatedValue as Float }
    fade.addUpdateListener { binding.highlightTagContainer.alpha = it.animatedValue as Float }
    moveAnim.start()
    fade.start()
  }

  /** Slides the section up from below its original position while fading it in. */
  private fun slideInSection(view: View, originalPosY: Float) {
    view.showView()
    val moveAnim = ValueAnimator.ofFloat(originalPosY + 300, originalPosY)
    // Starts from the current alpha, so a section that is already partly visible fades on without
    // jumping.
    val fade = ValueAnimator.ofFloat(view.alpha, 1f)
    moveAnim.addUpdateListener { view.y = it.animatedValue as Float }
    fade.addUpdateListener { view.alpha = it.animatedValue as Float }
    fade.addListener(
        object : Animator.AnimatorListener {
          override fun onAnimationStart(animation: Animator) {}

          override fun onAnimationEnd(animation: Animator) {
            // Snaps to the exact target when the fade ends, then scrolls so the newly shown
            // section comes into view.
            view.y = originalPosY
            scrollToBottom()
          }

          override fun onAnimationCancel(animation: Animator) {}

          override fun onAnimationRepeat(animation: Animator) {}
        })
    moveAnim.start()
    fade.start()
  }

  override fun applyBackground(bitmap: Bitmap) {
    binding.feedbackEmoji.setImageBitmap(bitmap)
  }

  fun scrollToBottom() {
    // smoothScrollTo clamps the target to the scrollable range, so using the content's bottom
    // coordinate reaches the end of the content.
    binding.feedbackScrollView.smoothScrollTo(0, binding.feedbackScrollView.getChildAt(0)?.bottom ?: 0)
  }

  /** Pins the smileys container to its current height so the weight animations don't resize it. */
  fun fixSmileysContainerHeight() {
    // The new params keep the current height with full width. The margins are copied across
    // because fresh params would otherwise reset them to zero.
    val height = binding.smileysContainer.height
    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    val current = binding.smileysContainer.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(current.leftMargin, current.topMargin, current.rightMargin, current.bottomMargin)
    binding.smileysContainer.layoutParams = params
  }

  private fun populateCategories(categories: List<FeedbackCategory>) {
    // Removes earlier rows so each new emission rebuilds the grid.
    binding.ratingPanel.removeAllViews()
    // Categories are placed two per row; for five categories the rows are [1,2], [3,4], [5], and
    // the last row holds a single tag.
    categories.chunked(2).forEach { group ->
      val row = createTagGroup()
      val parent = group[0]
      val alternate = if (group.size > 1) group[1] else null
      val parentViewView = createCategoryTag(parent)
      val altViewView = alternate?.let { createCategoryTag(it) }
      categoryToViewMapping[parent] = parentViewView
      row.addView(parentViewView)
      if (alternate != null && altViewView != null) {
        categoryToViewMapping[alternate] = altViewView
        row.addView(altViewView)
      }
      binding.ratingPanel.addView(row)
    }
    (binding.bottomContainer).onLayoutReady { y ->
      categoriesBottomPosY = y
      if (allPositionsSet()) {
        hideAllSections()
      }
    }
    binding.highlightTagContainer.onLayoutReady { y ->
      mTagsInitialPosY = y
      if (allPositionsSet()) {
        hideAllSections()
      }
    }
    (binding.commentsContainer).onLayoutReady { y ->
      commentsBottomPosY = y
      if (allPositionsSet()) {
        hideAllSections()
      }
    }
    (binding.relatedToTransactionContainer).onLayoutReady { y ->
      relatedBottomPosY = y
      if (allPositionsSet()) {
        hideAllSections()
      }
    }
  }

  /**
   * 0f serves as the "unmeasured" marker, so this stays false while any of the four positions is
   * exactly 0.
   */
  private fun allPositionsSet(): Boolean =
      categoriesBottomPosY != 0f &&
          relatedBottomPosY != 0f &&
          commentsBottomPosY != 0f &&
          mTagsInitialPosY != 0f

  /** Reports the view's Y position once it has been laid out, then hides the sections. */
  private fun View.onLayoutReady(callback: (Float) -> Unit) {
    // After the callback runs, mTagsInitialPosY is re-read from the tag container's current Y.
    // Once categoriesBottomPosY is known, the bottom, related and tag containers are hidden, but
    // the comments container is not.
    viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            binding.highlightTagContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback(this@onLayoutReady.y)
            mTagsInitialPosY = binding.highlightTagContainer.y
            if (categoriesBottomPosY != 0F) {
              binding.bottomContainer.hideView()
              binding.relatedToTransactionContainer.hideView()
              binding.highlightTagContainer.hideView()
            }
          }
        })
  }

  private fun createTagGroup(): LinearLayout {
    val row = LinearLayout(this)
    row.gravity = Gravity.CENTER_HORIZONTAL
    return row
  }

  private fun createCategoryTag(parentCfg: FeedbackCategory): HighlightTagView {
    val view = HighlightTagView(this)
    // The tag sends only its own category to the view model; the selected look comes back through
    // the selectedCategory flow.
    view.setOnTagClickedListener { viewModel.selectCategory(parentCfg) }

    view.setText(parentCfg.name)
    // The same tag_padding dimension, truncated to whole pixels, is applied to all four sides.
    val padding = view.resources.getDimension(R.dimen.tag_padding).toInt()
    view.setPadding(
        padding,
        view.resources.getDimension(R.dimen.tag_padding).toInt(),
        padding,
        view.resources.getDimension(R.dimen.tag_padding).toInt())
    return view
  }

  private fun hideAllSections() {
    binding.bottomContainer.hideView()
    binding.relatedToTransactionContainer.hideView()
    binding.commentsContainer.hideView()
    binding.highlightTagContainer.hideView()
  }

  private fun setupOfflineTheme() {
    // Themes the offline banner with WhiteViewTheme. Its visibility follows isOffline, collected
    // in lifecycleScope until the activity is destroyed rather than only while started.
    val theme = OfflineFactory.getFactory(WhiteViewTheme::class)
    binding.textualContent.setOfflineData(theme.createTheme().viewData)
    lifecycleScope.launch {
      launch { viewModel.isOffline.collect { binding.textualContent.root.apply { if (it) showView() else hideView() } } }
    }
  }

  private fun highlightSelectedCategory(category: FeedbackCategory?) {
    // At most the tag whose category equals the given one is selected; null clears every tag.
    categoryToViewMapping.forEach { (parentCfg, parentViewView) ->
      val isSelected = parentCfg == category
      parentViewView.isSelected = isSelected
    }
  }

  private fun updateRelatedButtons(related: Boolean?) {
    // null selects neither button, true selects only the positive one and false only the negative
    // one.
    binding.positiveTag.isSelected = related == true
    binding.negativeTag.isSelected = related == false
  }

  private fun setTagsClickableState(clickable: Boolean) {
    categoryToViewMapping.values.forEach { it.setTagClickable(clickable) }
  }

  private fun showNoteDialogInternal(model: MessageDialogModel) {
    // The dialog is built from the first model only; later models just show that same dialog
    // again.
    if (noteDialog == null) {
      noteDialog = MessageDialog(this, model)
    }
    noteDialog!!.show()
  }

  /**
   * bottomContainer settles under the related-to-transaction section when it is shown at
   * transaction height, otherwise under the categories.
   */
  private fun showRelatedSection(showAtTransactionHeight: Boolean) =
      slideInSection(
          binding.bottomContainer,
          if (showAtTransactionHeight) relatedBottomPosY else categoriesBottomPosY)

  private fun onSmileySelected(smiley: Smiley) {
    if (!smileyEnabled) {
      return
    }
    viewModel.onSmileySelected(smiley)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection happens before setContentView, so injected members are ready before the bindings
    // are created.
    App.getInstance().appGraph.inject(this, InjectionKey)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)

    binding.feedbackActionBar.setTitle(R.string.act_feedback)
    binding.smileyOneContainer.setOnClickListener { onSmileySelected(Smiley.One) }
    binding.smileyTwoContainer.setOnClickListener { onSmileySelected(Smiley.Two) }
    binding.smileyThreeContainer.setOnClickListener { onSmileySelected(Smiley.Three) }
    binding.moreFeedback.setOnClickListener { openNoteEditor() }

    // The 800-character limit matches the counter text and the maximum passed to the note editor.
    binding.moreFeedback.filters = arrayOf(InputFilter.LengthFilter(800))
    binding.moreFeedback.addTextChangedListener(
        object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Reads the field's own text length rather than the s argument.
            updateCharCounter(binding.moreFeedback.text.length)
          }

          override fun afterTextChanged(s: Editable?) {}
        },
    )
    binding.positiveTag.setOnClickListener { viewModel.setRelated(true) }
    binding.negativeTag.setOnClickListener { viewModel.setRelated(false) }
    binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
      viewModel.updateState { copy(isContactPermitted = isChecked) }
    }
    binding.submitBtn.setOnClickListener { viewModel.onSendClicked() }

    // The offline banner is set up first, then the state flows are collected, then effects are
    // observed.
    setupOfflineTheme()
    collectViewState()
    observeEffects()
  }

  override fun onPause() {
    // Callbacks are cleared in onPause and set again in onResume, so the action bar can call
    // onBack only while the activity is resumed.
    binding.feedbackActionBar.clearCallbacks()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    binding.feedbackActionBar.setBackCallback(this)
  }

  private fun openNoteEditor() {
    val intent = Intent(this, NpsNoteActivity::class.java)
    // The editor receives the hint, the current text and the 800-character limit as extras.
    intent.putExtra("_EXTRA_PLACEHOLDER_TEXT", binding.moreFeedback.hint)
    intent.putExtra("_EXTRA_NOTE", binding.moreFeedback.text.toString())
    intent.putExtra("_EXTRA_MAX_CHARS", 800)
    resultLauncher.launch(intent) {
      // Only an OK result that carries data is applied. The field is replaced and the cursor moved
      // to the end only when the note extra is non-null, but the view model's note is updated with
      // that extra even when it is null.
      if (it.resultCode == Activity.RESULT_OK) {
        val newText = it.data
        if (newText != null) {
          if (newText.getStringExtra("_EXTRA_NOTE") != null) {
            binding.moreFeedback.setText(newText.getStringExtra("_EXTRA_NOTE"))
            binding.moreFeedback.setSelection(binding.moreFeedback.text.length)
          }
          viewModel.updateState { copy(note = newText.getStringExtra("_EXTRA_NOTE")) }
        }
      }
    }
  }

  private fun updateCharCounter(count: Int) {
    // Formats as count over limit, for example 42 characters gives "42/800".
    binding.charCounter.text = String.format("%d/%d", count, 800)
  }

  private fun showRelatedText(siteName: String, transactionTimestamp: String) {
    slideInSection(binding.relatedToTransactionContainer, relatedBottomPosY)
    // The label resource is filled with site name and timestamp and then parsed as HTML, so markup
    // in the resource renders as styling. API 24 and later use the overload with
    // FROM_HTML_MODE_LEGACY, and older versions use the single-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      binding.labelText.text =
          Html.fromHtml(
              String.format(
                  resources.getString(R.string.related_to_transaction_label),
                  siteName,
                  transactionTimestamp),
              Html.FROM_HTML_MODE_LEGACY,
          )
    } else {
      binding.labelText.text =
          Html.fromHtml(
              String.format(
                  resources.getString(R.string.related_to_transaction_label),
                  siteName,
                  transactionTimestamp))
    }
  }

  private fun selectSmiley(smiley: Smiley) {
    // The chosen smiley grows and cross-fades to its active image, while the other two shrink back
    // to weight 1 and fade to inactive. Any other value changes nothing.
    when (smiley) {
      Smiley.One -> {
        selectSmileyOne()
        deselectSmileyTwo()
        deselectSmileyThree()
      }
      Smiley.Two -> {
        selectSmileyTwo()
        deselectSmileyOne()
        deselectSmileyThree()
      }
      Smiley.Three -> {
        selectSmileyThree()
        deselectSmileyOne()
        deselectSmileyTwo()
      }
      else -> {}
    }
  }

  private fun selectSmileyOne() {
    animateWeightUp(binding.smileyOneContainer)
    fadeToActive(binding.ivSmileyOneActive, binding.ivSmileyOneInactive)
  }

  private fun selectSmileyTwo() {
    animateWeightUp(binding.smileyTwoContainer)
    fadeToActive(binding.ivSmileyTwoActive, binding.ivSmileyTwoInactive)
  }

  private fun selectSmileyThree() {
    animateWeightUp(binding.smileyThreeContainer)
    fadeToActive(binding.ivSmileyThreeActive, binding.ivSmileyThreeInactive)
  }

  private fun deselectSmileyOne() {
    animateWeightDown(binding.smileyOneContainer)
    fadeToInactive(binding.ivSmileyOneActive, binding.ivSmileyOneInactive)
  }

  private fun deselectSmileyTwo() {
    animateWeightDown(binding.smileyTwoContainer)
    fadeToInactive(binding.ivSmileyTwoActive, binding.ivSmileyTwoInactive)
  }

  private fun deselectSmileyThree() {
    animateWeightDown(binding.smileyThreeContainer)
    fadeToInactive(binding.ivSmileyThreeActive, binding.ivSmileyThreeInactive)
  }

  private fun animateWeightDown(view: View) {
    // Shrinks from the current weight to 1 at the default duration. It has no listener, so it
    // never touches smileyEnabled.
    val animator = ValueAnimator.ofFloat((view.layoutParams as LinearLayout.LayoutParams).weight, 1f)
    animator.addUpdateListener { animation ->
      view.layoutParams =
          LinearLayout.LayoutParams(
              0, ViewGroup.LayoutParams.MATCH_PARENT, animation.animatedValue as Float)
    }
    animator.start()
  }

  /** Grows the smiley; selection is blocked while the animation runs. */
  private fun animateWeightUp(view: View) {
    // Grows to weight 1.1 over 200 ms; with the other two at 1, the selected smiley takes 1.1/3.1,
    // about 35% of the row width.
    val animator = ValueAnimator.ofFloat((view.layoutParams as LinearLayout.LayoutParams).weight, 1.1f)
    animator.addUpdateListener { animation ->
      view.layoutParams =
          LinearLayout.LayoutParams(
              0, ViewGroup.LayoutParams.MATCH_PARENT, animation.animatedValue as Float)
    }
    animator.addListener(
        object : Animator.AnimatorListener {
          override fun onAnimationCancel(animation: Animator) {}

          override fun onAnimationEnd(animation: Animator) {
            // Taps are re-enabled and the container's height is pinned once the grow finishes.
            smileyEnabled = true
            fixSmileysContainerHeight()
          }

          override fun onAnimationRepeat(animation: Animator) {}

          override fun onAnimationStart(animation: Animator) {
            smileyEnabled = false
          }
        })
    animator.duration = 200L
    animator.start()
  }

  private fun fadeToInactive(activeView: View, inactiveView: View) {
    // Both fades run for 200 ms from the current alphas, so the inactive image fades in while the
    // active image fades out even if an earlier fade was interrupted.
    val inactiveFade = ValueAnimator.ofFloat(inactiveView.alpha, 1f)
    val activeFade = ValueAnimator.ofFloat(activeView.alpha, 0f)
    inactiveFade.addUpdateListener { inactiveView.alpha = it.animatedValue as Float }
    activeFade.addUpdateListener { activeView.alpha = it.animatedValue as Float }
    inactiveFade.duration = 200L
    activeFade.duration = 200L
    inactiveFade.start()
    activeFade.start()
  }

  private fun fadeToActive(activeView: View, inactiveView: View) {
    // This is the mirror of fadeToInactive: the active image goes to 1 and the inactive one to 0
    // over 200 ms.
    val inactiveFade = ValueAnimator.ofFloat(inactiveView.alpha, 0f)
    val activeFade = ValueAnimator.ofFloat(activeView.alpha, 1f)
    inactiveFade.addUpdateListener { inactiveView.alpha = it.animatedValue as Float }
    activeFade.addUpdateListener { activeView.alpha = it.animatedValue as Float }
    inactiveFade.duration = 200L
    activeFade.duration = 200L
    inactiveFade.start()
    activeFade.start()
  }

  companion object {
    /**
     * Get launch intent
     *
     * @param context The context of its invocation
     * @return the `Intent` that starts this activity
     */
    fun createIntent(context: Context): Intent {
      // A plain explicit intent with no extras.
      return Intent(context, FeedbackActivity::class.java)
    }
  }
}
