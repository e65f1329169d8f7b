/*
 * Tap handler in the word detail dialog that swaps an icon for a Lottie animation and asks the
 * dialog to prepare a word's audio. All seven inputs are fixed at construction, so one listener
 * always passes the same three values and prefs. The animation and the audio request start
 * together, and after 2400 ms ImageRevealRunnable with code 1 receives both views.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class ShareClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final LottieAnimationView lottieView;
    public final WordDetailDialogFragment host;
    public final SharedPrefs sharedPrefs;
    /**
     * The three values go unchanged, in this order, to prepareAudio together with the prefs.
     */
    public final String primaryValue;
    public final String secondaryValue;
    public final String tertiaryValue;

    public ShareClickListener(ImageView imageView, LottieAnimationView lottieAnimationView, WordDetailDialogFragment wordDetailDialogFragment, SharedPrefs sharedPrefs, String primaryValue, String secondaryValue, String tertiaryValue) {
        this.imageView = imageView;
        this.lottieView = lottieAnimationView;
        this.host = wordDetailDialogFragment;
        this.sharedPrefs = sharedPrefs;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView2 = this.imageView;
        LottieAnimationView lottieAnimationView = this.lottieView;
        WordDetailDialogFragment wordDetailDialogFragment = this.host;
        SharedPrefs prefs = this.sharedPrefs;
        String primaryValue = this.primaryValue;
        String secondaryValue = this.secondaryValue;
        String tertiaryValue = this.tertiaryValue;
        // INVISIBLE rather than GONE keeps the icon's layout space, so showing the animation does
        // not shift the surrounding views.
        imageView2.setVisibility(4);
        lottieAnimationView.setVisibility(0);
        lottieAnimationView.playAnimation();
        new Handler(Looper.getMainLooper()).postDelayed(new ImageRevealRunnable(imageView2, lottieAnimationView, 1), 2400);
        // Called right after posting, without waiting for the animation, so the audio preparation
        // overlaps the animation.
        wordDetailDialogFragment.prepareAudio(prefs, primaryValue, secondaryValue, tertiaryValue);
    }
}
