package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.FavoriteActivity;
import com.velraRel.gujarati.GuessTheVoiceActivity;
import com.velraRel.gujarati.R;

import java.util.List;

/**
 * Click listener whose kind chooses between toggling repeat on the favorites list and replaying
 * the current guess-the-voice word.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final e.h_2 host;
    public final Object data;

    public ClickHandler2(e.h_2 host, Object data, int kind) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final FavoriteActivity activity = (FavoriteActivity) host;
                ImageView repeatButton = (ImageView) data;
                int i = FavoriteActivity.classMarker;
                r4.f_2.f(activity, "this$0");
                StarredContactsAdapter adapter = activity.adapter;
                r4.f_2.c(adapter);
                int iconRes;
                // Flips isRepeating on the activity's current adapter. The icon shows
                // repeat_enable while repeating is on and repeat when it is off.
                if (adapter.isRepeating) {
                    StarredContactsAdapter current = activity.adapter;
                    r4.f_2.c(current);
                    current.isRepeating = false;
                    iconRes = R.drawable.repeat;
                } else {
                    StarredContactsAdapter current = activity.adapter;
                    r4.f_2.c(current);
                    current.isRepeating = true;
                    iconRes = R.drawable.repeat_enable;
                }
                Object unused = a0.a_2.a;
                repeatButton.setImageDrawable(a0.a_2.b_2.b(activity, iconRes));
                return;
            }
            default: {
                final GuessTheVoiceActivity activity = (GuessTheVoiceActivity) host;
                List randomList = (List) data;
                int i = GuessTheVoiceActivity.classMarker;
                r4.f_2.f(activity, "this$0");
                r4.f_2.f(randomList, "$randomList");
                PrefsStore sharedPrefs = activity.sharedPrefs;
                // If sharedPrefs is unset, the click ends in an exception. throw null raises
                // NullPointerException if the call before it returns.
                if (sharedPrefs == null) {
                    r4.f_2.l("sharedPrefs");
                    throw null;
                } else {
                    // Always uses element 0, so randomList must hold at least one Contacts. All
                    // three of its recordings are passed along with the prefs.
                    activity.playVoice(sharedPrefs, ((Contacts) randomList.get(0)).getAuto(), ((Contacts) randomList.get(0)).getAuto2(), ((Contacts) randomList.get(0)).getAuto3());
                }
            }
        }
    }
}
