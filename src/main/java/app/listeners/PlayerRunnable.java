/*
 * Holds a MediaPlayer and an integer type for running later as a Runnable. When run, it only
 * checks that the stored player is not null, which throws if it is. Every type value, from 0
 * through 4 and all others, follows the same path.
 */
package app.listeners;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerRunnable implements Runnable {
    public final int type;
    public final MediaPlayer player;

    public PlayerRunnable(MediaPlayer mediaPlayer, int n) {
        this.type = n;
        this.player = mediaPlayer;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default:
                final MediaPlayer player = this.player;
                // The check is the whole body, so the player itself is never started, paused or
                // released here.
                Intrinsics.checkNotNullParameter(player, "$player");
                return;
            case 4:
                final MediaPlayer player3 = this.player;
                Intrinsics.checkNotNullParameter(player3, "$player");
                return;
            case 3:
                final MediaPlayer player4 = this.player;
                Intrinsics.checkNotNullParameter(player4, "$player");
                return;
            case 2:
                final MediaPlayer player5 = this.player;
                Intrinsics.checkNotNullParameter(player5, "$player");
                return;
            case 1:
                final MediaPlayer player6 = this.player;
                Intrinsics.checkNotNullParameter(player6, "$player");
                return;
            case 0:
                final MediaPlayer player7 = this.player;
                Intrinsics.checkNotNullParameter(player7, "$player");
        }
    }
}
