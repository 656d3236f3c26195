// Stand-in for the host map application's plug-in services: the registry of contact-connector
// handlers (`e.b`) that the host asks for the handler of a contact's connector type.
package com.atakmap.android.contact;

import java.util.ArrayList;
import java.util.List;

public class PluginServices {
    private static final PluginServices INSTANCE = new PluginServices();
    private final HandlerRegistry registry = new HandlerRegistry();

    public static PluginServices getInstance() {
        return INSTANCE;
    }

    public HandlerRegistry getHandlerRegistry() {
        return registry;
    }

    public static class HandlerRegistry {
        private final List<e.b> handlers = new ArrayList<>();

        public synchronized void register(e.b handler) {
            handlers.add(0, handler);
        }

        /** The handler last registered for a connector type, or null. */
        public synchronized e.b getHandler(String connectorType) {
            for (e.b handler : handlers) {
                if (handler.a(connectorType)) {
                    return handler;
                }
            }
            return null;
        }
    }
}
