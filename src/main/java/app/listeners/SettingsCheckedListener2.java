/*
 * Writes pronunciation setting 3 to shared preferences when its switch is turned on.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.velraRel.gujarati.SettingsActivity;

import java.util.Objects;

public final class SettingsCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsCheckedListener2(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        SettingsActivity settingsActivity = this.activity;
        // Unchecking is ignored, so only checking this switch or a sibling one changes the stored
        // value.
        if (bl) {
            // The sharedPrefs field is only null-checked, and the static setter receives the
            // activity itself.
            Objects.requireNonNull(settingsActivity.sharedPrefs);
            SharedPrefs.setPronunciation(settingsActivity, 3);
        }
    }
}
