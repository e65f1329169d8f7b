/*
 * A delayed step posted by PlaybackCompletionListener. Mode 0 replays the current audio from the
 * start. Any other mode returns the position, the action "next" and badgeValue to the calling
 * activity, then finishes SecondActivity.
 */
package app.listeners;

import android.content.Intent;

import com.velraRel.gujarati.SecondActivity;

public final class SecondActivityRunnable implements Runnable {
    public final SecondActivity activity;
    public final int mode;

    public SecondActivityRunnable(SecondActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    SecondActivity activity = this.activity;
                    // Seeking to 0 first makes start replay the whole clip after it has completed.
                    activity.player.seekTo(0);
                    activity.player.start();
                    return;
                }
            default:
                {
                    SecondActivity activity = this.activity;
                    Intent intent = new Intent();
                    intent.putExtra("pos", activity.position);
                    intent.putExtra("action", "next");
                    intent.putExtra("badgeValue", activity.badgeValue.get());
                    // -1 is Activity.RESULT_OK, so the caller receives these extras as a
                    // successful result in onActivityResult.
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
        }
    }
}
