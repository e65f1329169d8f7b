/*
 * Scores one answer button in the guess-the-word quiz. The button's label is compared with the
 * correct entry, counters in shared preferences are increased, and a correct answer moves straight
 * on to a new GuessTheWordActivity. The correct entry is always the first element of randomList.
 * Mode 0 compares against its getEmail value and every other mode against getName, which lets one
 * class serve both quiz directions. The next screen receives the same id, fromFavorite, isReverse
 * and favList this listener was built with, so quiz settings carry over from round to round.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.GuessTheWordActivity;
import com.velraRel.gujarati.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerClickListener2 implements View.OnClickListener {
    /**
     * 0 checks the label against getEmail of the answer and any other value against getName; apart
     * from that field, the two branches run the same steps.
     */
    public final int mode;

    public final Button button;
    /**
     * Only index 0 is read, as the correct answer, so the list must hold at least one element or
     * get(0) throws on the tap.
     */
    public final List randomList;
    public final GuessTheWordActivity activity;
    public final int itemId;
    public final boolean fromFavorite;
    public final boolean isReverse;
    /**
     * Passed on unchanged as a parcelable list extra, so its elements must be Parcelable Contacts
     * for the next activity to receive them.
     */
    public final ArrayList favList;
    /**
     * Played on the tapped button only when the answer is wrong.
     */
    public final Animation wrongAnimation;

    public AnswerClickListener2(Button button, List list, GuessTheWordActivity guessTheWordActivity, int itemId, boolean fromFavorite, boolean isReverse, ArrayList arrayList, Animation animation, int mode) {
        this.mode = mode;
        this.button = button;
        this.randomList = list;
        this.activity = guessTheWordActivity;
        this.itemId = itemId;
        this.fromFavorite = fromFavorite;
        this.isReverse = isReverse;
        this.favList = arrayList;
        this.wrongAnimation = animation;
    }

    @Override
    public final void onClick(View view) {

        switch (this.mode) {

            case 0:
                Button button = this.button;
                List randomList = this.randomList;
                GuessTheWordActivity activity = this.activity;
                int id = this.itemId;
                boolean fromFavorite = this.fromFavorite;
                boolean isReverse = this.isReverse;
                ArrayList<Contacts> favList = this.favList;
                Animation wrongAnimation = this.wrongAnimation;
                // An exact, case-sensitive string match: the label must equal the stored value
                // character for character, so a stray space or a different case counts as wrong.
                if (button.getText().toString().equals(((Contacts) randomList.get(0)).getEmail())) {
                    // The green tint is set just before this activity finishes, so it is only
                    // visible briefly.
                    button.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
                    SharedPrefs sharedPrefs = activity.sharedPrefs;
                    // Kotlin lateinit guard: reaching this before the activity has set sharedPrefs
                    // raises UninitializedPropertyAccessException. The instance itself is only
                    // checked, because the counters below go through static methods with the
                    // activity as context.
                    if (sharedPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    // Read, add one, write back on the lifetime total; for example, a stored 4
                    // becomes 5.
                    SharedPrefs.setCorrectAnswer(activity, SharedPrefs.getCorrectAnswer(activity) + 1);
                    SharedPrefs sharedPrefs2 = activity.sharedPrefs;
                    if (sharedPrefs2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    // A second counter gets the same +1 independently of the lifetime total.
                    SharedPrefs.setCorrectAnswerTemporary(activity, SharedPrefs.getCorrectAnswerTemporary(activity) + 1);
                    SharedPrefs sharedPrefs3 = activity.sharedPrefs;
                    if (sharedPrefs3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    // The answer's three getAuto values are handed over with sharedPrefs so
                    // playAudio can choose among them; this is called before the screen is
                    // replaced.
                    activity.playAudio(sharedPrefs3, ((Contacts) randomList.get(0)).getAuto(), ((Contacts) randomList.get(0)).getAuto2(), ((Contacts) randomList.get(0)).getAuto3());
                    // The next round is a new copy of this activity, started before finish()
                    // removes the current one, rather than a refresh of the views in place.
                    Intent intent = new Intent(activity, GuessTheWordActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("fromFavorite", fromFavorite);
                    intent.putExtra("isReverse", isReverse);
                    intent.putParcelableArrayListExtra("favList", favList);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // On a wrong answer the screen stays open so another option can be tried, and
                    // each wrong tap adds one to both wrong-answer counters.
                    button.startAnimation(wrongAnimation);
                    button.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                    SharedPrefs sharedPrefs4 = activity.sharedPrefs;
                    if (sharedPrefs4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    SharedPrefs.setWrongAnswer(activity, SharedPrefs.getWrongAnswer(activity) + 1);
                    SharedPrefs sharedPrefs5 = activity.sharedPrefs;
                    if (sharedPrefs5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    SharedPrefs.setWrongAnswerTemporary(activity, SharedPrefs.getWrongAnswerTemporary(activity) + 1);
                }


                break;
            default:
                Button button2 = this.button;
                List randomList2 = this.randomList;
                GuessTheWordActivity activity2 = this.activity;
                int id2 = this.itemId;
                boolean fromFavorite2 = this.fromFavorite;
                boolean isReverse2 = this.isReverse;
                ArrayList<Contacts> favList2 = this.favList;
                Animation wrongAnimation2 = this.wrongAnimation;
                // Same flow as mode 0, except that the label is compared with getName of the
                // correct entry.
                if (button2.getText().toString().equals(((Contacts) randomList2.get(0)).getName())) {
                    button2.setBackgroundColor(ContextCompat.getColor(activity2, R.color.green));
                    SharedPrefs sharedPrefs = activity2.sharedPrefs;
                    if (sharedPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    SharedPrefs.setCorrectAnswer(activity2, SharedPrefs.getCorrectAnswer(activity2) + 1);
                    SharedPrefs sharedPrefs2 = activity2.sharedPrefs;
                    if (sharedPrefs2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    SharedPrefs.setCorrectAnswerTemporary(activity2, SharedPrefs.getCorrectAnswerTemporary(activity2) + 1);
                    SharedPrefs sharedPrefs3 = activity2.sharedPrefs;
                    if (sharedPrefs3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    activity2.playAudio(sharedPrefs3, ((Contacts) randomList2.get(0)).getAuto(), ((Contacts) randomList2.get(0)).getAuto2(), ((Contacts) randomList2.get(0)).getAuto3());
                    Intent intent = new Intent(activity2, GuessTheWordActivity.class);
                    intent.putExtra("id", id2);
                    intent.putExtra("fromFavorite", fromFavorite2);
                    intent.putExtra("isReverse", isReverse2);
                    intent.putParcelableArrayListExtra("favList", favList2);
                    activity2.startActivity(intent);
                    activity2.finish();
                } else {
                    // Shake-style animation and red tint mark only the tapped button; the other
                    // buttons keep their state.
                    button2.startAnimation(wrongAnimation2);
                    button2.setBackgroundColor(ContextCompat.getColor(activity2, R.color.red));
                    SharedPrefs sharedPrefs4 = activity2.sharedPrefs;
                    if (sharedPrefs4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    SharedPrefs.setWrongAnswer(activity2, SharedPrefs.getWrongAnswer(activity2) + 1);
                    SharedPrefs sharedPrefs5 = activity2.sharedPrefs;
                    if (sharedPrefs5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    SharedPrefs.setWrongAnswerTemporary(activity2, SharedPrefs.getWrongAnswerTemporary(activity2) + 1);
                }


                break;
        }
    }
}
