/*
 * A Runnable that restores an ImageView and hides its LottieAnimationView, reversing an
 * image-to-animation swap; the stored mode does not change what run does.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class ImageRevealRunnable implements Runnable {
    public final int mode;
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    public ImageRevealRunnable(ImageView imageView, LottieAnimationView animationView, int mode) {
        this.mode = mode;
        this.imageView = imageView;
        this.animationView = animationView;
    }

    @Override
    public final void run() {
        // Every mode shows the image and hides the animation.
        imageView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the animation's space reserved, so both views stay in place for the next
        // swap.
        animationView.setVisibility(View.INVISIBLE);
    }
}
