/*
 * Reads one init answer from a file and runs a shared application, activity and answer through
 * each plug-in in turn. Chartboost goes first, then Vungle. Each plug-in is first told of the
 * answer, then of a start and a resume. It is then asked what it holds, shows what it reported and
 * ends with pause, stop and destroy. Only println and Log output shows the results, and nothing is
 * asserted.
 */
package com.daltetro.mad;

import android.app.Activity;
import android.app.Application;

import com.daltetro.mad.chartboost.PluginChartboost;
import com.daltetro.mad.vungle.PluginVungle;
import com.daltetro.mm.business.protocol.resp.InitResp;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.FileReader;
import java.io.Reader;

/**
 * Does the loading app's part: reads the init answer from the JSON file that -Dmad.init names
 * (src/test/resources/init.json by default), starts both plug-ins, shows what they have and
 * prints what each listener hears. Run with: mvn -q test -Dtest=MadExample
 */
@RunWith(RobolectricTestRunner.class)
public class MadExample {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output made under Robolectric to stdout, so the plug-ins' logging
        // interleaves with the printed events.
        ShadowLog.stream = System.out;
        InitResp initResp;
        // The path is relative to the working directory, so the run must start from the module
        // root; try-with-resources closes the reader even when Gson throws on bad JSON.
        try (Reader reader = new FileReader(System.getProperty("mad.init", "src/test/resources/init.json"))) {
            initResp = new Gson().fromJson(reader, InitResp.class);
        }
        Application application = RuntimeEnvironment.getApplication();
        // setup() has already taken the activity through create, start and resume before any
        // plug-in sees it, so the start and resume calls below are the plug-ins' only news of it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        for (MadPlugin plugin : new MadPlugin[]{new PluginChartboost(), new PluginVungle()}) {
            String name = plugin.getClass().getSimpleName();
            // Captures the plug-in's simple class name, so every printed line says which plug-in's
            // ad it came from.
            MadPlugin.MadListener listener = new MadPlugin.MadListener() {
                @Override
                public void onAdOpened() { System.out.println(name + " onAdOpened"); }
                @Override
                public void onAdClosed() { System.out.println(name + " onAdClosed"); }
                @Override
                public void onAdRewarded() { System.out.println(name + " onAdRewarded"); }
                @Override
                public void onAdFailedToLoad(int errorCode) { System.out.println(name + " onAdFailedToLoad " + errorCode); }
            };
            plugin.init(application, activity, initResp);
            plugin.onActivityStart(activity);
            plugin.onActivityResume(activity);
            // Placement is null throughout; the answers are kept so a show is tried only for a
            // kind of ad the plug-in said it had.
            boolean hasInterstitial = plugin.hasInterstitial(null);
            boolean hasVideo = plugin.hasVideo(null);
            // Banners are only reported, never shown.
            System.out.println(name + " hasBanner " + plugin.hasBanner(null));
            System.out.println(name + " hasInterstitial " + hasInterstitial);
            System.out.println(name + " hasVideo " + hasVideo);
            if (hasInterstitial) plugin.showInterstitial(null, listener);
            if (hasVideo) plugin.showVideo(null, listener);
            plugin.onActivityPause(activity);
            plugin.onActivityStop(activity);
            plugin.onActivityDestroy(activity);
        }
    }
}
