/*
 * Runs a dialog for editing a short note. Navigation arguments go to NoteViewModel, and every text
 * edit plus the action bar's back and save taps are forwarded to it. The fragment then redraws
 * itself from the events the view model emits, such as hint, length limit, counter text, text
 * inserts and quick-note lists. Quick-note chips are created once per QuickNote and kept in
 * quickNoteViews, so later loads only refresh their selected state. Saving hides the keyboard,
 * returns the typed text as a fragment result and closes the dialog.
 */
package com.alnolio.notes

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import common.getFragmentWindow
import app.databinding.AmountEntryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import quicknote.QuickNote
import quicknote.QuickNoteView
import quicknote.WbcNoteFragmentArgs
import app.res.DimenIds2

class WbcNoteFragment : DialogFragment() {

    lateinit var binding : AmountEntryBinding
    private val args: WbcNoteFragmentArgs by navArgs()

    private val viewModel : NoteViewModel by viewModel()
    /**
     * Maps each QuickNote to the chip already added to chipRow, so that repeated QuickNotesLoaded
     * events reuse chips instead of adding duplicates.
     */
    private val quickNoteViews = HashMap<QuickNote, QuickNoteView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AmountEntryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        binding.actionBar.setBackCallback { viewModel.requestDismiss() }
        binding.actionBar.setActionCallback { viewModel.requestSave() }

        binding.input.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nothing
            }

            // Each edit is sent as the whole current string, not as a delta, and the view model
            // answers with events handled in observeEvents.
            override fun afterTextChanged(s: Editable?) {
                viewModel.onTextChanged(s.toString())
            }
        })
    }

    override fun onPause() {
        super.onPause()
        binding.actionBar.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setup(
            note = args.note,
            hint = args.hint,
            mMaxChars = args.maxChars,
            quickNotes = args.quickNotes.toList()
        )

        binding.actionBar.setup()

        // The same mode is also set on the dialog's own window in setupInputFocus, so both windows
        // keep the keyboard visible and resize around it.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        setupInputFocus()

        observeEvents()
    }

    private fun observeEvents() {
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is QuickNoteEvent.Dismiss -> {
                    hideKeyboard()
                    dismiss()
                }
                is QuickNoteEvent.Save -> {
                    hideKeyboard()
                    // The text is read straight from the input field at save time, not from view
                    // model state.
                    val extras = bundleOf("_EXTRA_NOTE" to binding.input.text.toString())
                    setFragmentResult("WbcMenuItemFragment_REQUEST_KEY", extras)
                    dismiss()
                }
                is QuickNoteEvent.MaxChars -> binding.input.filters = arrayOf( InputFilter.LengthFilter(it.maxChars))
                is QuickNoteEvent.Hint -> binding.input.setHint(it.hint)
                is QuickNoteEvent.CountText -> binding.titleText.text = it.countText
                is QuickNoteEvent.TextInsert -> {
                    // The cursor is captured before setText, because setText resets the selection.
                    // For example, a cursor at 4 with an offset of 6 is restored to 10.
                    val start = binding.input.selectionEnd
                    binding.input.setText(it.text)
                    try {
                        binding.input.setSelection(start + it.cursorIndexOffset)
                    }
                    catch (e: Exception) {
                        binding.input.setSelection(binding.input.text.length)
                    }
                }
                is QuickNoteEvent.QuickNotesLoaded -> {
                    for(quickNote in it.quickNotes) {

                        if(!quickNoteViews.containsKey(quickNote)) {
                            val quickView = QuickNoteView(requireContext())

                            quickView.setText(quickNote.note)
                            quickView.setIsSelected(quickNote.selected)
                            // Only an unselected chip reacts to a tap. It is marked selected at
                            // once, and the view model gets the current cursor end as the
                            // insertion point.
                            quickView.setOnClickListener {v->
                                if(!quickView.getIsSelected()) {
                                    quickView.setIsSelected(true)
                                    viewModel.insertQuickNote(quickNote, binding.input.selectionEnd)
                                }
                            }
                            quickNoteViews[quickNote] = quickView
                            binding.chipRow.addView(quickView)
                        }
                        else{
                            // For a chip that already exists, only its selected flag is synced
                            // from the newly loaded QuickNote.
                            quickNoteViews[quickNote]!!.setIsSelected(quickNote.selected)
                        }
                    }
                }
            }
        }
    }

    private fun setupInputFocus() {

        getFragmentWindow(this)?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Posting defers the focus request and cursor move until the input is attached, placing
        // the cursor after any text already shown.
        binding.input.post {
            binding.input.requestFocus()
            binding.input.setSelection(binding.input.text.length)
        }
    }


    private fun hideKeyboard() {
        // Focus is cleared before the keyboard is hidden, so the field no longer holds the input
        // connection when the dialog closes.
        binding.input.clearFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.input.windowToken, 0)
    }

    override fun getTheme(): Int = DimenIds2.noteDialogTheme

}
