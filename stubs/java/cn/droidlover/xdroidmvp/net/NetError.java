// Stand-in for XDroidMvp's NetError (library not served): a request error; the message is never null.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {
    public NetError(String message) {
        super(message == null ? "" : message);
    }

    public NetError(Throwable cause) {
        super(cause.getMessage() == null ? cause.toString() : cause.getMessage(), cause);
    }
}
