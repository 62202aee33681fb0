/*
 * Binds the feedback screen to three feedbackVm streams while the activity is at least started.
 * repeatOnLifecycle runs the block each time STARTED is reached and cancels it below that, so the
 * three coroutines collect side by side and restart together. Actions drive one-off screen
 * changes, form state refreshes single inputs, and categories are shown once.
 */
package com.bp.bpmenz.feedback

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bp.bpmenz.models.FeedbackCategory
import kotlinx.coroutines.launch
import app.common.DateUtils

private suspend fun repeatOnStarted(lifecycleOwner: AppCompatActivity, activity: FeedbackActivity) {
  lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

    launch {
      activity.feedbackVm.actions().collect { action: FeedbackAction ->
        when (action) {
          is FeedbackAction.Idle          -> {}

          is FeedbackAction.Close         -> {
            activity.hideKeyboard()
            activity.setProgressVisible(true)
          }

          is FeedbackAction.CategorySelected -> {
            activity.showLoading()
            val site = action.site
            // A category with a site opens that site's details with a formatted date; without a
            // site, the feedback is treated as sent with no site.
            if (site != null) {
              activity.showSiteDetails(
                siteId = site.id,
                date = DateUtils.formatDate(site.date)
              )
            } else {
              activity.onFeedbackSent(hasNoSite = true)
            }
          }

          is FeedbackAction.Submit         -> activity.onFeedbackSent(hasNoSite = false)
          is FeedbackAction.ThankYouDialog -> activity.showThankYouDialog(action.dialogModel)
        }
      }
    }

    launch {
      activity.feedbackVm.formState().collect {
        it.ifChanged({ selectedSmiley }) {
          // A null value leaves the current view untouched, so a field cleared in state stays
          // filled on screen.
          if (it == null) return@ifChanged
          activity.showSelectedSmiley(it)
        }
        it.ifChanged({ selectedFeedbackCategory }) {
          if (it == null) return@ifChanged
          activity.showSelectedCategory(it)
        }
        it.ifChanged({ note }) {
          if (it == null) return@ifChanged
          activity.binding.commentInput.setText(it)
        }
        it.ifChanged({ isFeedbackRelatedToSite }) { activity.showSiteRelated(it) }

        it.ifChanged({ isContactPermitted }) {
          activity.binding.agreeCheckBox.isChecked = it
        }

      }
    }

    launch {
      activity.feedbackVm.categories().collect { categories: List<FeedbackCategory>? ->
        if (categories == null) return@collect
        // The flag is set before showing, so collection restarted after a stop and start does not
        // show the list twice; null lists leave the flag unset.
        if (activity.feedbackVm.isCategoriesShown()) return@collect
        activity.feedbackVm.setCategoriesShown(true)
        activity.showCategories(categories)
      }
    }
  }
}
