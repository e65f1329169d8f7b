/*
 * Starts a stored MediaPlayer as soon as preparation finishes. The integer type given to the
 * constructor has no effect on the outcome: types 0 through 18 and every other value all call
 * start() on the same stored player. The player passed to onPrepared is ignored, so this listener
 * should be registered on the same player it was built with, or a different player gets started.
 */
package app.listeners;

import android.media.MediaPlayer;

public final class StartPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int type;
    /**
     * This is the player that is started. It is set once in the constructor, so it must be
     * non-null before preparation completes.
     */
    public final MediaPlayer player;

    public StartPlayerPreparedListener(MediaPlayer mediaPlayer, int n) {
        this.type = n;
        this.player = mediaPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Every branch is identical, so adding a new type value needs no new case to get the same
        // start behavior.
        switch (this.type) {
            default:
                // start() is called inside the prepared callback because a player that has not
                // finished preparing would reject it.
                MediaPlayer player = this.player;
                player.start();
                return;
            case 18:
                MediaPlayer player2 = this.player;
                player2.start();
                return;
            case 17:
                MediaPlayer player3 = this.player;
                player3.start();
                return;
            case 16:
                MediaPlayer player4 = this.player;
                player4.start();
                return;
            case 15:
                MediaPlayer player5 = this.player;
                player5.start();
                return;
            case 14:
                MediaPlayer player6 = this.player;
                player6.start();
                return;
            case 13:
                MediaPlayer player7 = this.player;
                player7.start();
                return;
            case 12:
                MediaPlayer player8 = this.player;
                player8.start();
                return;
            case 11:
                MediaPlayer player9 = this.player;
                player9.start();
                return;
            case 10:
                MediaPlayer player10 = this.player;
                player10.start();
                return;
            case 9:
                MediaPlayer player11 = this.player;
                player11.start();
                return;
            case 8:
                MediaPlayer player12 = this.player;
                player12.start();
                return;
            case 7:
                MediaPlayer player13 = this.player;
                player13.start();
                return;
            case 6:
                MediaPlayer player14 = this.player;
                player14.start();
                return;
            case 5:
                MediaPlayer player15 = this.player;
                player15.start();
                return;
            case 4:
                MediaPlayer player16 = this.player;
                player16.start();
                return;
            case 3:
                MediaPlayer player17 = this.player;
                player17.start();
                return;
            case 2:
                MediaPlayer player18 = this.player;
                player18.start();
                return;
            case 1:
                MediaPlayer player19 = this.player;
                player19.start();
                return;
            case 0: {
                MediaPlayer player20 = this.player;
                player20.start();
                return;
            }
        }
    }
}
