/*
 * Launches GuessTheWordActivity for a result with request code 200, passing the position, the
 * favorite flag and the favorites list. A logged-out user is stopped with a "Please First Submit
 * Your Email" toast once the open count stored in SharedPrefs exceeds 3.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.velraRel.gujarati.GuessTheWordActivity;
import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SelectGameActivity;

import java.util.ArrayList;

import toast.MessageToast;

public final class GuessTheWordClickListener implements View.OnClickListener {
    public final SelectGameActivity activity;
    public final int position;
    public final boolean fromFavorite;
    public final ArrayList favList;

    public GuessTheWordClickListener(SelectGameActivity activity, int position, boolean fromFavorite, ArrayList favList) {
        this.activity = activity;
        this.position = position;
        this.fromFavorite = fromFavorite;
        this.favList = favList;
    }

    @Override
    public final void onClick(View view) {
        SelectGameActivity activity = this.activity;
        // Logged-in users always pass. Logged-out users pass while the count is 3 or less: a count
        // of 3 opens the game, and a count of 4 shows the toast. This listener never changes the
        // count.
        if (!SharedPrefs.isLoggedIn(activity)) {
            if (SharedPrefs.getOpenCount(activity) > 3) {
                Typeface typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
                MessageToast.Companion.show(activity, "Login", "Please First Submit Your Email", 1, typeface);
                return;
            }
        }
        Intent intent = new Intent(activity, GuessTheWordActivity.class);
        intent.putExtra("id", position);
        intent.putExtra("fromFavorite", fromFavorite);
        // A raw ArrayList goes into the Intent through the Serializable overload, so its elements
        // must be serializable when the Intent is delivered.
        intent.putExtra("favList", favList);
        // Request code 200 lets SelectGameActivity recognize this screen's result when it returns.
        activity.startActivityForResult(intent, 200);
    }
}
