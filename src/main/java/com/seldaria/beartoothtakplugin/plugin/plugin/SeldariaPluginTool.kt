/*
 * Describes the plugin's tool entry: the app name as both labels, the green logo and the
 * SHOW_PLUGIN action, which also appears in the map component's dropDownReceiver filter.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.Context
import atak.core.akb
import com.atak.plugins.impl.AbstractPluginTool
import com.seldaria.beartoothtakplugin.ResourceIds

class SeldariaPluginTool(context: Context) :
    AbstractPluginTool(
        context,
        context.getString(ResourceIds.StringRes.app_name),
        context.getString(ResourceIds.StringRes.app_name),
        context.getResources().getDrawable(ResourceIds.DrawableIds.green_logo),
        "com.beartoothmkii.tak.SHOW_PLUGIN"
    ), akb {
    companion object {
        private const val TAG = "SeldariaPluginTool"
    }

    /**
     * Holds no resources of its own, so there is nothing to release.
     */
    override fun dispose() {
    }
}
