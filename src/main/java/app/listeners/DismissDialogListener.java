/*
 * Closes the dialog when one of its buttons is pressed, and type 0 behaves exactly like every
 * other type value.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public DismissDialogListener(int n) {
        this.type = n;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.type) {
            default:
                dialogInterface.dismiss();
                return;
            case 0:
                dialogInterface.dismiss();
                return;
        }
    }
}
