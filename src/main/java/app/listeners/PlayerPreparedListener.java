package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.gujarati.SecondActivity;

/**
 * Starts playback once a {@link MediaPlayer} has finished preparing.
 *
 * <p>For modes 0 to 20 {@code player} is the {@link MediaPlayer} to start; for
 * any other mode it is a {@link SecondActivity} whose player is started and
 * given a completion listener.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int mode;
    public final Object player;

    /**
     * @param mode   selects what {@code player} holds
     * @param player the player to start, or the owning {@link SecondActivity}
     */
    public PlayerPreparedListener(int mode, Object player) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer m) {
        // The MediaPlayer passed in as m is not used; the stored object decides which player
        // starts.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            // Modes 0 to 20 need player to be a MediaPlayer; any other mode needs a
            // SecondActivity, or the cast throws ClassCastException.
            case 20:
                ((MediaPlayer) player).start();
                return;
            default:
                {
                    SecondActivity activity = (SecondActivity) player;
                    activity.player.start();
                    // The completion listener is attached only in this branch, so players started
                    // for modes 0 to 20 get none from here.
                    activity.player.setOnCompletionListener(new PlaybackCompletionListener(activity));
                    return;
                }
        }
    }
}
