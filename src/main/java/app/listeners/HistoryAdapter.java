/*
 * RecyclerView adapter that lists history entries by their object id in item_history rows. Each
 * bind attaches listeners for that position: the delete label gets an ItemClickListener, and the
 * whole row gets a HistoryDeleteClickListener, which hands the bound item to onDeleteClick. The
 * list is kept by reference, so changes to it appear only after the caller notifies the adapter.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.HistoryListModelApi;
import com.velraRel.gujarati.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<HistoryListModelApi> items;
    public final Function2<HistoryListModelApi, Integer, Unit> onItemClick;
    public final Function1<HistoryListModelApi, Unit> onDeleteClick;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes only HistoryViewHolder instances.
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        viewHolder.historyText.setText(items.get(position).getObject_id());
        // The position is captured at bind time. If items move without a rebind, both listeners
        // act on whatever now sits at the old index.
        viewHolder.deleteText.setOnClickListener(new ItemClickListener(this, position));
        viewHolder.itemView.setOnClickListener(new HistoryDeleteClickListener(this, position));
    }

    public HistoryAdapter(ArrayList list, Function2<HistoryListModelApi, Integer, Unit> onItemClick, Function1<HistoryListModelApi, Unit> onDeleteClick) {
        this.items = list;
        this.onItemClick = onItemClick;
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(view);
    }


    public final class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView historyText;
        public TextView deleteText;

        public HistoryViewHolder(final View view) {
            super(view);
            View itemHistoryText = view.findViewById(R.id.historyTv);
            this.historyText = (TextView) itemHistoryText;
            View itemDeleteText = view.findViewById(R.id.deleteHistoryTv);
            this.deleteText = (TextView) itemDeleteText;

        }

    }
}
