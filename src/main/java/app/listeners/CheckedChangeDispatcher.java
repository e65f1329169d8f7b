/*
 * Reacts to a compound button's checked change, and the kind chosen at construction decides how.
 * With kind 0 the target is the settings screen, and switching on saves pronunciation setting 1
 * through PrefsStore. Any other kind casts the target to a Chip.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.velraRel.gujarati.SettingsActivity;
import com.google.android.material.chip.Chip;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public CheckedChangeDispatcher(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int count = SettingsActivity.count;
                // Only switching on writes a value; switching off saves nothing, so the stored
                // setting stays as it was.
                if (isChecked) {
                    PrefsStore.setPronunciation(settingsActivity, 1);
                    return;
                }
                return;
            default:
                Chip chip = (Chip) this.target;
                CompoundButton.OnCheckedChangeListener listener = null;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
        }
    }
}
