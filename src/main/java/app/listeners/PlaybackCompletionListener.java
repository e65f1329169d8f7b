/*
 * Decides what happens each time SecondActivity's MediaPlayer finishes. playCount[0] counts plays
 * against badgeValue. Below the limit, it either stops (auto-play off) or replays after 2000 ms
 * (auto-play on). At the limit, it resets the icon and count and, in auto-play, posts a result
 * that moves to the next item. All state is read from and written to SecondActivity's fields.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SecondActivity;

import androidx.core.content.ContextCompat;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SecondActivity activity;

    public PlaybackCompletionListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        SecondActivity activity = this.activity;
        // With badgeValue 3 and playCount[0] at 1, the first completion raises the count to 2 and
        // continues. The second finds 2 not below 2 and takes the else branch, which ends the
        // round.
        if (activity.playCount[0] < activity.badgeValue.get() - 1) {
            activity.playCount[0]++;
            // Without auto-play, the incremented count is reset to 1 at once, and pending handler
            // callbacks are cleared so no queued replay fires after the pause.
            if (!activity.autoPlay.get()) {
                activity.player.pause();
                activity.play.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));
                activity.playCount[0] = 1;
                activity.autoPlay.set(false);
                activity.handler.removeCallbacksAndMessages(null);
            } else {
                SecondActivityRunnable replay = new SecondActivityRunnable(activity, 0);
                // SecondActivityRunnable mode 0 seeks to the start and plays again after a 2000 ms
                // gap.
                activity.handler.postDelayed(replay, 2000L);
            }
        } else {
            activity.play.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));
            activity.playCount[0] = 1;
            if (activity.autoPlay.get()) {
                try {
                    // SecondActivityRunnable mode 1 sets the "next" result and finishes the
                    // activity after 2000 ms.
                    activity.handler.postDelayed(new SecondActivityRunnable(activity, 1), 2000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
