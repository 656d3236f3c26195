/*
 * Sealed base for menu-item events; each subclass exposes its MenuItem.
 */
package com.seldaria.beartoothtakplugin

import android.view.MenuItem

sealed class MenuItemEvent {
    abstract val menuItem: MenuItem
}
