package com.daltetro.mad.chartboost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.daltetro.mad.MadPlugin;
import com.daltetro.mm.business.protocol.resp.CustomAdInfo;
import com.daltetro.mm.business.protocol.resp.InitResp;

import java.util.Map;

/**
 * Adapts Chartboost to MadPlugin. Banners are not supported: hasBanner is always false and
 * showBanner and hideBanner do nothing. The placement argument is ignored everywhere.
 * Interstitials always use the "Default" location and video always uses LOCATION_VIDEO.
 */
public class PluginChartboost implements MadPlugin {

    private static final String TAG = "PluginChartboost";
    private static final String LOCATION_VIDEO = "Video";

    private CustomAdInfo adInfo;
    private MadListener madListener;

    @Override
    public void init(Application app, Activity activity, InitResp initResp) {
        adInfo = initResp.findCustomAdInfo("chartboost");
        if (adInfo == null) return;
        Map<String, String> params = adInfo.parseContent();
        // Both keys must be present. If either is missing, the SDK is not started and no delegate
        // is set, so no listener callback can fire.
        if (params.containsKey("appid") && params.containsKey("signature")) {
            Chartboost.startWithAppId(activity, params.get("appid"), params.get("signature"));
            Chartboost.onCreate(activity);
            // Lifecycle calls are forwarded manually from the onActivity* methods.
            Chartboost.setActivityCallbacks(false);
            // The delegate field is set by its initializer when the object is built, so it is
            // already non-null here.
            Chartboost.setDelegate(delegate);
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
            Chartboost.setAutoCacheAds(true);
            // Both locations are cached up front so that hasInterstitial and hasVideo can report
            // true before the first show.
            Chartboost.cacheInterstitial("Default");
            Chartboost.cacheRewardedVideo(LOCATION_VIDEO);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        Chartboost.onDestroy(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        Chartboost.onResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        Chartboost.onPause(activity);
    }

    @Override
    public void onActivityStart(Activity activity) {
        Chartboost.onStart(activity);
    }

    @Override
    public void onActivityStop(Activity activity) {
        Chartboost.onStop(activity);
    }

    @Override
    public boolean hasBanner(String placement) {
        return false;
    }

    @Override
    public void showBanner(String placement, int position, MadListener listener) {
    }

    @Override
    public void hideBanner(String placement) {
    }

    @Override
    public boolean hasInterstitial(String placement) {
        // Always checks the "Default" location, whatever placement is passed in.
        return Chartboost.hasInterstitial("Default");
    }

    @Override
    public void showInterstitial(String placement, MadListener listener) {
        // A single field is shared by interstitials and video. Each show call replaces the
        // previous listener, and the field is never reset to null.
        this.madListener = listener;
        Chartboost.showInterstitial("Default");
        // Requests the next ad right after showing, so the location can be filled again for the
        // following call.
        Chartboost.cacheInterstitial("Default");
    }

    @Override
    public boolean hasVideo(String placement) {
        // Video goes through the rewarded-video API under LOCATION_VIDEO. Its events therefore
        // arrive at the rewarded-video delegate methods, not the interstitial ones.
        return Chartboost.hasRewardedVideo(LOCATION_VIDEO);
    }

    @Override
    public void showVideo(String placement, MadListener listener) {
        this.madListener = listener;
        Chartboost.showRewardedVideo(LOCATION_VIDEO);
        Chartboost.cacheRewardedVideo(LOCATION_VIDEO);
    }

    /**
     * Only interstitial close and rewarded-video completion and close reach madListener; every
     * other callback only logs. The should* methods return true, so every request and display is
     * allowed.
     */
    public ChartboostDelegate delegate = new ChartboostDelegate() {

        /**
         * Called before requesting an interstitial via the Chartboost API server.
         *
         * @param location The location for the interstitial ad impression.
         *
         * @return Whether or not to allow the interstitial to be requested
         * from the Chartboost API server.
         */
        @Override
        public boolean shouldRequestInterstitial(String location) {
            Log.i(TAG, "Should request interstitial at " + location + "?");
            return true;
        }

        /**
         * Called before an interstitial will be displayed on the screen.
         *
         * @param location The location for the interstitial ad impression.
         *
         * @return Whether or not to show the interstitial.
         */
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            Log.i(TAG, "Should display interstitial at " + location + "?");
            return true;
        }

        /**
         * Called after an interstitial has been cached.
         *
         * @param location The location for the interstitial ad impression.
         */
        @Override
        public void didCacheInterstitial(String location) {
            Log.i(TAG, "Interstitial cached at " + location);
        }

        /**
         * Called after an interstitial has attempted to load but failed.
         *
         * @param location The location for the interstitial ad impression.
         *
         * @param error The reason for the error defined via
         *              {@link CBError.CBImpressionError}.
         */
        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            Log.i(TAG, "Interstitial failed to load at " + location + " with error: " + error.name());
        }

        /**
         * Called immediately before the interstitial is displayed.
         *
         * @param location The location for the interstitial ad impression.
         */
        @Override
        public void willDisplayInterstitial(String location) {
            Log.i(TAG, "Will display interstitial at " + location);
        }

        /**
         * Called after an interstitial has been displayed on the screen.
         *
         * @param location The location for the interstitial ad impression.
         */
        @Override
        public void didDisplayInterstitial(String location) {
            Log.i(TAG, "Interstitial displayed at " + location);
        }

        /**
         * Called immediately before the interstitial is dismissed.
         *
         * @param location The location for the interstitial ad impression.
         */
        @Override
        public void didDismissInterstitial(String location) {
            Log.i(TAG, "Interstitial dismissed at " + location);
        }

        /**
         * Called after an interstitial has been closed.
         *
         * @param location The location for the interstitial ad impression.
         */
        @Override
        public void didCloseInterstitial(String location) {
            Log.i(TAG, "Interstitial closed at " + location);
            // Goes to whichever listener was stored by the most recent show call.
            if (madListener != null)
                madListener.onAdClosed();
        }

        /**
         * Called after an interstitial has been clicked.
         *
         * @param location The location for the interstitial ad impression.
         */
        @Override
        public void didClickInterstitial(String location) {
            Log.i(TAG, "Interstitial clicked at " + location);
        }

        @Override
        public void didFailToRecordClick(String location, CBError.CBClickError error) {
            // The location may be null here, so it is printed as the text "null".
            Log.i(TAG, "Failed to record click "+(location == null?"null":location)+", error: "+error.name());
        }

        /**
         * Called before a rewarded video will be displayed on the screen.
         *
         * @param location The location for the Reward Video ad impression.
         *
         * @return Whether or not to show the Reward Video.
         */
        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            Log.i(TAG, "Should display rewarded video at " + location + "?");
            return true;
        }

        /**
         * Called after a rewarded video has been cached.
         *
         * @param location The location for the Reward Video ad impression.
         */
        @Override
        public void didCacheRewardedVideo(String location) {
            Log.i(TAG, "Did cache rewarded video " + location);
        }

        /**
         * Called after a rewarded video has attempted to load but failed.
         *
         * @param location The location for the Reward Video ad impression.
         *
         * @param error The reason for the error defined via
         *              {@link CBError.CBImpressionError}.
         */
        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            Log.i(TAG, "Rewarded Video failed to load at " + location + " with error: " + error.name());
        }

        /**
         * Called immediately before the rewarded video is dismissed.
         *
         * @param location The location for the Reward Video ad impression.
         */
        @Override
        public void didDismissRewardedVideo(String location) {
            Log.i(TAG, "Rewarded video dismissed at " + location);
        }

        /**
         * Called after a rewarded video has been closed.
         *
         * @param location The location for the Reward Video ad impression.
         */
        @Override
        public void didCloseRewardedVideo(String location) {
            Log.i(TAG, "Rewarded video closed at " + location);
            if (madListener != null)
                madListener.onAdClosed();
        }

        /**
         * Called after a rewarded video has been clicked.
         *
         * @param location The location for the Reward Video ad impression.
         */
        @Override
        public void didClickRewardedVideo(String location) {
            Log.i(TAG, "Rewarded video clicked at " + location);
        }

        /**
         * Called after a rewarded video has been viewed completely and user is
         * eligible for reward.
         *
         * @param location The location for the Reward Video ad impression.
         * @param reward The reward for watching the ad completely.
         */
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            // The only place a reward is sent: a skipped video or an interstitial earns none.
            Log.i(TAG, "Rewarded video completed at " + location + "for reward: " + reward);
            if (madListener != null)
                madListener.onAdRewarded();
        }

        /**
         * Called after a rewarded video has been displayed on the screen.
         *
         * @param location The location for the Reward Video ad impression.
         */
        @Override
        public void didDisplayRewardedVideo(String location) {
            Log.i(TAG, "Rewarded video displayed at " + location);
        }

        /**
         * Called immediately before a video is displayed.
         *
         * @param location The location for the video ad impression.
         */
        @Override
        public void willDisplayVideo(String location) {
            Log.i(TAG, "Will display video at " + location);
        }

        /**
         * Called after a InPlay has been loaded and is ready to be shown.
         *
         * @param location The location for the InPlay ad impression.
         */
        @Override
        public void didCacheInPlay(String location) {
            Log.i(TAG, "In Play loaded at " + location);
        }

        /**
         * Called after a InPlay has attempted to load but failed.
         *
         * @param location The location for the InPlay ad impression.
         *
         * @param error The reason for the error defined via
         *              {@link CBError.CBImpressionError}.
         */
        @Override
        public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {
            Log.i(TAG, "In play failed to load at " + location + ", with error: " + error);
        }

        /**
         * Called once the Chartboost SDK is initialized and ready to be used.
         */
        @Override
        public void didInitialize() {
            Log.i(TAG, "Chartboost SDK is initialized and ready!");
        }
    };
}
