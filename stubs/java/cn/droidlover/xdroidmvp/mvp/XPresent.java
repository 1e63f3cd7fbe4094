// Stand-in for XDroidMvp's XPresent (library not served): keeps the view it is attached to.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V extends IView> {
    private V v;

    void attachV(V view) {
        v = view;
    }

    void detachV() {
        v = null;
    }

    protected V getV() {
        return v;
    }
}
