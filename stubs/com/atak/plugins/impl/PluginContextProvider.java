// Stand-in for the host map application's plug-in context provider service: gives the plug-in's
// own context (its resources and assets).
package com.atak.plugins.impl;

import android.content.Context;

public class PluginContextProvider {
    private final Context pluginContext;

    public PluginContextProvider(Context pluginContext) {
        this.pluginContext = pluginContext;
    }

    public Context getPluginContext() {
        return pluginContext;
    }
}
