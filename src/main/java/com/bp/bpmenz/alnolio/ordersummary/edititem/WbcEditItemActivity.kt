/*
 * Shows one order line (name, customisation text and optional note) with edit, duplicate, delete
 * and cancel actions. Each button forwards to EditItemPresenterImpl, which calls back through the
 * EditItemView methods. Those methods return the item's line id with a result code of 10, 20 or 30
 * and close the screen. The public getters expose the codes and extra keys so callers can build
 * the intent and read the result.
 */
package com.bp.bpmenz.alnolio.ordersummary.edititem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.bp.bpmenz.alnolio.ordersummary.PresentationModel
import com.bp.bpmenz.R
import edititem.EditItemPresenter
import edititem.EditItemPresenterImpl
import edititem.EditItemView
import app.databinding.ActivityWbcedititemBinding

class WbcEditItemActivity : BaseActivity(), EditItemView {

    private var binding: ActivityWbcedititemBinding? = null
    private lateinit var item : PresentationModel

    private val presenter: EditItemPresenter = EditItemPresenterImpl(this)

    /**
     * Both views are null until onCreate sets the binding.
     */
    val contentLayout: View?
        get() = binding?.flContent

    val backgroundView: View?
        get() = binding?.bottomSheetBackground


    /**
     * The update, duplicate and delete callbacks differ only in their result code; each sends the
     * line id under ID_EXTRA.
     */
    override fun onUpdateItem() {
        val intent = Intent()
        intent.putExtra(ID_EXTRA, item.item.lineId)
        setResult(RESULT_UPDATE, intent)
        this.closeScreen()
    }

    override fun onDuplicateItem() {
        val intent = Intent()
        intent.putExtra(ID_EXTRA, item.item.lineId)
        setResult(RESULT_DUPLICATE, intent)
        this.closeScreen()
    }

    override fun onDeleteItem() {
        val intent = Intent()
        intent.putExtra(ID_EXTRA, item.item.lineId)
        setResult(RESULT_DELETE, intent)
        this.closeScreen()
    }

    override fun closeScreen() {
        // Calls the superclass directly because this class's onBackPressed sends to
        // presenter.onCancel and would never close the screen.
        super.onBackPressed()
    }

    override fun onBackPressed() {
        presenter.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // A window feature must be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wbcedititem)

        // Without the model extra, the screen closes and returns early, leaving item uninitialised
        // and setting no result.
        item = intent.getParcelableExtra<PresentationModel>(ITEM_MODEL_EXTRA) ?: let{
            this.closeScreen()
            return
        }

        // The edit button is enabled unless the caller passes false.
        val showUpdateBtn = intent.getBooleanExtra(SHOW_ADD_BTN_EXTRA, true)

        binding?.tvTitle?.text = item.name
        binding?.tvDescription?.text = item.customisationString
        // The note label is shown only when the model has a note; otherwise it is removed from the
        // layout.
        item.note?.let{
            binding?.tvNote?.apply {
                this.visibility = View.VISIBLE
                this.text = it
            }
        } ?: let{
            binding?.tvNote?.visibility = View.GONE
        }

        if (showUpdateBtn) {
            binding?.btnEdit?.setOnClickListener{
                presenter.onEdit()
            }
            binding?.btnEdit?.alpha = 1f
        } else {
            // When disabled, the edit button is dimmed to 25% opacity and its tap is swallowed.
            binding?.btnEdit?.setOnClickListener{ /* Do nothing */ }
            binding?.btnEdit?.alpha = 0.25f
        }

        binding?.btnDuplicate?.setOnClickListener{
            presenter.onDuplicate()
        }
        binding?.btnDelete?.setOnClickListener{
            presenter.onDelete()
        }

        // Tapping outside the card, on flContent, counts as cancel, just like the cancel button
        // and back.
        binding?.flContent?.setOnClickListener{
            presenter.onCancel()
        }
        binding?.btnCancel?.setOnClickListener {
            presenter.onCancel()
        }
    }


    companion object {

        val resultUpdateCode get() = RESULT_UPDATE
        val resultDuplicateCode get() = RESULT_DUPLICATE
        val resultDeleteCode get() = RESULT_DELETE
        /**
         * Custom codes that differ from RESULT_OK (-1) and RESULT_CANCELED (0).
         */
        private val RESULT_UPDATE = 10
        private val RESULT_DUPLICATE = 20
        private val RESULT_DELETE = 30

        val itemModelExtra get() = ITEM_MODEL_EXTRA
        private val ITEM_MODEL_EXTRA = "_ITEM_MODEL_EXTRA"
        val idExtra get() = ID_EXTRA
        private val ID_EXTRA = "_ID_EXTRA"

        val showAddBtnExtra get() = SHOW_ADD_BTN_EXTRA
        private val SHOW_ADD_BTN_EXTRA = "_SHOW_ADD_BTN_EXTRA"

        fun createIntent(context: Context, itemModel: PresentationModel, showAddBtn: Boolean) : Intent {
            val i = Intent(context, WbcEditItemActivity::class.java)
            i.putExtra(itemModelExtra, itemModel)
            i.putExtra(showAddBtnExtra, showAddBtn)
            // If this activity is already in the task, the activities above it are cleared.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return i
        }
    }
}
