/*
 * Sealed base for events that each carry one Android View.
 */
package com.seldaria.beartoothtakplugin

import android.view.View

sealed class ViewAttachEvent {
    abstract val view: View
}
