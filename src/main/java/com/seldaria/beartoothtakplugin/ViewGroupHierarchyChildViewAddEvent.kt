/*
 * Concrete ViewHierarchyEvent holding a parent ViewGroup and a child View as data-class fields.
 */
package com.seldaria.beartoothtakplugin

import android.view.View
import android.view.ViewGroup

data class ViewGroupHierarchyChildViewAddEvent(
    override val view: ViewGroup,
    override val child: View
) : ViewHierarchyEvent()
