/*
 * Sets up an ItemTouchHelper callback that allows swipes to either side and no drags, and leaves
 * onSwiped to subclasses.
 */
package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-delete for a list: rows can be swiped left or right and cannot be dragged. The
 * subclass says what a swipe does in onSwiped.
 */
public abstract class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public SwipeDeleteCallback(Context context) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false reports that no move happened, so a drag never reorders rows.
        return false;
    }
}
