/*
 * Row click handler that takes the history item at the position captured when the row was bound
 * and passes it to the adapter's onDeleteClick callback. If that index is now past the list's end,
 * the lookup throws.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class HistoryDeleteClickListener implements View.OnClickListener {

    public final HistoryAdapter historyAdapter;
    public final int historyPosition;

    public HistoryDeleteClickListener(HistoryAdapter adapter, int position) {
        this.historyAdapter = adapter;
        this.historyPosition = position;
    }

    @Override
    public final void onClick(View view) {
        HistoryAdapter historyAdapter = this.historyAdapter;
        int historyPosition = this.historyPosition;
        Function1 onDeleteClick = historyAdapter.onDeleteClick;
        Object item = historyAdapter.items.get(historyPosition);
        onDeleteClick.invoke(item);
    }
}
