// Stand-in for the host map application's plug-in service controller: hands a plug-in the host
// services it asks for by class.
package gov.tak.api.plugin;

public interface IServiceController {
    /** The service of this class, or null when the host has none. */
    <T> T getService(Class<T> serviceClass);
}
