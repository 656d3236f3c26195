/*
 * An AdapterViewEvent for a selected item, with nullable selected view, position and id.
 */
package com.seldaria.beartoothtakplugin

import android.view.View
import android.widget.AdapterView

data class AdapterViewItemSelectionEvent(
    override val view: AdapterView<*>,
    val selectedView: View?,
    val position: Int,
    val id: Long
) : AdapterViewEvent()
