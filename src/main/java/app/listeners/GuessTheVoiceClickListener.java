/*
 * Click handler on the game-selection screen that opens the guess-the-voice game for one id. It
 * first requires the activity's sharedPrefs property to be set. When the user is not logged in and
 * the stored total is above 3, it shows a login toast and stays put. Otherwise it starts
 * GuessTheVoiceActivity for a result.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.velraRel.gujarati.GuessTheVoiceActivity;
import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SelectGameActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import toast.MessageToast;

public final class GuessTheVoiceClickListener implements View.OnClickListener {

    public final SelectGameActivity activity;
    public final int id;
    public final boolean fromFavorite;
    public final ArrayList favList;

    public GuessTheVoiceClickListener(SelectGameActivity activity, int id, boolean fromFavorite, ArrayList favList) {
        this.activity = activity;
        this.id = id;
        this.fromFavorite = fromFavorite;
        this.favList = favList;
    }

    @Override
    public final void onClick(View view) {
        SelectGameActivity self = this.activity;
        int id = this.id;
        boolean fromFavorite = this.fromFavorite;
        ArrayList favList = this.favList;
        // Throws Kotlin's uninitialized-property exception if the activity never set sharedPrefs,
        // even though the static SharedPrefs calls below take the activity rather than that field.
        if (self.sharedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
        }

        // Users without a submitted email may only play a limited number of times
        if (!SharedPrefs.isLogged(self)) {
            if (self.sharedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                throw null;
            }
            // Totals 0 through 3 still pass, while 4 or more blocks the game.
            if (SharedPrefs.getTotal(self) > 3) {
                Typeface typeface = ResourcesCompat.getFont(self.getApplicationContext(), R.font.inter_medium);
                MessageToast.Companion.show(self, "Login", "Please First Submit Your Email", 1, typeface);
                return;
            }
        }
        // Passes id, fromFavorite and favList as extras, and the result comes back to the activity
        // under request code 200.
        self.startActivityForResult(new Intent(self, GuessTheVoiceActivity.class).putExtra("id", id).putExtra("fromFavorite", fromFavorite).putExtra("favList", favList), 200);
    }
}
