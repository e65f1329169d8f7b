/*
 * Handles two clicks on the main screen, picked by mode: 0 shows a new MainDialogFragment through
 * the activity's support fragment manager, and any other mode starts SettingsActivity on top of
 * MainActivity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velraRel.gujarati.MainActivity;
import com.velraRel.gujarati.SettingsActivity;

public final class MainClickHandler implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainClickHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
            {
                FragmentActivity activity = this.activity;
                int i = MainActivity.classMarker;
                // The tag passed to show lets the dialog be found again with findFragmentByTag on
                // the same fragment manager.
                new MainDialogFragment().show(activity.getSupportFragmentManager(), "MainDialogFragment");
                return;
            }
            default:
            {
                Context activity = this.activity;
                int i = MainActivity.classMarker;
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            }
        }
    }
}
