/*
 * Starts a fresh guess-the-word screen with the same word group, favourite flag and saved list,
 * changing only the reverse flag. It then finishes the current screen, so the back stack holds a
 * single question screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velraRel.gujarati.GuessTheWordActivity;

import java.util.ArrayList;

/**
 * Reopens the guess-the-word game with the same word group and list, asking the other side of the
 * words, and closes the current question.
 */
public final class ReverseGameClickListener implements View.OnClickListener {
    public final GuessTheWordActivity activity;
    public final int id;
    public final boolean fromFavorite;
    public final boolean isReverse;
    public final ArrayList favList;

    public ReverseGameClickListener(GuessTheWordActivity activity, int id, boolean fromFavorite, boolean isReverse, ArrayList favList) {
        this.activity = activity;
        this.id = id;
        this.fromFavorite = fromFavorite;
        this.isReverse = isReverse;
        this.favList = favList;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, GuessTheWordActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fromFavorite", fromFavorite);
        // Negated so that each click flips the direction: a screen opened with false comes back
        // with true, and the other way round.
        intent.putExtra("isReverse", !isReverse);
        intent.putParcelableArrayListExtra("favList", favList);
        activity.startActivity(intent);
        activity.finish();
    }
}
