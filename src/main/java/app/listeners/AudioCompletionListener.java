package app.listeners;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SecondActivity;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SecondActivity activity;

    public AudioCompletionListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        SecondActivity activity = this.activity;
        r4.f_2.f(activity, "this$0");
        // Another repeat is due while repeatIndex[0] is below repeatCount - 1. With repeatCount 3
        // and repeatIndex 1, the index becomes 2 and one more play follows.
        if (activity.repeatIndex[0] < activity.repeatCount.get() - 1) {
            activity.repeatIndex[0] = activity.repeatIndex[0] + 1;
            // If playback was stopped in the meantime, the run is cancelled. The index goes back
            // to 1 and every pending callback on the handler is removed.
            if (!activity.isPlaying.get()) {
                MediaPlayer mediaPlayer = activity.player;
                if (mediaPlayer == null) {
                    r4.f_2.l("player");
                    throw null;
                }
                mediaPlayer.pause();
                ImageView imageView = activity.play;
                if (imageView == null) {
                    r4.f_2.l("play");
                    throw null;
                }
                imageView.setImageDrawable(a0.a_2.b_2.b(activity, R.drawable.play));
                activity.repeatIndex[0] = 1;
                activity.isPlaying.set(false);
                activity.handler.removeCallbacksAndMessages((Object) null);
            } else {
                // The next repeat starts 2000 ms after this one ends.
                activity.handler.postDelayed(new SecondActivityRunnable(activity, 0), 2000);
            }
        } else {
            ImageView imageView2 = activity.play;
            if (imageView2 == null) {
                r4.f_2.l("play");
                throw null;
            }
            imageView2.setImageDrawable(a0.a_2.b_2.b(activity, R.drawable.play));
            // The index resets to 1 so the next run counts afresh.
            activity.repeatIndex[0] = 1;
            if (activity.isPlaying.get()) {
                try {
                    activity.handler.postDelayed(new androidx.appcompat.widget.y1_2(4, activity), 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
