/*
 * Prepared callback for media playback whose behaviour is picked by switchId. For ids 0 to 18 the
 * target is a MediaPlayer, which is started once preparation ends. Any other id treats the target
 * as a SecondActivity: it starts that activity's player and then installs a
 * PlaybackCompletionListener on it. The object that is started always comes from target, not from
 * the callback's player argument.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.gujarati.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

    // Identifies the call site that created this listener
    public final int switchId;
    /**
     * Holds a MediaPlayer for ids 0 to 18 and a SecondActivity for any other id. If the type does
     * not match the id, onPrepared throws ClassCastException.
     */
    public final Object target;

    public PlaybackPreparedListener(int switchId, Object target) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        // Every case from 0 to 18 only starts the target. The id changes behaviour only in whether
        // it falls through to default.
        switch (switchId) {
            case 0: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            case 1: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            case 2: {
                MediaPlayer helper = (MediaPlayer) target;
                helper.start();
                break;
            }
            case 3: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            case 4: {
                MediaPlayer helper = (MediaPlayer) target;
                helper.start();
                break;
            }
            case 5: {
                MediaPlayer helper = (MediaPlayer) target;
                helper.start();
                break;
            }
            case 6: {
                // WordDetailDialogFragment.prepareAudio creates this listener with id 6 and its
                // own player, so that player starts here as soon as it is prepared.
                MediaPlayer helper = (MediaPlayer) target;
                helper.start();
                break;
            }
            case 7: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            case 8: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            case 9: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            case 10: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            case 11: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            case 12: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            case 13: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            case 14: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            case 15: {
                MediaPlayer helper = (MediaPlayer) target;
                helper.start();
                break;
            }
            case 16: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            case 17: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            case 18: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                break;
            }
            // Ids below 0 or above 18, for example 19 or -1, land here.
            default: {
                // The activity's player field is started, not the onPrepared argument. If the
                // field is unset, Kotlin's uninitialized-property exception is thrown before
                // start.
                SecondActivity self = (SecondActivity) target;
                MediaPlayer mediaPlayer = self.player;
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                mediaPlayer.start();
                // The field is read again before the completion listener is attached, so the same
                // check repeats.
                mediaPlayer = self.player;
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                // Installed after start, with the activity passed in. It replaces any completion
                // listener the player already had.
                mediaPlayer.setOnCompletionListener(
                        new PlaybackCompletionListener(self));
                break;
            }
        }
    }


}
