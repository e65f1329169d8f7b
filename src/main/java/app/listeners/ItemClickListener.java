/*
 * Forwards a history-row click to the adapter's onItemClick callback, passing the item at the
 * captured position and the position itself.
 */
package app.listeners;

import android.view.View;

import com.velraRel.gujarati.HistoryListModelApi;

public final class ItemClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public ItemClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HistoryAdapter adapter = this.adapter;
        int position = this.position;
        // The item is looked up at click time, not construction time, so it reflects adapter.items
        // as it is when tapped.
        HistoryListModelApi item = adapter.items.get(position);
        adapter.onItemClick.invoke(item, position);
    }
}
