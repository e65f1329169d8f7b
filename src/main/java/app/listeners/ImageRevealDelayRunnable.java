/*
 * A Runnable that ActionClickListener3 posts 2400 ms after starting the animation; it swaps the
 * image back in and hides the LottieAnimationView. The stored mode does not change what run does.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class ImageRevealDelayRunnable implements Runnable {
    public final int mode;
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    public ImageRevealDelayRunnable(ImageView imageView, LottieAnimationView animationView, int mode) {
        this.mode = mode;
        this.imageView = imageView;
        this.animationView = animationView;
    }

    @Override
    public final void run() {
        // Every mode shows the image and hides the animation.
        imageView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the animation's layout space, so the swap does not
        // cause a relayout of nearby views.
        animationView.setVisibility(View.INVISIBLE);
    }
}
