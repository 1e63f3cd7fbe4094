// Stand-in for XDroidMvp's ILFactory (library not served): hands out the shared image loader.
package cn.droidlover.xdroidmvp.imageloader;

public class ILFactory {
    private static ILoader loader;

    public static synchronized ILoader getLoader() {
        if (loader == null) {
            loader = new OkHttpLoader();
        }
        return loader;
    }
}
