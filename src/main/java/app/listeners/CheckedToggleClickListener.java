/*
 * Toggles a shared AtomicBoolean on each click and, when turning it on, swaps the ImageView for
 * the Lottie animation and plays it. The same flag and both views go into a ResetVisibilityTask
 * that the SearchActivity's handler runs 3000 ms later. Exceptions are printed and swallowed.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.gujarati.SearchActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public final class CheckedToggleClickListener implements View.OnClickListener {
    public final AtomicBoolean checked;
    public final ImageView imageView;
    public final LottieAnimationView animationView;
    public final SearchActivity activity;

    public CheckedToggleClickListener(AtomicBoolean atomicBoolean, ImageView imageView, LottieAnimationView lottieAnimationView, SearchActivity searchActivity) {
        this.checked = atomicBoolean;
        this.imageView = imageView;
        this.animationView = lottieAnimationView;
        this.activity = searchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AtomicBoolean atomicBoolean = this.checked;
        ImageView imageView = this.imageView;
        LottieAnimationView lottieAnimationView = this.animationView;
        SearchActivity searchActivity = this.activity;
        Pattern pattern = SearchActivity.PATTERN;
        try {
            // A click while the flag is set only clears it, leaving the views and any task already
            // posted as they are.
            if (atomicBoolean.get()) {
                atomicBoolean.set(false);
                return;
            }
            atomicBoolean.set(true);
            // 4 is View.INVISIBLE, which keeps the icon's space in the layout; 0 is View.VISIBLE.
            imageView.setVisibility(4);
            lottieAnimationView.setVisibility(0);
            lottieAnimationView.playAnimation();
            searchActivity.handler.postDelayed(new ResetVisibilityTask(atomicBoolean, imageView, lottieAnimationView, 0), 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
