/*
 * Tests DapVideoAd with two ids and a listener that records its events by name. With both ids set,
 * initialize reports loaded twice; show reports impression and completed to the listener set at
 * that moment, followed by one more loaded. An empty id leaves its source out, and with both ids
 * empty nothing loads or plays.
 */
package com.duapps.ad.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DapVideoAdTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final DapVideoAd videoAd = new DapVideoAd();

    static class Heard implements DapVideoAdListener {
        final List<String> events = new ArrayList<>();

        public void onAdLoaded() { events.add("loaded"); }
        public void onError() { events.add("error"); }
        public void onVideoCompleted() { events.add("completed"); }
        public void onAdImpression() { events.add("impression"); }
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookPlaysFirstThenUnity() {
        // A static flag, reset so that each test starts with it false.
        UnityAds.ready = false;
        Heard first = new Heard();
        videoAd.initialize(activity, "fb-placement", "unity-game", first);
        idle();
        assertEquals(List.of("loaded", "loaded"), first.events);
        assertTrue(videoAd.isReady());

        Heard second = new Heard();
        videoAd.setVideoAdListener(second);
        videoAd.show(activity);
        idle();
        assertEquals(List.of("impression", "completed", "loaded"), second.events);
        assertTrue(UnityAds.ready);
        // The first listener hears nothing after setVideoAdListener replaces it.
        assertEquals(2, first.events.size());
    }

    @Test
    public void emptyIdsLeaveTheirNetworkOut() {
        UnityAds.ready = false;
        Heard heard = new Heard();
        videoAd.initialize(activity, "", "unity-game", heard);
        idle();
        videoAd.show(activity);
        idle();
        // With the first id empty, one source loads once, and nothing is ready after it plays.
        assertEquals(List.of("loaded", "impression", "completed"), heard.events);
        assertFalse(videoAd.isReady());

        DapVideoAd none = new DapVideoAd();
        none.initialize(activity, "", "", heard);
        idle();
        none.show(activity);
        idle();
        assertFalse(none.isReady());
        // Still three events, so the ad with both ids empty reported nothing.
        assertEquals(3, heard.events.size());
    }
}
