// Stand-in for XDroidMvp's ApiSubscriber (library not served): turns any failure into a NetError,
// offers it to the registered NetProvider first and calls onFail only when that doesn't handle it.
package cn.droidlover.xdroidmvp.net;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error = e instanceof NetError ? (NetError) e : new NetError(e);
        NetProvider provider = XApi.provider;
        if (provider == null || !provider.handleError(error)) {
            onFail(error);
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);
}
