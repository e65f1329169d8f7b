package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.HistoryListModelApi;
import com.velraRel.gujarati.R;

import java.util.ArrayList;

/**
 * Keeps the given list by reference, so changes to it show up on the next bind.
 */
public final class HistoryAdapter extends RecyclerView.e_2 {

    public final ArrayList<HistoryListModelApi> items;
    public final q4.p_2<HistoryListModelApi, Integer, g4.f_2> onItemClick;
    public final q4.l_2<HistoryListModelApi, g4.f_2> onDeleteClick;

    /**
     * Row text comes from getObject_id. deleteText gets ItemClickListener and a_5 gets
     * HistoryDeleteClickListener. Both capture the position at bind time, so a list change needs a
     * rebind.
     */
    @Override
    public final void c(RecyclerView.c0_2 holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        viewHolder.historyText.setText(items.get(position).getObject_id());
        viewHolder.deleteText.setOnClickListener(new ItemClickListener(this, position));
        viewHolder.a_5.setOnClickListener(new HistoryDeleteClickListener(this, position));
    }

    /**
     * Takes a raw ArrayList. A non-HistoryListModelApi element fails with ClassCastException when
     * its row is bound.
     */
    public HistoryAdapter(ArrayList list, q4.p_2<HistoryListModelApi, Integer, g4.f_2> onItemClick, q4.l_2<HistoryListModelApi, g4.f_2> onDeleteClick) {
        this.items = list;
        this.onItemClick = onItemClick;
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final RecyclerView.c0_2 d(RecyclerView parent) {
        r4.f_2.f(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        r4.f_2.e(view, "view");
        return new HistoryViewHolder(view);
    }


    public final class HistoryViewHolder extends RecyclerView.c0_2 {

        public TextView historyText;
        public TextView deleteText;

        public HistoryViewHolder(final View view) {
            super(view);
            View itemHistoryText = view.findViewById(R.id.historyTv);
            r4.f_2.e(itemHistoryText, "itemView.findViewById(R.id.historyTv)");
            this.historyText = (TextView) itemHistoryText;
            View itemDeleteText = view.findViewById(R.id.deleteHistoryTv);
            r4.f_2.e(itemDeleteText, "itemView.findViewById(R.id.deleteHistoryTv)");
            this.deleteText = (TextView) itemDeleteText;

        }

    }
}
