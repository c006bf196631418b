package com.daltetro.mad.vungle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.daltetro.mad.MadPlugin;
import com.daltetro.mm.business.protocol.resp.InitResp;
import com.daltetro.mm.business.protocol.resp.VungleInfo;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

/**
 * Bridges the Vungle SDK to MadPlugin. Only video is served; interstitial and banner always report
 * nothing available.
 */
public class PluginVungle implements MadPlugin, VungleAdEventListener {

    private static final String TAG = "Mad-PluginVungle";

    private Application mApplication;
    private Activity mMainActivity;
    private VungleInfo adInfo;
    private MadListener mAdListener;

    private String availablePlacementId;


    @Override
    public void init(Application application, Activity mainActivity, InitResp mInitResp) {
        adInfo = mInitResp.getVungleInfo();
        mApplication = application;
        mMainActivity = mainActivity;

        final VunglePub vungle = VunglePub.getInstance();

        // One placement ID per setting, in the same order; an empty settings array passes an empty
        // list to the SDK.
        String[] placements = new String[adInfo.getSettings().length];
        for (int i = 0; i < placements.length; i++) {
            placements[i] = adInfo.getSettings()[i].getPlacementId();
        }

        // If init fails, no event listener is registered, so availablePlacementId stays null and
        // hasVideo keeps returning false.
        vungle.init(mMainActivity, adInfo.getGameId(), placements, new VungleInitListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "vungle init success");
                /*
                 * This should only be set after initializing the library.
				 * Once this event listener has been set, you will receive events
				 * from Vungle SDK.
				 */
                vungle.clearAndSetEventListeners(PluginVungle.this);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.i(TAG, "vungle init failed");
            }
        });
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        // The listener is registered only after init succeeds, so there is nothing to remove
        // before that.
        if (VunglePub.getInstance().isInitialized()) {
            VunglePub.getInstance().removeEventListeners(this);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityStart(Activity activity) {

    }

    @Override
    public void onActivityStop(Activity activity) {

    }

    @Override
    public void onActivityResume(Activity activity) {
        if (VunglePub.getInstance().isInitialized()) {
            VunglePub.getInstance().onResume();
        }
    }

    @Override
    public void onActivityPause(Activity activity) {
        if (VunglePub.getInstance().isInitialized()) {
            VunglePub.getInstance().onPause();
        }
    }

    @Override
    public boolean hasInterstitial(String source) {
        return false;
    }

    @Override
    public void showInterstitial(String source, MadListener adListener) {

    }

    @Override
    public boolean hasBanner(String source) {
        return false;
    }

    @Override
    public void showBanner(String source, int position, MadListener adListener) {

    }

    @Override
    public void hideBanner(String source) {

    }

    @Override
    public boolean hasVideo(String source) {
        // The checks run in this order so the SDK is not queried before init and isAdPlayable
        // never gets a null ID.
        return VunglePub.getInstance().isInitialized() && availablePlacementId != null &&
                VunglePub.getInstance().isAdPlayable(availablePlacementId);
    }

    @Override
    public void showVideo(String source, MadListener adListener) {
        // Stored before playAd so that callbacks fired by playing reach this listener. It replaces
        // any earlier listener and is kept even when no ad is played.
        mAdListener = adListener;
        if (availablePlacementId != null)
            /*
             * The second parameter allows you to specify AdConfig
			 * configurations. Check out the API docs for more information on
			 * using the ad config
			 */
            VunglePub.getInstance().playAd(availablePlacementId, null);
    }

    // Called after VunglePub.playAd(). If wasSuccessFulView is true then the ad was watched in full.
    @Override
    public void onAdEnd(@NonNull String placementReferenceId, boolean wasSuccessFulView, boolean wasCallToActionClicked) {
        Log.d(TAG, "onAdEnd: " + placementReferenceId + " ,wasSuccessfulView: " + wasSuccessFulView + " ,wasCallToActionClicked: " + wasCallToActionClicked);
        if (mAdListener != null) {
            // The reward is sent before the close, and only for a full view.
            if (wasSuccessFulView) {
                mAdListener.onAdRewarded();
            }
            mAdListener.onAdClosed();
        }
    }

    // Called after VunglePub.playAd() when the ad starts playing.
    @Override
    public void onAdStart(@NonNull String placementReferenceId) {
        Log.d(TAG, "onAdStart: " + placementReferenceId);
        if (mAdListener != null) {
            mAdListener.onAdOpened();
        }
    }

    // Called when an ad could not be played; reason describes why.
    @Override
    public void onUnableToPlayAd(@NonNull String placementReferenceId, String reason) {
        Log.d(TAG, "onUnableToPlayAd: " + placementReferenceId + " ,reason: " + reason);
        if (mAdListener != null) {
            // vungle没有error code,自己定义为0
            mAdListener.onAdFailedToLoad(0);
        }
    }

    // Informs the app about a change in ad availability for a placement.
    @Override
    public void onAdAvailabilityUpdate(@NonNull String placementReferenceId, boolean isAdAvailable) {
        Log.d(TAG, "onAdAvailabilityUpdate: " + placementReferenceId + " isAdAvailable: " + isAdAvailable);
        // Keeps the placement last reported available; hasVideo checks isAdPlayable before
        // relying on it.
        if (isAdAvailable)
            availablePlacementId = placementReferenceId;
    }

}
