/*
 * Sealed base for adapter-view events; each subclass carries its source view.
 */
package com.seldaria.beartoothtakplugin

import android.widget.AdapterView

sealed class AdapterViewEvent {
    abstract val view: AdapterView<*>
}
