/*
 * Returns a copy of a form with only its contact-permission flag replaced.
 */
package com.bp.bpmenz.feedback

import feedback.FormInfo

private class FormFlagUpdater(
  private val permitted: Boolean
) : (FormInfo) -> FormInfo {
  override fun invoke(updateForm: FormInfo): FormInfo {
    return updateForm.copy(isContactPermitted = permitted)
  }
}
