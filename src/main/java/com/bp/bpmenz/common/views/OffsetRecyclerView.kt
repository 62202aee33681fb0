package com.bp.bpmenz.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The car wash menu list: a RecyclerView that is inflated from the menu layout and then given its
 * adapter, layout manager and snap helper by the screen.
 */
class OffsetRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
