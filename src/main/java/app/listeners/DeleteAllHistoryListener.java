/*
 * Handles the positive button of the delete-all dialog. It sends one deleteHistory request for
 * each entry in HistoryActivity.arrayList, and each request gets its own DeleteHistoryCallback
 * carrying that entry's index and the RecyclerView. An empty list sends nothing.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.HistoryActivity;
import com.velraRel.gujarati.HistoryListModelApi;

public final class DeleteAllHistoryListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;
    public final ApiService api;
    public final SharedPrefs sharedPrefs;
    public final RecyclerView recyclerView;

    public DeleteAllHistoryListener(HistoryActivity activity, ApiService api, SharedPrefs sharedPrefs, RecyclerView recyclerView) {
        this.activity = activity;
        this.api = api;
        this.sharedPrefs = sharedPrefs;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        HistoryActivity activity = this.activity;
        Iterable items = activity.arrayList;
        // The index follows the order of the list when the requests are sent. With three entries,
        // the callbacks receive 0, 1 and 2. The requests are queued one after another without
        // waiting, so replies may arrive in any order.
        int index = 0;
        for (Object item : items) {
            HistoryListModelApi model = (HistoryListModelApi) item;
            // The user id is read from SharedPrefs for each request; the package name string is
            // passed as the third argument.
            api.deleteHistory(String.valueOf(SharedPrefs.getUserId(activity)), model.getObject_id(), "com.velraRel.gujarati")
                    .enqueue(new HistoryActivity.DeleteHistoryCallback(activity, index, recyclerView));
            index++;
        }
    }
}
