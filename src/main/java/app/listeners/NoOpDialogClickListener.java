/*
 * Dialog button listener whose click changes no state, so any dismissal comes from the dialog
 * itself.
 */
package app.listeners;

import android.content.DialogInterface;

import com.velraRel.gujarati.SettingsActivity;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int state = SettingsActivity.STATE;
    }
}
