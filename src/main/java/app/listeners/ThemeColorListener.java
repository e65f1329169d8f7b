package app.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SettingsActivity;

/**
 * Paints the settings root layout with each colour int passed to a(). The value is not stored
 * here.
 */
public final class ThemeColorListener implements b2.d_2 {
    public final SettingsActivity activity;

    public ThemeColorListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override // b2.d_2
    public final void a(int i) {
        SettingsActivity settingsActivity = this.activity;
        int state = SettingsActivity.STATE;
        r4.f_2.f(settingsActivity, "this$0");
        ((ConstraintLayout) settingsActivity.findViewById(R.id.constraintLayout)).setBackgroundColor(i);
    }
}
