// Stand-in for the host map application's disposable tool interface `akb`: the host disposes the
// tool when the plug-in stops.
package atak.core;

public interface akb {
    void dispose();
}
