/*
 * Color-picker callback for SettingsActivity: the chosen color int becomes the background of the
 * view with id constraintLayout.
 */
package app.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SettingsActivity;

import colorpicker.ColorListener;

public final class ThemeColorListener implements ColorListener {
    public final SettingsActivity activity;

    public ThemeColorListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * The view is looked up on every call, so the cast throws at selection time if that id does
     * not resolve to a ConstraintLayout.
     */
    @Override // b2.d_2
    public final void onColorSelected(int i) {
        SettingsActivity settingsActivity = this.activity;
        int state = SettingsActivity.STATE;
        ((ConstraintLayout) settingsActivity.findViewById(R.id.constraintLayout)).setBackgroundColor(i);
    }
}
