package com.daltetro.mad.vungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class PluginVungleTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PluginVungle plugin = new PluginVungle();
    private final RecordingListener listener = new RecordingListener();

    private void init(String gameId) {
        String json = "{\"vungleInfo\": {\"gameId\": \"" + gameId + "\", \"settings\": [{\"placementId\": \"REWARD-1\"}]}}";
        plugin.init(RuntimeEnvironment.getApplication(), activity, new Gson().fromJson(json, InitResp.class));
        // VunglePub is one static instance shared by every test, so resuming here undoes a pause
        // left by an earlier test.
        plugin.onActivityResume(activity);
    }

    @Test
    public void startMakesVideoAvailable() {
        init("vg-game");
        assertTrue(plugin.hasVideo(null));
    }

    @Test
    public void placementWithoutAdKeepsThePlayableOne() {
        init("vg-game");
        // The update for another placement that has no ad must not make the REWARD-1 video count
        // as gone.
        plugin.onAdAvailabilityUpdate("REWARD-2", false);
        assertTrue(plugin.hasVideo(null));
    }

    @Test
    public void videoOpensRewardsCloses() {
        init("vg-game");
        plugin.showVideo(null, listener);
        assertEquals(List.of("opened", "rewarded", "closed"), listener.events);
    }

    @Test
    public void pauseBlocksPlayAndDestroyStopsListening() {
        init("vg-game");
        plugin.onActivityPause(activity);
        plugin.showVideo(null, listener);
        assertEquals(List.of("failed 0"), listener.events);
        plugin.onActivityResume(activity);
        plugin.onActivityDestroy(activity);
        listener.events.clear();
        plugin.showVideo(null, listener);
        assertEquals(List.of(), listener.events);
    }

    @Test
    public void emptyGameIdLeavesVideoUnavailable() {
        init("");
        assertFalse(plugin.hasVideo(null));
    }

    @Test
    public void partialViewClosesWithoutReward() {
        plugin.showVideo(null, listener);
        // An end without a successful view must close without a reward; the preceding show hands
        // the listener to the plug-in.
        plugin.onAdEnd("REWARD-1", false, false);
        assertEquals(List.of("closed"), listener.events);
    }
}
