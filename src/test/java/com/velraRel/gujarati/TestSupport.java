/*
 * Static helpers for the screen tests: registering the three raw recordings with Robolectric's
 * media shadow, passing on only the player creations of the running test, and pumping the main
 * looper while answers arrive from other threads. registerRecordings must run before a player is
 * given one of those Uris, and thisTestOnly must be called when a test starts, since it records
 * the threads alive at that moment.
 */
package com.velraRel.gujarati;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/** Shared test helpers: the shipped recordings made playable, and waiting for the backend's answers. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Lets Robolectric's MediaPlayer play the three shipped recordings (1 s each, prepared at once). */
    public static void registerRecordings(Context context) {
        for (String name : new String[]{"word_audio", "word_audio2", "word_audio3"}) {
            Uri uri = Uri.parse("android.resource://com.velraRel.gujarati/raw/" + name);
            // Keyed by the same DataSource the tests build from each Uri, so their DataSource
            // assertions compare equal.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /** Passes on only the players of this test: playback threads an earlier test left running are left out. */
    public static ShadowMediaPlayer.CreateListener thisTestOnly(ShadowMediaPlayer.CreateListener listener) {
        // A snapshot taken at the call; threads started later count as this test's.
        Set<Thread> earlier = new HashSet<>(Thread.getAllStackTraces().keySet());
        Thread main = Looper.getMainLooper().getThread();
        return (player, shadow) -> {
            Thread thread = Thread.currentThread();
            // The main thread existed before too, but is always let through, since players created
            // on it belong to the running test.
            if (thread == main || !earlier.contains(thread)) {
                listener.onCreate(player, shadow);
            }
        };
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s; on timeout it returns quietly, so callers check
        // the condition afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final idle runs anything the last answer posted, even when the condition held at once.
        ShadowLooper.idleMainLooper();
    }
}
