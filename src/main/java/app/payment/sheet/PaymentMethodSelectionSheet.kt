/*
 * Shows a bottom-sheet dialog that lists payment methods as rows, ticks the selected one and
 * reports a tap on an approved row to a caller-supplied callback. Callers configure it through
 * chained setters that return the same instance. setPaymentMethods rebuilds the rows and records
 * each method's row binding, and updateSelectionState walks those bindings to move the tick.
 * Tapping an approved row stores the selection, refreshes the ticks, dismisses the sheet and then
 * forwards the method. Rows whose status resolves otherwise are dimmed and disabled, and tapping
 * the detailsLayout row clears the selection before its callback runs.
 */
package app.payment.sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.common.hide
import app.common.show
import app.databinding.IconTextBinding
import app.databinding.ScrollableDetailsBinding
import app.res.ColorIds
import app.res.StringIds2
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

@Suppress("TooManyFunctions")
internal class PaymentMethodSelectionSheet constructor(context: Context) :
    BottomSheetDialog(context) {

    private val binding = ScrollableDetailsBinding.inflate(LayoutInflater.from(context))

    /**
     * Assigned in init only after setContentView, because the sheet container that the behavior is
     * read from is the content root's parent.
     */
    private val behavior: BottomSheetBehavior<*>

    /**
     * Null means nothing is selected: iconThree is shown and every tick is hidden.
     */
    private var selectedPaymentMethod: PaymentMethod? = null
    private var onPaymentMethodSelected: ((PaymentMethod) -> Unit)? = null

    /**
     * Replaced on every setPaymentMethods call. Keys use equals, so if the list holds two equal
     * methods, only the last row's binding is kept here, although both rows are added to the
     * layout.
     */
    private var paymentMethodViews: Map<PaymentMethod, IconTextBinding> = emptyMap()

    /**
     * Reads onPaymentMethodSelected when it is invoked, so a listener set after the rows are built
     * still receives taps.
     */
    private val selectionListener: (PaymentMethod) -> Unit = {
        onPaymentMethodSelected?.invoke(it)
    }

    init {
        setContentView(binding.root)

        behavior = BottomSheetBehavior.from(binding.root.parent as View)

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                    // Resets the behavior after a swipe-away so it is not left in the hidden state
                    // if the dialog is shown again.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
        })
    }

    /**
     * Also works before setPaymentMethods, because rows read selectedPaymentMethod when they are
     * inflated.
     */
    fun setSelectedPaymentMethod(paymentMethod: PaymentMethod): PaymentMethodSelectionSheet {
        selectedPaymentMethod = paymentMethod
        updateSelectionState()

        return this
    }

    private fun updateSelectionState() {
        if (selectedPaymentMethod == null) {
            binding.iconThree.show()

            paymentMethodViews.forEach { (_, view) ->
                view.tickImageView.hide()
            }
        } else {
            binding.iconThree.hide()

            paymentMethodViews.forEach { (method, binding) ->
                val icon = binding.tickImageView

                if (selectedPaymentMethod == method) {
                    icon.show()
                } else {
                    icon.hide()
                }
            }
        }
    }

    fun setOnAddPaymentListener(listener: (View) -> Unit): PaymentMethodSelectionSheet {
        binding.contentLayout.setOnClickListener(listener)

        return this
    }

    fun setAddPaymentVisible(isVisible: Boolean): PaymentMethodSelectionSheet {
        if (isVisible) binding.contentLayout.show() else binding.contentLayout.hide()

        return this
    }

    /**
     * This callback runs only when detailsLayout is tapped, not when the sheet is dismissed in
     * other ways. The selection is cleared first, so a later setOnSelectionListener call will not
     * replay an old choice.
     */
    fun setOnDismissListener(listener: () -> Unit): PaymentMethodSelectionSheet {
        binding.detailsLayout.setOnClickListener {
            selectedPaymentMethod = null
            updateSelectionState()
            dismiss()
            listener()
        }

        return this
    }

    /**
     * Returns the result of show or hide, typed as View, rather than this, so it cannot be chained
     * like the other setters.
     */
    fun setInStoreVisible(isVisible: Boolean): View =
        if (isVisible) binding.detailsLayout.show() else binding.detailsLayout.hide()

    fun setOnSelectionListener(listener: (PaymentMethod) -> Unit): PaymentMethodSelectionSheet {
        onPaymentMethodSelected = listener
        // Replays an existing selection to the new listener straight away. For example, calling
        // setSelectedPaymentMethod(m) and then this method fires the listener with m.
        selectedPaymentMethod?.let(listener)

        return this
    }

    @Suppress("LongMethod", "ComplexMethod", "NestedBlockDepth")
    fun setPaymentMethods(
        paymentMethods: List<PaymentMethod>,
        permittedPaymentMethodIds: List<String>,
    ): PaymentMethodSelectionSheet {
        val inflater = LayoutInflater.from(context)

        // Clearing the map and the layout makes repeated calls replace the rows instead of
        // appending to them.
        paymentMethodViews = emptyMap()
        binding.buttonLayout.removeAllViews()

        // This branch overwrites contentLayout visibility, so setAddPaymentVisible only takes
        // effect if it is called after this method. For example, four non-ZENTADOR cards plus
        // three ZENTADOR cards give a count of 4, which keeps the tile.
        val closedLoopCount =
            paymentMethods.filter { it.cardType != PaymentMethodInterface.CardType.ZENTADOR }.count()

        // Hide the contentLayout ("Add Payment Card" tile) if there are ≥5 non-fuel cards
        // and show titleView instead
        if (closedLoopCount >= 5) {
            binding.contentLayout.hide()
            binding.titleView.visibility = View.VISIBLE
        } else {
            binding.contentLayout.show()
            binding.titleView.visibility = View.GONE
        }

        paymentMethods.forEach { paymentMethod ->
            val viewBinding = IconTextBinding.inflate(inflater, binding.buttonLayout, false)
            paymentMethodViews = paymentMethodViews + (paymentMethod to viewBinding)
            binding.buttonLayout.addView(viewBinding.root)

            val tickImageView = viewBinding.tickImageView
            val imageView = viewBinding.imageView
            val titleTextView = viewBinding.titleTextView
            val valueTextView = viewBinding.valueTextView

            // The initial tick comes from whatever selection already exists.
            if (selectedPaymentMethod == paymentMethod) {
                tickImageView.show()
            } else {
                tickImageView.hide()
            }

            imageView.setImageDrawable(
                ResourcesCompat.getDrawable(context.resources, paymentMethod.cardLabelResId, null)
            )
            titleTextView.text = paymentMethod.name
            when (resolveStatus(paymentMethod, permittedPaymentMethodIds)) {
                PaymentMethodStatus.FUEL_ONLY -> {
                    imageView.alpha = 0.5f
                    titleTextView.alpha = 0.5f
                    valueTextView.text = null

                    viewBinding.root.setOnClickListener {
                        onFuelOnlyClick(it)
                    }

                    // The three non-approved branches all dim the icon and title to half opacity
                    // and disable the row. Each attaches a click handler that does nothing.
                    viewBinding.root.isEnabled = false
                }

                PaymentMethodStatus.AWAITING_APPROVAL -> {
                    imageView.alpha = 0.5f
                    titleTextView.alpha = 0.5f
                    valueTextView.text = context.resources.getString(StringIds2.awaitingApproval)

                    viewBinding.root.setOnClickListener {
                        onAwaitingApprovalClick(it)
                    }

                    viewBinding.root.isEnabled = false
                }

                PaymentMethodStatus.NOT_APPROVED -> {
                    imageView.alpha = 0.5f
                    titleTextView.alpha = 0.5f
                    valueTextView.text = context.resources.getString(StringIds2.notApproved)

                    viewBinding.root.setOnClickListener {
                        onNotApprovedClick(it)
                    }

                    viewBinding.root.isEnabled = false
                }

                // This is the only branch whose click changes the selection. Because rows are
                // freshly inflated, they keep full opacity.
                PaymentMethodStatus.APPROVED -> {
                    titleTextView.setTextColor(
                        ContextCompat.getColor(context, ColorIds.approvedText),
                    )
                    valueTextView.text = null

                    viewBinding.root.setOnClickListener {
                        onApprovedClick(it, paymentMethod)
                    }
                }
            }
        }

        return this
    }

    /**
     * The selection is stored and the ticks refreshed before dismissing, and the listener is
     * called last, so it sees the sheet already closed.
     */
    private fun onApprovedClick(view: View, paymentMethod: PaymentMethod) {
        selectedPaymentMethod = paymentMethod
        updateSelectionState()
        dismiss()

        selectionListener.invoke(paymentMethod)
    }

    private fun onNotApprovedClick(view: View?) {
        // no-op
    }

    private fun onAwaitingApprovalClick(view: View?) {
        //no-op
    }

    private fun onFuelOnlyClick(view: View?) {
        // no-op
    }

    private fun resolveStatus(
        paymentMethod: PaymentMethod,
        permittedPaymentMethodIds: List<String>,
    ): PaymentMethodStatus =
        when {
            // Checked first, so an unauthorized or unpermitted method shows as FUEL_ONLY even if
            // its status is "awaiting_approval". Only an explicit false counts as unauthorized.
            paymentMethod.authorized == false ||
                    !permittedPaymentMethodIds.contains(paymentMethod.bpmeId) ->
                PaymentMethodStatus.FUEL_ONLY

            paymentMethod.status == "awaiting_approval" ->
                PaymentMethodStatus.AWAITING_APPROVAL

            paymentMethod.status == "not_approved" ->
                PaymentMethodStatus.NOT_APPROVED

            else ->
                PaymentMethodStatus.APPROVED
        }

    /**
     * Used only by resolveStatus and the row styling in setPaymentMethods.
     */
    private enum class PaymentMethodStatus {
        AWAITING_APPROVAL,
        NOT_APPROVED,
        FUEL_ONLY,
        APPROVED
    }
}
