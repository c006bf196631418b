// Stand-in for the Vungle SDK (no registry serves it; ad services are not rebuilt). It serves no
// real ads: each placement given to init holds one, and a play is watched in full at once, each
// step told to the event listeners in the SDK's order.
package com.vungle.publisher;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {

    private static final VunglePub instance = new VunglePub();

    private boolean initialized;
    private boolean paused;
    private final Set<String> available = new HashSet<>();
    private final List<VungleAdEventListener> listeners = new ArrayList<>();

    public static VunglePub getInstance() {
        return instance;
    }

    /** An empty app id fails; otherwise succeeds, then makes an ad available at each placement in order. */
    public void init(Context context, String appId, String[] placements, VungleInitListener initListener) {
        if (TextUtils.isEmpty(appId)) {
            initListener.onFailure(new IllegalArgumentException("empty app id"));
            return;
        }
        initialized = true;
        available.clear();
        initListener.onSuccess();
        for (String placement : placements) {
            available.add(placement);
            for (VungleAdEventListener listener : listeners) {
                listener.onAdAvailabilityUpdate(placement, true);
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void removeEventListeners(VungleAdEventListener... eventListeners) {
        listeners.removeAll(Arrays.asList(eventListeners));
    }

    public boolean isAdPlayable(String placementReferenceId) {
        return available.contains(placementReferenceId);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void playAd(String placementReferenceId, AdConfig adConfig) {
        String reason = !available.contains(placementReferenceId) ? "no ad available"
                : paused ? "paused" : null;
        for (VungleAdEventListener listener : listeners) {
            if (reason != null) {
                listener.onUnableToPlayAd(placementReferenceId, reason);
            } else {
                listener.onAdStart(placementReferenceId);
                listener.onAdEnd(placementReferenceId, true, false);
            }
        }
    }
}
