// Stand-in for XDroidMvp's IView (library not served): what every XActivity/XLazyFragment screen provides.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

// P stays unbounded: raw screens override newP() as "public Object newP()".
public interface IView<P> {
    int getLayoutId();

    void initData(Bundle savedInstanceState);

    P newP();
}
