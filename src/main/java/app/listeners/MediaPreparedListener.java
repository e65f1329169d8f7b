/*
 * Starts audio playback once a MediaPlayer has finished preparing. Types 0 through 21 treat the
 * stored object as a MediaPlayer and start it. Any other type treats it as a SecondActivity,
 * starts that activity's player and then attaches an AudioCompletionListener to it. The stored
 * player is always the one started, not the player passed to onPrepared.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.gujarati.SecondActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int type;
    /**
     * Holds a MediaPlayer for types 0 to 21 and a SecondActivity for every other type, so a
     * mismatch throws ClassCastException in onPrepared.
     */
    public final Object player;

    public MediaPreparedListener(int n, Object object) {
        this.type = n;
        this.player = object;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.type) {
            default:
                // Only this branch uses the activity's player field, and it reads that field
                // twice, so it must be set before preparation completes.
                final SecondActivity secondActivity = (SecondActivity)this.player;
                final MediaPlayer player = secondActivity.player;
                player.start();
                final MediaPlayer player2 = secondActivity.player;
                // The completion listener is attached only after start(), and only on this path.
                // The numbered types get no completion handling here.
                player2.setOnCompletionListener(new AudioCompletionListener(secondActivity));
                return;
            case 21:
                // Types 0 to 21 all behave the same way. The cast is needed because the field is
                // declared as Object.
                final MediaPlayer player3 = (MediaPlayer)this.player;
                player3.start();
                return;
            case 20:
                final MediaPlayer player4 = (MediaPlayer)this.player;
                player4.start();
                return;
            case 19:
                final MediaPlayer player5 = (MediaPlayer)this.player;
                player5.start();
                return;
            case 18:
                final MediaPlayer player6 = (MediaPlayer)this.player;
                player6.start();
                return;
            case 17:
                final MediaPlayer player7 = (MediaPlayer)this.player;
                player7.start();
                return;
            case 16:
                final MediaPlayer player8 = (MediaPlayer)this.player;
                player8.start();
                return;
            case 15:
                final MediaPlayer player9 = (MediaPlayer)this.player;
                player9.start();
                return;
            case 14:
                final MediaPlayer player10 = (MediaPlayer)this.player;
                player10.start();
                return;
            case 13:
                final MediaPlayer player11 = (MediaPlayer)this.player;
                player11.start();
                return;
            case 12:
                final MediaPlayer player12 = (MediaPlayer)this.player;
                player12.start();
                return;
            case 11:
                final MediaPlayer player13 = (MediaPlayer)this.player;
                player13.start();
                return;
            case 10:
                final MediaPlayer player14 = (MediaPlayer)this.player;
                player14.start();
                return;
            case 9:
                final MediaPlayer player15 = (MediaPlayer)this.player;
                player15.start();
                return;
            case 8:
                final MediaPlayer player16 = (MediaPlayer)this.player;
                player16.start();
                return;
            case 7:
                final MediaPlayer player17 = (MediaPlayer)this.player;
                player17.start();
                return;
            case 6:
                final MediaPlayer player18 = (MediaPlayer)this.player;
                player18.start();
                return;
            case 5:
                final MediaPlayer player19 = (MediaPlayer)this.player;
                player19.start();
                return;
            case 4:
                final MediaPlayer player20 = (MediaPlayer)this.player;
                player20.start();
                return;
            case 3:
                final MediaPlayer player21 = (MediaPlayer)this.player;
                player21.start();
                return;
            case 2:
                final MediaPlayer player22 = (MediaPlayer)this.player;
                player22.start();
                return;
            case 1:
                final MediaPlayer player23 = (MediaPlayer)this.player;
                player23.start();
                return;
            // Case 0 has no return, but it is the last case in the switch, so the method ends here
            // anyway.
            case 0: {
                final MediaPlayer player24 = (MediaPlayer)this.player;
                player24.start();
            }
        }
    }
}
