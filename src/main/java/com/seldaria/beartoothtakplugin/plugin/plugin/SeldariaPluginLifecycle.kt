/*
 * Hands the host's service controller to AbstractPlugin together with a tool and a map component;
 * the tool is built with the plugin context taken from the controller's PluginContextProvider.
 * Construction also calls NativeLoader.init with that same context.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import com.atak.plugins.impl.AbstractPlugin
import com.atak.plugins.impl.PluginContextProvider
import com.seldaria.beartoothtakplugin.NativeLoader
import gov.tak.api.plugin.IServiceController

class SeldariaPluginLifecycle(serviceController: IServiceController) : AbstractPlugin(
    serviceController, SeldariaPluginTool((serviceController.getService(PluginContextProvider::class.java) as PluginContextProvider).pluginContext), SeldariaPluginMapComponent()
){
    companion object {
        private const val TAG = "SeldariaPluginLifecycle"
    }
    init {
        NativeLoader.init((serviceController.getService(PluginContextProvider::class.java) as PluginContextProvider).pluginContext)
    }
}
