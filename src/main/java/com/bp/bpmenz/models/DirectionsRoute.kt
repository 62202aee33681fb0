package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

/**
 * Data classes describing a directions route with its bounds, legs and steps.
 */
data class DirectionsRoute(private val bounds: DirectionsRouteBounds,
                           private val copyrights: String,
                           private val legs: List<DirectionsRouteLeg>,
                           @SerializedName("overview_polyline") val overviewPolyline: OverviewPolyline,
                           private val summary: String) : Parcelable {

    /**
     * Holds up to eight optional boundary points, any of which may be absent, so each one is
     * parceled with a presence flag in front of it.
     */
    data class DirectionsRouteBounds(private val northeast: LatLng?,
                                     private val northwest: LatLng?,
                                     private val southeast: LatLng?,
                                     private val southwest: LatLng?,
                                     private val north: LatLng?,
                                     private val south: LatLng?,
                                     private val east: LatLng?,
                                     private val west: LatLng?) : Parcelable {

        /**
         * Writes the eight points in constructor order, each as an int flag: 0 when the point is
         * null, or 1 followed by that point's lat and lng doubles. For example, a null northeast
         * and a set northwest write 0, then 1, lat, lng.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (northeast == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                northeast.writeToParcel(parcel, flags)
            }
            if (northwest == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                northwest.writeToParcel(parcel, flags)
            }
            if (southeast == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                southeast.writeToParcel(parcel, flags)
            }
            if (southwest == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                southwest.writeToParcel(parcel, flags)
            }
            if (north == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                north.writeToParcel(parcel, flags)
            }
            if (south == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                south.writeToParcel(parcel, flags)
            }
            if (east == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                east.writeToParcel(parcel, flags)
            }
            if (west == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                west.writeToParcel(parcel, flags)
            }
        }

        /**
         * Returns 0 because nothing here holds file descriptors.
         */
        override fun describeContents(): Int = 0

        companion object {
            /**
             * JvmField exposes CREATOR as a static Java field, which is where Android looks up a
             * Parcelable's creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<DirectionsRouteBounds> = object : Parcelable.Creator<DirectionsRouteBounds> {

                // Kotlin evaluates constructor arguments left to right, so each flag read is
                // paired with the point right after it, in write order. A flag of 0 yields null
                // without reading any doubles; any other value reads a LatLng.
                override fun createFromParcel(source: Parcel) = DirectionsRouteBounds(
                        if (source.readInt() == 0) null else LatLng.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else LatLng.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else LatLng.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else LatLng.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else LatLng.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else LatLng.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else LatLng.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else LatLng.CREATOR.createFromParcel(source))

                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int): Array<DirectionsRouteBounds?> = arrayOfNulls(size)
            }
        }
    }


    /**
     * One leg of the route, holding its distance and duration, its start and end address and
     * location, and its ordered steps.
     */
    data class DirectionsRouteLeg(private val distance: TextVal,
                                  val duration: TextVal,
                                  @SerializedName("end_address") private val endAddress: String,
                                  @SerializedName("end_location") private val endLocation: LatLng,
                                  @SerializedName("start_address") private val startAddress: String,
                                  @SerializedName("start_location") private val startLocation: LatLng,
                                  val steps: List<DirectionsRouteLegStep>) : Parcelable {

        /**
         * Writes the fields in constructor order, and createFromParcel below must read them in
         * this same order. The two addresses are non-null Strings, so the reader's !! assertions
         * hold for data written here.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            distance.writeToParcel(parcel, flags)
            duration.writeToParcel(parcel, flags)
            parcel.writeString(endAddress)
            endLocation.writeToParcel(parcel, flags)
            parcel.writeString(startAddress)
            startLocation.writeToParcel(parcel, flags)
            // The step count goes first so the reader knows how many steps follow. An empty list
            // writes 0 and no step data.
            parcel.writeInt(steps.size)
            steps.forEach { step: DirectionsRouteLegStep ->
                step.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DirectionsRouteLeg> = object : Parcelable.Creator<DirectionsRouteLeg> {
                // Reads the two TextVals, address, location, address and location, then the step
                // count and that many steps. A null string read here throws a NullPointerException
                // because of the !! assertion.
                override fun createFromParcel(source: Parcel) = DirectionsRouteLeg(
                        TextVal.CREATOR.createFromParcel(source),
                        TextVal.CREATOR.createFromParcel(source),
                        source.readString()!!,
                        LatLng.CREATOR.createFromParcel(source),
                        source.readString()!!,
                        LatLng.CREATOR.createFromParcel(source),
                        source.readInt().let { length ->
                            val list = ArrayList<DirectionsRouteLegStep>(length)
                            (0 until length).forEach { _ ->
                                list.add(DirectionsRouteLegStep.CREATOR.createFromParcel(source))
                            }
                            // The let block yields the filled list as the steps argument. A count
                            // of 0 gives an empty list.
                            list
                        })

                override fun newArray(size: Int): Array<DirectionsRouteLeg?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Wraps the encoded points text of a route or step polyline. It is parceled as a single
     * string.
     */
    data class OverviewPolyline(val points: String) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(points)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OverviewPolyline> = object : Parcelable.Creator<OverviewPolyline> {
                // Reads back the one string. The !! throws if the parcel holds a null at this
                // position.
                override fun createFromParcel(source: Parcel): OverviewPolyline = OverviewPolyline(source.readString()!!)

                override fun newArray(size: Int): Array<OverviewPolyline?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * One step within a leg. Its travel mode is kept as raw text and parsed on demand by
     * travelMode.
     */
    data class DirectionsRouteLegStep(private val distance: LatLng,
                                      private val duration: TextVal,
                                      private val polyline: OverviewPolyline,
                                      private val maneuver: String?,
                                      @SerializedName("start_location") private val startLocation: LatLng,
                                      @SerializedName("end_location") private val endLocation: LatLng,
                                      @SerializedName("html_instructions") private val htmlInstructions: String,
                                      @SerializedName("travel_mode") private val _travelMode: String) : Parcelable {

        /**
         * maneuver is the only nullable field, and writeString accepts null for it. The reader
         * restores it with a plain readString without !!, so a null maneuver stays null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            distance.writeToParcel(parcel, flags)
            duration.writeToParcel(parcel, flags)
            polyline.writeToParcel(parcel, flags)
            parcel.writeString(maneuver)
            startLocation.writeToParcel(parcel, flags)
            endLocation.writeToParcel(parcel, flags)
            parcel.writeString(htmlInstructions)
            parcel.writeString(_travelMode)
        }

        override fun describeContents(): Int = 0

        // Maps the raw travel mode text to a known TravelMode, or null if none matches
        val travelMode: TravelMode?
            get() {
                // The raw value is lowercased with the root locale before it is
                // matched. Text differing only in case, such as "DRIVING", maps to the same
                // mode whatever the device's locale.
                val travelMode = _travelMode.lowercase(Locale.ROOT)
                // The checks run in order and the first equal value wins. For example, text equal
                // to Walking's value after lowercasing skips Driving and returns Walking, while
                // text matching none of the four returns null.
                return if (travelMode == TravelMode.Driving.value)
                    TravelMode.Driving
                else if (travelMode == TravelMode.Walking.value)
                    TravelMode.Walking
                else if (travelMode == TravelMode.Transit.value)
                    TravelMode.Transit
                else if (travelMode == TravelMode.Bicycling.value)
                    TravelMode.Bicycling
                else null
            }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DirectionsRouteLegStep> = object : Parcelable.Creator<DirectionsRouteLegStep> {

                // Reads the fields in the exact order writeToParcel wrote them. maneuver may come
                // back null, and the two instruction and mode strings must not.
                override fun createFromParcel(source: Parcel): DirectionsRouteLegStep = DirectionsRouteLegStep(
                        LatLng.CREATOR.createFromParcel(source),
                        TextVal.CREATOR.createFromParcel(source),
                        OverviewPolyline.CREATOR.createFromParcel(source),
                        source.readString(),
                        LatLng.CREATOR.createFromParcel(source),
                        LatLng.CREATOR.createFromParcel(source),
                        source.readString()!!,
                        source.readString()!!)

                override fun newArray(size: Int): Array<DirectionsRouteLegStep?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * A point of two doubles. It has no presence flag, so a non-null LatLng always occupies
     * exactly a lat and a lng in the parcel.
     */
    data class LatLng(private val lat: Double, private val lng: Double) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(lat)
            parcel.writeDouble(lng)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LatLng> = object : Parcelable.Creator<LatLng> {
                override fun createFromParcel(source: Parcel): LatLng {
                    return LatLng(
                            source.readDouble(),
                            source.readDouble())
                }

                override fun newArray(size: Int): Array<LatLng?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Pairs a display text with an int value, parceled as a string and then an int.
     */
    data class TextVal(val text: String,
                       private val value: Int) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeInt(value)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TextVal> = object : Parcelable.Creator<TextVal> {
                // Reads the string before the int, mirroring writeToParcel. A null text throws
                // through the !! assertion.
                override fun createFromParcel(source: Parcel): TextVal {
                    return TextVal(
                            source.readString()!!,
                            source.readInt())
                }

                override fun newArray(size: Int): Array<TextVal?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns the first leg, in list order, that has at least one step whose parsed mode equals
     * travelMode, or null when no leg qualifies or legs is empty. Steps whose raw mode parses to
     * null never match, because the argument is non-null.
     */
    fun findLegByTravelMode(travelMode: TravelMode): DirectionsRouteLeg? {
        return legs.firstOrNull {
            it.steps.any { step ->
                step.travelMode == travelMode
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        bounds.writeToParcel(parcel, flags)
        parcel.writeString(copyrights)
        // The size prefix lets the reader pre-size its list and read exactly that many legs.
        parcel.writeInt(legs.size)
        legs.forEach { leg: DirectionsRouteLeg ->
            leg.writeToParcel(parcel, flags)
        }
        overviewPolyline.writeToParcel(parcel, flags)
        parcel.writeString(summary)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectionsRoute> = object : Parcelable.Creator<DirectionsRoute> {

            override fun newArray(size: Int): Array<DirectionsRoute?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): DirectionsRoute {
                return DirectionsRoute(
                        DirectionsRouteBounds.CREATOR.createFromParcel(source),
                        source.readString()!!,
                        source.readInt().let {
                            // The list capacity is set to the count read from the parcel, and the
                            // let block returns the list once all legs have been added.
                            val list = ArrayList<DirectionsRouteLeg>(it)
                            (0 until it).forEach { _ ->
                                list.add(DirectionsRouteLeg.CREATOR.createFromParcel(source))
                            }
                            list
                        },
                        OverviewPolyline.CREATOR.createFromParcel(source),
                        source.readString()!!)
            }
        }
    }
}
