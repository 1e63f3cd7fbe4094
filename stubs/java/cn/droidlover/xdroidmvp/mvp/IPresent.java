// Stand-in for XDroidMvp's IPresent (library not served): a presenter bound to its view.
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {
    void attachV(V view);

    void detachV();
}
