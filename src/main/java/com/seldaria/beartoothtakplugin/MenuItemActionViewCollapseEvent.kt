/*
 * A MenuItemEvent recording that a menu item's action view collapsed.
 */
package com.seldaria.beartoothtakplugin

import android.view.MenuItem

data class MenuItemActionViewCollapseEvent(override val menuItem: MenuItem) : MenuItemEvent()
