/*
 * A Runnable holding a MediaPlayer and a mode; run only checks through Kotlin's Intrinsics that
 * the player is non-null, throwing if it is null, and does nothing else with it.
 */
package app.listeners;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerCallbackRunnable implements Runnable {
    public final int mode;
    public final MediaPlayer player;

    public PlayerCallbackRunnable(MediaPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final void run() {
        // Every mode runs the same player action.
        Intrinsics.checkNotNullParameter(player, "$player");
    }
}
