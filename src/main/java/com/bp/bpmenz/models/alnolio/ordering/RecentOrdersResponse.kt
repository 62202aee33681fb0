/*
 * Models the recent-orders reply: a per-order line limit and the list of orders, both read from
 * JSON. In its parcel form the limit comes first, then the order count, then each order written
 * inline. createFromParcel reads those three parts back in the same order.
 */
package com.bp.bpmenz.models.alnolio.ordering

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecentOrdersResponse constructor(
        @SerializedName("max_lines_per_order") private val maxLines:Int,
        @SerializedName("recent_orders") val recentOrders:List<RecentPelneRo>) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxLines);
        dest.writeInt(recentOrders.size);
        // Orders are written through their own writeToParcel rather than writeParcelable, so no
        // class name is stored and the reader must call RecentPelneRo.CREATOR directly.
        recentOrders.forEach({ order -> order.writeToParcel(dest,flags)});
    }

    companion object CREATOR : Parcelable.Creator<RecentOrdersResponse> {
        /**
         * The count read first sizes the list and bounds the loop, so a count of 0 gives an empty
         * list. Each order is read from the shared parcel position, so the reads must follow the
         * writer's order exactly.
         */
        override fun createFromParcel(parcel: Parcel): RecentOrdersResponse {
            val maxLines = parcel.readInt()
            val size = parcel.readInt()
            val orders = ArrayList<RecentPelneRo>(size)
            for (i in 0 until size) {
                orders.add(RecentPelneRo.CREATOR.createFromParcel(parcel))
            }
            return RecentOrdersResponse(maxLines, orders)
        }

        override fun newArray(size: Int): Array<RecentOrdersResponse?> {
            return arrayOfNulls(size)
        }
    }

}
