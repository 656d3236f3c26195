/*
 * Sealed base for events that pair a parent ViewGroup with a child View.
 */
package com.seldaria.beartoothtakplugin

import android.view.View
import android.view.ViewGroup

sealed class ViewHierarchyEvent {
    abstract val view: ViewGroup
    abstract val child: View
}
