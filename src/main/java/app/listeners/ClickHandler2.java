/*
 * Handles a click in one of two ways chosen by kind: 0 flips the repeat flag on the
 * FavoriteActivity's StarredContactsAdapter and swaps the repeat icon, while every other value
 * replays the first listed word's recordings on a GuessTheVoiceActivity. host and data are held
 * untyped and each branch casts them, so a kind paired with the wrong host or data fails with
 * ClassCastException on click.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.FavoriteActivity;
import com.velraRel.gujarati.GuessTheVoiceActivity;
import com.velraRel.gujarati.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;
    public final Object data;

    public ClickHandler2(AppCompatActivity host, Object data, int kind) {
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
                StarredContactsAdapter adapter = activity.adapter;
                int iconRes;
                // The flag is read and written on the adapter the activity holds at click time,
                // and the icon then shows the new state: repeat_enable once repeating is on,
                // repeat once it is off.
                if (adapter.isRepeating) {
                    StarredContactsAdapter current = activity.adapter;
                    current.isRepeating = false;
                    iconRes = R.drawable.repeat;
                } else {
                    StarredContactsAdapter current = activity.adapter;
                    current.isRepeating = true;
                    iconRes = R.drawable.repeat_enable;
                }
                repeatButton.setImageDrawable(ContextCompat.getDrawable(activity, iconRes));
                return;
            }
            default: {
                final GuessTheVoiceActivity activity = (GuessTheVoiceActivity) host;
                List randomList = (List) data;
                int i = GuessTheVoiceActivity.classMarker;
                PrefsStore sharedPrefs = activity.sharedPrefs;
                // A null sharedPrefs throws Kotlin's UninitializedPropertyAccessException naming
                // the property, so no voice plays.
                if (sharedPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                } else {
                    // Only element 0 is used, with all three of its recordings passed along with
                    // the prefs; an empty list throws IndexOutOfBoundsException.
                    activity.playVoice(sharedPrefs, ((Contacts) randomList.get(0)).getAuto(), ((Contacts) randomList.get(0)).getAuto2(), ((Contacts) randomList.get(0)).getAuto3());
                }
            }
        }
    }
}
