// Stand-in for the host map application's menu action type `b`, set on a radial-menu button.
package atak.core;

public interface b {
}
