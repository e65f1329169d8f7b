/*
 * A Runnable that restores an idle look: it resets an AtomicBoolean shared with whoever created it
 * and swaps which of two views is visible, whatever mode it was given.
 */
package app.listeners;

import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Clears the {@code checked} flag, shows {@code image} again and hides the
 * {@link LottieAnimationView}.
 */
public final class ResetVisibilityTask implements Runnable {

    public final AtomicBoolean checked;
    public final ImageView image;
    public final LottieAnimationView view;
    /**
     * Only picks the switch branch in run; both branches do the same steps, so every int gives the
     * same result.
     */
    public final int mode;

    public ResetVisibilityTask(AtomicBoolean checked, ImageView image, LottieAnimationView view, int mode) {
        this.mode = mode;
        this.checked = checked;
        this.image = image;
        this.view = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                {
                    java.util.concurrent.atomic.AtomicBoolean checked = this.checked;
                    android.widget.ImageView image = this.image;
                    com.airbnb.lottie.LottieAnimationView view = this.view;
                    // Setting the shared AtomicBoolean makes the cleared flag seen by every holder
                    // of that instance.
                    checked.set(false);
                    image.setVisibility(0);
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden animation keeps its
                    // layout space.
                    view.setVisibility(4);
                }
                break;
            default:
                {
                    java.util.concurrent.atomic.AtomicBoolean checked = this.checked;
                    android.widget.ImageView image = this.image;
                    com.airbnb.lottie.LottieAnimationView view = this.view;
                    checked.set(false);
                    image.setVisibility(0);
                    view.setVisibility(4);
                }
                break;
        }
    }
}
