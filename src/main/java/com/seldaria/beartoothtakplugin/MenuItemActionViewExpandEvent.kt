/*
 * Data-class menu-item event wrapping a MenuItem; equality compares only that item.
 */
package com.seldaria.beartoothtakplugin

import android.view.MenuItem

data class MenuItemActionViewExpandEvent(override val menuItem: MenuItem) : MenuItemEvent()
