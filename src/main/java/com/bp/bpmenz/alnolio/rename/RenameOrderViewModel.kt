/*
 * Holds the editable text, starting at initialText, and turns submit and cancel into RenameAction
 * values that the activity observes. submit sends the current text, or an empty string if the
 * LiveData holds null.
 */
package com.bp.bpmenz.alnolio.rename

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RenameOrderViewModel(private val initialText: String) : ViewModel() {

    val textState = MutableLiveData<String>().apply {
        setValue(initialText)
    }


    private val mutableActions = MutableLiveData<RenameAction>()
    val actions: LiveData<RenameAction> = mutableActions



    fun submit() {
        mutableActions.setValue(RenameAction.DoAction(textState.value ?: ""))
    }

    fun cancel() {
        mutableActions.setValue(RenameAction.BackAction)
    }
}
