// Stand-in for the host map application's plug-in base: it holds the plug-in's tool and map
// component. When the host starts the plug-in, the tool goes into the toolbar and the component is
// created (with the plug-in's context from the service controller and the current map view) and
// resumed; when the host stops it, the component is paused and destroyed and the tool removed and
// disposed.
package com.atak.plugins.impl;

import android.content.Context;
import android.content.Intent;

import atak.core.akb;

import com.atakmap.android.dropdown.DropDownMapComponent;
import com.atakmap.android.maps.MapView;

import gov.tak.api.plugin.IServiceController;

public abstract class AbstractPlugin {
    private final IServiceController serviceController;
    private final AbstractPluginTool tool;
    private final DropDownMapComponent component;

    protected AbstractPlugin(IServiceController serviceController, AbstractPluginTool tool,
            DropDownMapComponent component) {
        this.serviceController = serviceController;
        this.tool = tool;
        this.component = component;
    }

    private Context pluginContext() {
        return serviceController.getService(PluginContextProvider.class).getPluginContext();
    }

    public void onStart() {
        AbstractPluginTool.addToToolbar(tool);
        MapView mapView = MapView.getMapView();
        component.onCreate(pluginContext(), new Intent(), mapView);
        component.onResume(pluginContext(), mapView);
    }

    public void onStop() {
        MapView mapView = MapView.getMapView();
        component.onPause(pluginContext(), mapView);
        component.onDestroyImpl(pluginContext(), mapView);
        AbstractPluginTool.removeFromToolbar(tool);
        if (tool instanceof akb) {
            ((akb) tool).dispose();
        }
    }
}
