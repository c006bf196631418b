package com.daltetro.mad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.daltetro.mm.business.protocol.resp.InitResp;

/**
 * An ad network as the mediation layer loads it: started from the server's init answer, told of
 * the host activity's lifecycle, asked what it has and told to show it.
 */
public interface MadPlugin {

    void init(Application application, Activity activity, InitResp initResp);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onActivityDestroy(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityStart(Activity activity);

    void onActivityStop(Activity activity);

    boolean hasBanner(String placement);

    void showBanner(String placement, int position, MadListener listener);

    void hideBanner(String placement);

    boolean hasInterstitial(String placement);

    void showInterstitial(String placement, MadListener listener);

    boolean hasVideo(String placement);

    void showVideo(String placement, MadListener listener);

    /** What the loading app hears of an ad that a plug-in shows. */
    interface MadListener {
        void onAdOpened();

        void onAdClosed();

        void onAdRewarded();

        void onAdFailedToLoad(int errorCode);
    }
}
