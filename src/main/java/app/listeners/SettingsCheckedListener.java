/*
 * Writes pronunciation setting 2 to shared preferences when the switch it listens to is turned on.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.velraRel.gujarati.SettingsActivity;

import java.util.Objects;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        SettingsActivity settingsActivity = this.activity;
        // Turning the switch off writes nothing, so the previously stored setting stays until
        // another option is checked.
        if (bl) {
            Objects.requireNonNull(settingsActivity.sharedPrefs);
            SharedPrefs.setPronunciation(settingsActivity, 2);
        }
    }
}
