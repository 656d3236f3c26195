package com.seldaria.beartoothtakplugin

import android.content.Context
import android.util.Log
import atak.core.akk
import atak.core.mk
import com.atakmap.android.maps.MapView
import com.atakmap.android.maps.ah
import com.atakmap.android.maps.am
import com.atakmap.android.menu.b
import com.atakmap.android.menu.d
import com.atakmap.android.menu.e
import com.atakmap.android.menu.i
import com.atakmap.android.menu.j
import com.atakmap.android.menu.k
import com.atakmap.android.widgets.ai
import java.io.IOException

class MapMenuItemHandler : d {
    private lateinit var appContext: android.content.Context
    private lateinit var pluginContext: android.content.Context
    private var menuProvider: j? = null

    /**
     * Return a new menu to show.
     *
     * @param mapItem The map item selected
     * @return The new menu.
     */
    override fun a(mapItem: am): e {
        return buildMenu(mapItem)
     }

    private fun reset(){}

    /**
     * Requires initialize first; otherwise menuProvider is null and menu!! throws
     * NullPointerException.
     */
    private fun buildMenu(item:am):e {
        val menu = menuProvider?.a(item)

        Log.d(TAG, "not null ${menu!!.l().size}" )

        // Takes the first b child whose k() is non-null; if none exists the menu is returned
        // unchanged.
        var submenu: akk?=null
        for( itm in menu!!.l() ){
            if( itm is b ){
                Log.d(TAG, "child is map menu" )
                submenu = itm.k()
                Log.d(TAG, "submenu is ${submenu}" )
                if( submenu != null ) break
            }
        }

        if( submenu != null ){
            Log.d(TAG, "add button" )
            val button = createButton("details.png")

            // Sums S() and T() over the b slices only, then divides by submenu.m(); sums of 30 and 90
            // over 3 give 10 and 30.
            var x = 0f
            var y = 0f
            for( islice in submenu.n() ){
                if( islice is b ) {
                    x += islice.S()
                    y += islice.T()
                }
            }
            // Float divided by an integer count, so a zero count yields NaN or infinity rather
            // than throwing.
            val sliceCount = submenu.m()
            val ax = x/sliceCount

            button.b(ax)
            button.f(ax,y/sliceCount)

            // Inserted at index submenu.m() / 2, so 6 gives 3 and 5 gives 2.
            submenu.a(submenu.m() / 2, button)
            Log.d(TAG, "${submenu.y()}" )
        }

        return menu!!
    }

    /**
     * Create a menu button that triggers the details action when activated.
     * @param loc a local path to an icon to be used for the button
     */
    private fun createButton(loc: String): b {
        val button = b(appContext)
        button.a(DetailsMenuAction())
        button.a(loadIcon(loc))
        return button
    }
    /**
     * Create a menu button that triggers the provided action when activated.
     * @param loc a local path to an icon to be used for the button
     * @param action the action to perform when the button is activated
     */
    private fun createButtonWithAction(loc: String, action: atak.core.b): b {
        val button = b(appContext)
        button.a(action)
        button.a(loadIcon(loc))
        return button
    }
    /**
     * Build a default radial menu holding a single details button.
     * @return the newly created radial menu
     */
    private fun createDefaultMenu(): e? {
        val menu = e()
        menu.e(90f)
        menu.c(-90f)
        menu.d(70f)
        menu.b(false)
        menu.a(createButton("details.png"))
        return menu
    }

    /**
     * Load the icon at the given location, falling back to an asset URI.
     * @param loc the location of the image.
     * @return the newly created icon to be used as a button
     */
    private fun loadIcon(loc: String): ai {
        val iconUri = k.b(pluginContext, loc)
        var iconPath = if (iconUri.isNotEmpty()) iconUri else "asset:///$loc"
        val icon = ah.b(iconPath)
        return ai.a()
                .a(0, icon)
                .a(16, 16)
                .b(32, 32)
                .a()
    }
    /**
     * Allow the factory to initialize itself against a particular plugin context
     * @param context the context (needed for access to assets and parsing of the menus)
     */
    fun initialize(context: android.content.Context) {
        // appContext comes from the map view, while pluginContext is kept separately for plugin
        // assets.
        val mapView = MapView.getMapView()
        appContext = mapView.context
        pluginContext = context
        val menuRoot = mk(appContext)
        val filters = i()

        // An IOException while loading the filter file is ignored, so menuProvider is still
        // created.
        try {
            filters.a(menuRoot, "filters/menu_filters.xml")
        }
        catch (be: IOException) {}

        menuProvider = j(mapView, mapView.mapData, menuRoot, filters)
    }

    companion object {
        const val TAG = "MenuWidgetFactory"
    }
}
