// Stand-in for the Chartboost SDK's error kinds (no registry serves the SDK; ad services are not
// rebuilt). Only the kinds that the Chartboost stand-in reports; it records no clicks.
package com.chartboost.sdk.Model;

public final class CBError {

    public enum CBImpressionError {
        NO_AD_FOUND, NO_HOST_ACTIVITY
    }

    public enum CBClickError {
    }
}
