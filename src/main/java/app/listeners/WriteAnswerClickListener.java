/*
 * Handles the submit button of the written-word quiz by comparing the typed text with the asked
 * word. A right answer records a correct answer and replaces the screen with a fresh question. A
 * wrong answer shakes the field, turns it red and records a wrong answer. Either way, both the
 * lifetime counter and the per-game counter in the preferences go up by one.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.R;
import com.velraRel.gujarati.WriteWordActivity;

import java.util.ArrayList;

/**
 * Checks the written word against the asked word's name, ignoring case and outer spaces. Counts
 * and colours the answer as AnswerClickListener does; a right answer opens the next question.
 */
public final class WriteAnswerClickListener implements View.OnClickListener {
    public final EditText answerField;
    public final Contacts word;
    public final WriteWordActivity activity;
    public final int itemId;
    public final boolean fromFavorite;
    public final ArrayList favList;
    public final Animation animation;

    public WriteAnswerClickListener(EditText answerField, Contacts word, WriteWordActivity activity, int itemId, boolean fromFavorite, ArrayList favList, Animation animation) {
        this.answerField = answerField;
        this.word = word;
        this.activity = activity;
        this.itemId = itemId;
        this.fromFavorite = fromFavorite;
        this.favList = favList;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        // Trims both sides and ignores case, so " Apple " matches "apple". String.valueOf turns a
        // null name into the text "null" instead of throwing.
        if (answerField.getText().toString().trim().equalsIgnoreCase(String.valueOf(word.getName()).trim())) {
            answerField.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
            SharedPrefs.setCorrectAnswer(activity, SharedPrefs.getCorrectAnswer(activity) + 1);
            SharedPrefs.setCorrectAnswerTemporary(activity, SharedPrefs.getCorrectAnswerTemporary(activity) + 1);
            // The new screen gets the same group id, favourite flag and list, so questions keep
            // coming from one source. Finishing this screen keeps the back button from returning
            // to a question already answered.
            Intent intent = new Intent(activity, WriteWordActivity.class);
            intent.putExtra("id", itemId);
            intent.putExtra("fromFavorite", fromFavorite);
            intent.putParcelableArrayListExtra("favList", favList);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // The screen stays open, so the user can try again, and each further miss adds one
            // more to both wrong counters.
            answerField.startAnimation(animation);
            answerField.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
            SharedPrefs.setWrongAnswer(activity, SharedPrefs.getWrongAnswer(activity) + 1);
            SharedPrefs.setWrongAnswerTemporary(activity, SharedPrefs.getWrongAnswerTemporary(activity) + 1);
        }
    }
}
