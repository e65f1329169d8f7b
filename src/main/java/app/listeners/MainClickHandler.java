package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velraRel.gujarati.MainActivity;
import com.velraRel.gujarati.SettingsActivity;

/**
 * Mode 0 opens MainDialogFragment, and every other mode value opens SettingsActivity.
 */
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
                androidx.fragment.app.q_2 activity = this.activity;
                int i = MainActivity.classMarker;
                r4.f_2.f(activity, "this$0");
                new MainDialogFragment().R(activity.q());
                return;
            }
            default:
            {
                Context activity = this.activity;
                int i = MainActivity.classMarker;
                r4.f_2.f(activity, "this$0");
                // The activity starts SettingsActivity itself and is not finished, so Back returns
                // to MainActivity.
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            }
        }
    }
}
