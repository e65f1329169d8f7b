/*
 * Opens SelectGameActivity from ClassifiedWordsDetailActivity, passing the captured position as
 * "id" and a false "fromFavorite" flag, with a slide-in-right transition.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velraRel.gujarati.ClassifiedWordsDetailActivity;
import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SelectGameActivity;

public final class ClassifiedWordClickListener implements View.OnClickListener {
    public final ClassifiedWordsDetailActivity activity;
    public final int position;

    public ClassifiedWordClickListener(ClassifiedWordsDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ClassifiedWordsDetailActivity activity = this.activity;
        int position = this.position;
        Intent intent = new Intent(activity, SelectGameActivity.class);
        intent.putExtra("id", position);
        // The flag is always false here, so the target screen treats the entry as coming from the
        // classified list rather than favorites.
        intent.putExtra("fromFavorite", false);
        activity.startActivity(intent);
        // overridePendingTransition must come right after startActivity for the animation to apply
        // to this launch.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
