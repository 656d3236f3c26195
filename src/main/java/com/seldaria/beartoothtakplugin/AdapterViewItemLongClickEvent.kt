/*
 * Carries one item long click: adapter view, pressed view, position, id.
 */
package com.seldaria.beartoothtakplugin

import android.view.View
import android.widget.AdapterView

data class AdapterViewItemLongClickEvent(
    val view: AdapterView<*>,
    val clickedView: View?,
    val position: Int,
    val id: Long
)
