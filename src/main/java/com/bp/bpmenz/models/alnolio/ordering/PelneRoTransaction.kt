/*
 * Models a completed beverage transaction read from JSON, holding amounts in integer cents, its
 * line items and an optional site, payment method, survey and promotion. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them. Each nullable nested object is
 * preceded by a 0/1 flag, and the line items are preceded by their count. receiptSummary and
 * transactionInfo build fresh receipt view models from the private fields on every access. The
 * companion holds a shared empty instance and the CREATOR.
 */
package com.bp.bpmenz.models.alnolio.ordering

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.format.AmountFormat
import com.bp.bpmenz.models.Promotion
import com.bp.bpmenz.models.SurveyAvailable
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.bp.bpmenz.models.sites.SiteBrief
import transactions.receipt.CoffeeReceiptViewModel
import transactions.receipt.TransactionDetailsViewModel
import java.util.Date

data class PelneRoTransaction(
        val id: String,
        val site: SiteBrief?,
        @SerializedName("gst_number")
        val gstNumber: String,
        @SerializedName("gst_amount")
        private val gstAmount: Int,
        @SerializedName("unique_code")
        val uniqueCode: String,
        @SerializedName("bp_receipt_number")
        private val bpReceiptNumber: String,
        @SerializedName("site_receipt_number")
        private val siteReceiptNumber: String,
        @SerializedName("transaction_result")
        private val transactionResult: String,
        @SerializedName("time")
        val time: Date,
        @SerializedName("payment_method")
        val paymentMethod: PaymentMethod?,
        @SerializedName("total_cost")
        private val totalCost: Int,
        @SerializedName("order_line_items")
        private val orderLineItems: List<OrderLine>,
        @SerializedName("survey_available")
        val survey: SurveyAvailable?,
        @SerializedName("promotion")
        val promotion: Promotion?
) : Parcelable {
    /**
     * Envelope for JSON that nests the transaction under "transaction". It is not Parcelable, so
     * it only serves JSON mapping.
     */
    data class Wrapper(
            @SerializedName("transaction")
            var beverageTransaction: PelneRoTransaction
    )

    /**
     * One ordered item with its price in integer cents. Its parcel layout is id, quantity, title,
     * then price.
     */
    data class OrderLine(
            private val id: Int,
            private val quantity: Int,
            val title: String,
            @SerializedName("price_cents")
            private val priceCents: Int
    ) : Parcelable {
        /**
         * The !! on the title means a null string in the parcel throws NullPointerException
         * instead of producing an OrderLine.
         */
        constructor(source: Parcel) : this(
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readInt()
        )

        /**
         * Creates a new CENTS formatter on each access and passes the raw cent count as a float,
         * so 350 becomes 350f.
         */
        val formattedPrice: String get() = AmountFormat.create(AmountFormat.FormatStyle.CENTS)
                .format(priceCents.toFloat())

        val quantityText: String get() = quantity.toString()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(id)
            writeInt(quantity)
            writeString(title)
            writeInt(priceCents)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderLine> = object : Parcelable.Creator<OrderLine> {
                override fun createFromParcel(source: Parcel): OrderLine = OrderLine(source)
                override fun newArray(size: Int): Array<OrderLine?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Every String field is non-null, so a null read throws NullPointerException. The Date comes
     * back through readSerializable and a cast. For line items, the count is read first and that
     * many OrderLines are read into a list presized to it, so a count of 0 gives an empty list.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            if (source.readInt() == 0) null else parcelableCreator<SiteBrief>().createFromParcel(source),
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readSerializable() as Date,
            if (source.readInt() == 0) null else PaymentMethod.CREATOR.createFromParcel(source),
            source.readInt(),
            source.readInt().let { count ->
                ArrayList<OrderLine>(count).apply { repeat(count) { add(OrderLine.CREATOR.createFromParcel(source)) } }
            },
            if (source.readInt() == 0) null else SurveyAvailable.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Promotion.CREATOR.createFromParcel(source)
    )

    /**
     * Amounts are integer cents, so 250 is passed to the CENTS formatter as 250. The last argument
     * is true unless the card type is ZENTADOR, including when no payment method is set.
     */
    val receiptSummary: CoffeeReceiptViewModel get() = AmountFormat
            .create(AmountFormat.FormatStyle.CENTS).let { fmt ->
                CoffeeReceiptViewModel(
                        fmt.format(gstAmount.toFloat()),
                        fmt.format(totalCost.toFloat()),
                        orderLineItems,
                        paymentMethod?.cardType != PaymentMethodInterface.CardType.ZENTADOR
                )
            }

    /**
     * paymentMethod is passed through as is and may be null. The other four values are the receipt
     * identifiers and the result string.
     */
    val transactionInfo: TransactionDetailsViewModel
        get() = TransactionDetailsViewModel(
                uniqueCode,
                bpReceiptNumber,
                siteReceiptNumber,
                transactionResult,
                paymentMethod
        )

    override fun describeContents() = 0

    /**
     * Any field added or reordered here must change the Parcel constructor in the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        if (site == null) {
            writeInt(0)
        } else {
            writeInt(1)
            site.writeToParcel(this, flags)
        }
        writeString(gstNumber)
        writeInt(gstAmount)
        writeString(uniqueCode)
        writeString(bpReceiptNumber)
        writeString(siteReceiptNumber)
        writeString(transactionResult)
        // Written as Serializable so the constructor can read it back with readSerializable and
        // cast it to Date.
        writeSerializable(time)
        if (paymentMethod == null) {
            writeInt(0)
        } else {
            writeInt(1)
            paymentMethod.writeToParcel(this, flags)
        }
        writeInt(totalCost)
        // The size goes first so the reader knows how many lines follow. For example, two items
        // write 2 followed by each line's four fields.
        writeInt(orderLineItems.size)
        for (line in orderLineItems) {
            line.writeToParcel(this, flags)
        }
        if (survey == null) {
            writeInt(0)
        } else {
            writeInt(1)
            survey.writeToParcel(this, flags)
        }
        if (promotion == null) {
            writeInt(0)
        } else {
            writeInt(1)
            promotion.writeToParcel(this, flags)
        }
    }

    companion object {
        /**
         * Built once when the companion is initialized, so its time is the Date from that moment
         * rather than from each access.
         */
        private val EMPTY_TRANSACTION =
            PelneRoTransaction(
                    id ="",
                    site = null,
                    gstNumber = "",
                    gstAmount = 0,
                    uniqueCode = "",
                    bpReceiptNumber = "",
                    siteReceiptNumber = "",
                    transactionResult = "",
                    time = Date(),
                    paymentMethod = null,
                    totalCost = 0,
                    orderLineItems = listOf(),
                    survey = null,
                    promotion = null
            )

        /**
         * Returns the same shared instance on every call.
         */
        val emptyTransaction: PelneRoTransaction
            get() = EMPTY_TRANSACTION

        /**
         * Static field that Android looks up to recreate PelneRoTransaction from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PelneRoTransaction> = object : Parcelable.Creator<PelneRoTransaction> {
            override fun createFromParcel(source: Parcel): PelneRoTransaction = PelneRoTransaction(source)
            override fun newArray(size: Int): Array<PelneRoTransaction?> = arrayOfNulls(size)
        }
    }
}
