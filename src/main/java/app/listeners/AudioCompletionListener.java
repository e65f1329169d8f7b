/*
 * Runs each time the SecondActivity player finishes a clip and decides whether to stop, replay, or
 * move on. It relies on state the activity shares with it: playCount[0] counts plays of the
 * current clip, badgeValue holds the wanted number of plays, and autoPlay says whether playback
 * continues by itself. While plays remain, it either pauses (autoPlay off) or schedules another
 * play after 2 seconds. Once the count is reached, it resets the counter to 1 and, under autoPlay,
 * schedules the next step after 2 seconds.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SecondActivity activity;

    public AudioCompletionListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        SecondActivity activity = this.activity;
        // With badgeValue 3 and playCount starting at 1, this branch runs while the count is 1 or
        // 2, so the clip plays three times in all before the else branch takes over.
        if (activity.playCount[0] < activity.badgeValue.get() - 1) {
            activity.playCount[0] = activity.playCount[0] + 1;
            if (!activity.autoPlay.get()) {
                MediaPlayer mediaPlayer = activity.player;
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                mediaPlayer.pause();
                ImageView imageView = activity.play;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("play");
                    throw null;
                }
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));
                // Turning autoPlay off resets the counter and drops every pending callback on the
                // shared handler, so no scheduled replay fires after the pause.
                activity.playCount[0] = 1;
                activity.autoPlay.set(false);
                activity.handler.removeCallbacksAndMessages((Object) null);
            } else {
                // The repeat is handed to SecondActivityRunnable with code 0 after 2000 ms; code 1
                // below is the call made once the repetitions are used up.
                activity.handler.postDelayed(new SecondActivityRunnable(activity, 0), 2000);
            }
        } else {
            ImageView imageView2 = activity.play;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("play");
                throw null;
            }
            imageView2.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));
            // Reset to 1 so the next clip starts its repetition count again from the beginning.
            activity.playCount[0] = 1;
            if (activity.autoPlay.get()) {
                try {
                    activity.handler.postDelayed(new SecondActivityRunnable(activity, 1), 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
