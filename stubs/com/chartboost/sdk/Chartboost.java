// Stand-in for the Chartboost SDK (no registry serves it; ad services are not rebuilt). It serves
// no real ads: a location holds one once cached, and a show with a host activity is watched (a
// rewarded video to its end) and closed at once, each step told to the delegate in the SDK's order.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {

    private static boolean started;
    private static Activity host;
    // Until one is set, a delegate that allows everything and hears nothing.
    private static ChartboostDelegate delegate = new ChartboostDelegate() {};
    private static final Set<String> cached = new HashSet<>();
    private static final Set<String> cachedVideos = new HashSet<>();

    private Chartboost() {}

    /** Starts afresh, with nothing cached, and makes activity the host. */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        started = true;
        cached.clear();
        cachedVideos.clear();
        host = activity;
    }

    public static void setActivityCallbacks(boolean enabled) {}

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setLoggingLevel(CBLogging.Level level) {}

    public static void setAutoCacheAds(boolean autoCache) {}

    public static void onCreate(Activity activity) {
        host = activity;
    }

    public static void onStart(Activity activity) {
        host = activity;
    }

    public static void onResume(Activity activity) {
        host = activity;
    }

    public static void onPause(Activity activity) {
        leave(activity);
    }

    public static void onStop(Activity activity) {
        leave(activity);
    }

    public static void onDestroy(Activity activity) {
        leave(activity);
    }

    private static void leave(Activity activity) {
        if (host == activity) host = null;
    }

    public static void cacheInterstitial(String location) {
        if (!started || !delegate.shouldRequestInterstitial(location)) return;
        cached.add(location);
        delegate.didCacheInterstitial(location);
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    public static void showInterstitial(String location) {
        if (!cached.contains(location)) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
        } else if (host == null) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_HOST_ACTIVITY);
        } else if (delegate.shouldDisplayInterstitial(location)) {
            cached.remove(location);
            delegate.willDisplayInterstitial(location);
            delegate.didDisplayInterstitial(location);
            delegate.didDismissInterstitial(location);
            delegate.didCloseInterstitial(location);
        }
    }

    public static void cacheRewardedVideo(String location) {
        if (!started) return;
        cachedVideos.add(location);
        delegate.didCacheRewardedVideo(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return cachedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (!cachedVideos.contains(location)) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
        } else if (host == null) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_HOST_ACTIVITY);
        } else if (delegate.shouldDisplayRewardedVideo(location)) {
            cachedVideos.remove(location);
            delegate.willDisplayVideo(location);
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, 1);
            delegate.didDismissRewardedVideo(location);
            delegate.didCloseRewardedVideo(location);
        }
    }
}
