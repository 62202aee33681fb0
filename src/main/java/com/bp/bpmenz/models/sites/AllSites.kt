package com.bp.bpmenz.models.sites

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Model class that represents all sites in [sites].
 */
@Parcelize
data class AllSites(

    @SerializedName("sites")
    val sites: List<SiteBrief?>? = arrayListOf()
) : Parcelable
