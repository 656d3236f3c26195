// Stand-in for the host map application's plug-in toolbar tool: it keeps its title, icon and
// action, and pressing it broadcasts the action on the host's broadcast bus. The tools of
// started plug-ins stand in the toolbar.
package com.atak.plugins.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.atakmap.android.ipc.AtakBroadcast;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPluginTool {
    private static final List<AbstractPluginTool> toolbar = new ArrayList<>();

    private final String title;
    private final Drawable icon;
    private final String action;

    protected AbstractPluginTool(Context context, String title, String description, Drawable icon,
            String action) {
        this.title = title;
        this.icon = icon;
        this.action = action;
    }

    /** The tools in the toolbar. */
    public static synchronized List<AbstractPluginTool> getToolbar() {
        return new ArrayList<>(toolbar);
    }

    static synchronized void addToToolbar(AbstractPluginTool tool) {
        if (!toolbar.contains(tool)) {
            toolbar.add(tool);
        }
    }

    static synchronized void removeFromToolbar(AbstractPluginTool tool) {
        toolbar.remove(tool);
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getAction() {
        return action;
    }

    /** The user pressed the tool: broadcasts its action. */
    public boolean press() {
        return AtakBroadcast.getInstance().sendBroadcast(new Intent(action));
    }
}
