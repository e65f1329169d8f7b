/*
 * Shows a confirmation dialog before clearing all history. Yes passes this listener's activity,
 * api, prefs and RecyclerView to DeleteAllHistoryListener, which does the deletion; No uses
 * DismissDialogListener.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.HistoryActivity;

public final class DeleteHistoryClickListener implements View.OnClickListener {
    public final HistoryActivity activity;
    public final ApiService api;
    public final SharedPrefs sharedPrefs;
    public final RecyclerView recyclerView;

    public DeleteHistoryClickListener(HistoryActivity activity, ApiService api, SharedPrefs sharedPrefs, RecyclerView recyclerView) {
        this.activity = activity;
        this.api = api;
        this.sharedPrefs = sharedPrefs;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(View view) {
        HistoryActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete All");
        builder.setMessage("Do you want to delete history?");
        // Nothing is deleted on this tap; the requests are sent only if the user then presses Yes.
        builder.setPositiveButton("Yes", new DeleteAllHistoryListener(activity, api, sharedPrefs, recyclerView));
        builder.setNegativeButton("No", new DismissDialogListener(1));
        // Each tap builds and shows a new dialog.
        builder.create().show();
    }
}
