// Stand-in for XDroidMvp's RequestHandler (library not served): only named as NetProvider's
// configHandler() type; the app returns null and calls none of its members.
package cn.droidlover.xdroidmvp.net;

public interface RequestHandler {
}
