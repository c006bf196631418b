package com.daltetro.mad.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.daltetro.mad.RecordingListener;
import com.daltetro.mm.business.protocol.resp.InitResp;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginChartboostTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PluginChartboost plugin = new PluginChartboost();
    private final RecordingListener listener = new RecordingListener();

    private void init(String content) {
        // content is a string field that holds JSON, so toJson quotes and escapes it; {"appid":
        // "cb-app"} becomes "{\"appid\": \"cb-app\"}".
        String json = "{\"customAdInfos\": [{\"name\": \"chartboost\", \"content\": " + new Gson().toJson(content) + "}]}";
        plugin.init(RuntimeEnvironment.getApplication(), activity, new Gson().fromJson(json, InitResp.class));
    }

    private void initStarted() {
        init("{\"appid\": \"cb-app\", \"signature\": \"cb-sig\"}");
    }

    @Test
    public void startCachesBothLocations() {
        // The test expects init alone to have cached both kinds, with a null location.
        initStarted();
        assertTrue(plugin.hasInterstitial(null));
        assertTrue(plugin.hasVideo(null));
    }

    @Test
    public void interstitialClosesWithoutRewardAndCachesAgain() {
        initStarted();
        plugin.showInterstitial(null, listener);
        assertEquals(List.of("closed"), listener.events);
        assertTrue(plugin.hasInterstitial(null));
    }

    @Test
    public void videoRewardsClosesAndCachesAgain() {
        initStarted();
        plugin.showVideo(null, listener);
        assertEquals(List.of("rewarded", "closed"), listener.events);
        assertTrue(plugin.hasVideo(null));
    }

    @Test
    public void adShowsOnlyWhileActivityIsHost() {
        initStarted();
        plugin.onActivityStop(activity);
        plugin.showInterstitial(null, listener);
        assertEquals(List.of(), listener.events);
        plugin.onActivityStart(activity);
        plugin.showInterstitial(null, listener);
        assertEquals(List.of("closed"), listener.events);
    }

    @Test
    public void missingSignatureOrEntryStartsNothing() {
        // The settings carry no signature, and a second plug-in gets no "chartboost" entry at all,
        // which makes findCustomAdInfo give null; neither case may reach the listener.
        init("{\"appid\": \"cb-app\"}");
        plugin.showInterstitial(null, listener);
        plugin.showVideo(null, listener);

        PluginChartboost noEntry = new PluginChartboost();
        noEntry.init(RuntimeEnvironment.getApplication(), activity, new Gson().fromJson("{\"customAdInfos\": []}", InitResp.class));
        noEntry.showInterstitial(null, listener);
        assertEquals(List.of(), listener.events);
    }
}
