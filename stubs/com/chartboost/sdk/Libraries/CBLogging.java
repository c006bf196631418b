// Stand-in for the Chartboost SDK's logging settings (no registry serves the SDK; ad services are
// not rebuilt). Only the level that the plug-in sets; it logs nothing.
package com.chartboost.sdk.Libraries;

public final class CBLogging {

    public enum Level {
        ALL
    }
}
