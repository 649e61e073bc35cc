/*
 * Starts the app the way the launcher does and waits for its background work. launch clears the
 * recorded UnityPlayer messages and GameEvent calls, registers the given PlayBillingService for
 * the billing bind, starts GameSplashActivity, checks that it hands off to MainGame and finishes,
 * and then builds MainGame from that intent and settles. settle alternates between draining the
 * main looper and joining IabHelper worker threads until neither has work left.
 */
package com.bellaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.PlayBillingService;
import com.bellaren.baidu.GameSplashActivity;
import com.bellaren.my.MainGame;
import com.duapps.ad.GameEvent;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches the app as a device with Play does: the launcher splash, then MainGame. */
public final class GameLauncher {
    public static ActivityController<MainGame> launch(PlayBillingService billing) throws InterruptedException {
        UnityPlayer.messages.clear();
        GameEvent.calls.clear();
        // Must run before any activity starts, so that the helper's bind to the
        // com.android.vending component reaches this service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), billing);
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // Runs the tasks the splash has queued on the main looper before the next started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainGame.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ActivityController<MainGame> game = Robolectric.buildActivity(MainGame.class, next).setup();
        settle();
        return game;
    }

    /** Runs the main looper and waits for the billing helper's worker threads until all is done. */
    public static void settle() throws InterruptedException {
        boolean busy = true;
        while (busy) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = false;
            // Rescans every round, because a reply run on the main looper can start another
            // worker.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals("IabHelper")) {
                    // join waits for the worker to end; its reply is then queued on the main
                    // looper, so another round is forced.
                    thread.join();
                    busy = true;
                }
            }
            // A worker that ended before the scan has already posted its reply.
            busy |= !shadowOf(Looper.getMainLooper()).isIdle();
        }
    }

    /**
     * Matches by substring against each message logged under the tag.
     */
    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }
}
