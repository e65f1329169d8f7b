/*
 * Checks a tapped answer button in the quiz screens and then either moves to the next round or
 * marks the miss. onClick picks one of three checks by variant, and each compares the button text
 * with a field of the first item in randomList. A correct pick turns the button green, raises the
 * correct-answer counters and restarts the same activity with the stored extras, finishing the
 * current one. A wrong pick shakes the button, turns it red and raises the wrong-answer counters,
 * leaving the screen in place.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.GuessTheVoiceActivity;
import com.velraRel.gujarati.GuessTheWordActivity;
import com.velraRel.gujarati.R;

import java.util.ArrayList;
import java.util.List;

public final class AnswerClickListener implements View.OnClickListener {

	// 0: word quiz checked against the email field, 1: word quiz checked against the name, other: voice quiz
	public final int variant;
	public final Button button;
	/**
	 * Only element 0 is read: it is the item whose email or name counts as the right answer, so an
	 * empty list makes every click throw IndexOutOfBoundsException.
	 */
	public final List randomList;
	/**
	 * Cast to GuessTheWordActivity for variants 0 and 1 and to GuessTheVoiceActivity for any other
	 * value, so the variant must match the screen that built the listener or the click throws
	 * ClassCastException.
	 */
	public final AppCompatActivity activity;
	/**
	 * This field and the next three play no part in the check; they are copied unchanged into the
	 * intent for the next round so that round keeps the same item, source and direction.
	 */
	public final int itemId;
	public final boolean fromFavorite;
	public final boolean isReverse;
	public final ArrayList favList;
	/**
	 * Started on the button only after a wrong pick.
	 */
	public final Animation animation;

	@Override
	public final void onClick(View p1)
	{
		// The default case is written first, but a switch still matches 0 and 1 before falling
		// back, so for example a variant of 2 goes to the voice check.
		switch(this.variant) {
			default:
				checkVoiceAnswer(p1);

				break;
			case 1:
				checkNameAnswer(p1);

				break;
			case 0:
				checkEmailAnswer(p1);
		}
	}

	public AnswerClickListener(final Button button, final List randomList, final AppCompatActivity activity, final int itemId, final boolean fromFavorite, final boolean isReverse, final ArrayList favList, final Animation animation, final int variant) {
		this.variant = variant;
		this.button = button;
		this.randomList = randomList;
		this.activity = activity;
		this.itemId = itemId;
		this.fromFavorite = fromFavorite;
		this.isReverse = isReverse;
		this.favList = favList;
		this.animation = animation;
	}

	private final void checkVoiceAnswer(View view) {
		Button button = this.button;
		List randomList = this.randomList;
		GuessTheVoiceActivity voiceActivity = (GuessTheVoiceActivity)this.activity;
		int id = this.itemId;
		boolean fromFavorite = this.fromFavorite;
		boolean isReverse = this.isReverse;
		ArrayList favList = this.favList;
		Animation animation = this.animation;

		// Exact String comparison of the visible button text with the target's email, so case and
		// spacing must match.
		if (button.getText().toString().equals(((Contacts) randomList.get(0)).getEmail())) {
			button.setBackgroundColor(ContextCompat.getColor(voiceActivity, R.color.green));

			// Each counter is read, raised by one and written back; the lasting and the temporary
			// counters move together, so after three right picks both have grown by three.
			SharedPrefs.setCorrectAnswer(voiceActivity, SharedPrefs.getCorrectAnswer(voiceActivity) + 1);

			SharedPrefs.setCorrectAnswerTemporary(voiceActivity, SharedPrefs.getCorrectAnswerTemporary(voiceActivity) + 1);
			// Launching the same activity and then finishing this one starts a fresh round without
			// leaving the answered round on the back stack.
			Intent intent = new Intent(voiceActivity, GuessTheVoiceActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("fromFavorite", fromFavorite);
			intent.putExtra("isReverse", isReverse);
			intent.putParcelableArrayListExtra("favList", favList);
			voiceActivity.startActivity(intent);
			voiceActivity.finish();
		} else {
			// No new round is started here, so the button can be tapped again and each further
			// wrong tap adds one more to both wrong counters.
			button.startAnimation(animation);
			button.setBackgroundColor(ContextCompat.getColor(voiceActivity, R.color.red));

			SharedPrefs.setWrongAnswer(voiceActivity, SharedPrefs.getWrongAnswer(voiceActivity) + 1);

			SharedPrefs.setWrongAnswerTemporary(voiceActivity, SharedPrefs.getWrongAnswerTemporary(voiceActivity) + 1);
		}

	}

	private final void checkNameAnswer(View view) {
		Button button = this.button;
		List randomList = this.randomList;
		GuessTheWordActivity wordActivity = (GuessTheWordActivity)this.activity;
		int id = this.itemId;
		boolean fromFavorite = this.fromFavorite;
		boolean isReverse = this.isReverse;
		ArrayList favList = this.favList;
		Animation animation = this.animation;

		// Same flow as the email check below, but the button text is compared with the target's
		// name.
		if (button.getText().toString().equals(((Contacts) randomList.get(0)).getName())) {
			button.setBackgroundColor(ContextCompat.getColor(wordActivity, R.color.green));

			SharedPrefs.setCorrectAnswer(wordActivity, SharedPrefs.getCorrectAnswer(wordActivity) + 1);

			SharedPrefs.setCorrectAnswerTemporary(wordActivity, SharedPrefs.getCorrectAnswerTemporary(wordActivity) + 1);
			SharedPrefs sharedPrefs = wordActivity.sharedPrefs;

			// Before the next round is launched, the target's auto, auto2 and auto3 values are
			// passed to the activity's audio player together with its SharedPrefs.
			wordActivity.playAudio(sharedPrefs, ((Contacts) randomList.get(0)).getAuto(), ((Contacts) randomList.get(0)).getAuto2(), ((Contacts) randomList.get(0)).getAuto3());
			Intent intent = new Intent(wordActivity, GuessTheWordActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("fromFavorite", fromFavorite);
			intent.putExtra("isReverse", isReverse);
			intent.putParcelableArrayListExtra("favList", favList);
			wordActivity.startActivity(intent);
			wordActivity.finish();
		} else {
			button.startAnimation(animation);
			button.setBackgroundColor(ContextCompat.getColor(wordActivity, R.color.red));

			SharedPrefs.setWrongAnswer(wordActivity, SharedPrefs.getWrongAnswer(wordActivity) + 1);

			SharedPrefs.setWrongAnswerTemporary(wordActivity, SharedPrefs.getWrongAnswerTemporary(wordActivity) + 1);
		}

	}

	private final void checkEmailAnswer(View view) {
		Button button = this.button;
		List randomList = this.randomList;
		GuessTheWordActivity wordActivity = (GuessTheWordActivity)this.activity;
		int id = this.itemId;
		boolean fromFavorite = this.fromFavorite;
		boolean isReverse = this.isReverse;
		ArrayList favList = this.favList;
		Animation animation = this.animation;

		if (button.getText().toString().equals(((Contacts) randomList.get(0)).getEmail())) {
			button.setBackgroundColor(ContextCompat.getColor(wordActivity, R.color.green));

			SharedPrefs.setCorrectAnswer(wordActivity, SharedPrefs.getCorrectAnswer(wordActivity)+1);

			SharedPrefs.setCorrectAnswerTemporary(wordActivity, SharedPrefs.getCorrectAnswerTemporary(wordActivity)+1);
			SharedPrefs sharedPrefs = wordActivity.sharedPrefs;

			wordActivity.playAudio(sharedPrefs, ((Contacts) randomList.get(0)).getAuto(), ((Contacts) randomList.get(0)).getAuto2(), ((Contacts) randomList.get(0)).getAuto3());
			Intent intent = new Intent(wordActivity, GuessTheWordActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("fromFavorite", fromFavorite);
			intent.putExtra("isReverse", isReverse);
			intent.putParcelableArrayListExtra("favList", favList);
			wordActivity.startActivity(intent);
			wordActivity.finish();
		} else {
			button.startAnimation(animation);
			button.setBackgroundColor(ContextCompat.getColor(wordActivity, R.color.red));

			SharedPrefs.setWrongAnswer(wordActivity, SharedPrefs.getWrongAnswer(wordActivity)+1);

			SharedPrefs.setWrongAnswerTemporary(wordActivity, SharedPrefs.getWrongAnswerTemporary(wordActivity)+1);
		}

	}
}
