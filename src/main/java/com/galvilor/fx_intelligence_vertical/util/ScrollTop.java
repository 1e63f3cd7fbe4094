package com.galvilor.fx_intelligence_vertical.util;

/**
 * A page that scrolls back to its top when its tab is tapped twice.
 */
public interface ScrollTop {
    void scrollTop();
}
