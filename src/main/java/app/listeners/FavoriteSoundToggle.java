/*
 * Toggles an on/off flag for the word currently shown on the favourites screen. Switching on
 * stores the first fully visible list position through PrefsStore.setState, swaps the image for a
 * playing Lottie animation and posts a ResetVisibilityTask to the activity's handler 3000 ms
 * later; switching off stores 0. The AtomicBoolean is shared with that task, which also receives
 * the image and animation, and any exception is only printed.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.gujarati.FavoriteActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FavoriteSoundToggle implements View.OnClickListener {
    public final FavoriteActivity activity;
    public final AtomicBoolean checked;
    public final ImageView image;
    public final LottieAnimationView animation;

    public FavoriteSoundToggle(FavoriteActivity activity, AtomicBoolean checked, ImageView image, LottieAnimationView animation) {
        this.activity = activity;
        this.checked = checked;
        this.image = image;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        FavoriteActivity activity = this.activity;
        AtomicBoolean checked = this.checked;
        ImageView image = this.image;
        LottieAnimationView animation = this.animation;
        int i = FavoriteActivity.classMarker;
        try {
            LinearLayoutManager layoutManager = activity.layoutManager;
            // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no
            // row is fully visible, and that value would be stored as is.
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (!checked.get()) {
                checked.set(true);
                PrefsStore.setState(activity, position);
                image.setVisibility(4);
                animation.setVisibility(0);
                animation.playAnimation();
                activity.handler.postDelayed(new ResetVisibilityTask(checked, image, animation, 1), 3000L);
            } else {
                checked.set(false);
                PrefsStore.setState(activity, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
