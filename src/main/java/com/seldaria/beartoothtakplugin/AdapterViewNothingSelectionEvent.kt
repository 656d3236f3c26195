/*
 * Data-class event wrapping an AdapterView; equality compares only that view.
 */
package com.seldaria.beartoothtakplugin

import android.widget.AdapterView

data class AdapterViewNothingSelectionEvent(override val view: AdapterView<*>) : AdapterViewEvent()
