/*
 * Handles a swipe on a favorites row by removing that favorite in three places. It marks the row
 * as not favorite in the local database, removes it from the shared StarredContactsAdapter list
 * and the visible list, and asks the server to delete it. The server call goes out last and its
 * result is ignored.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.FavoriteActivity;

import java.util.Objects;

public final class FavoriteSwipeCallback extends SwipeDeleteCallback {
    public final FavoriteActivity activity;
    public final ApiService apiService;

    public FavoriteSwipeCallback(final FavoriteActivity activity, final ApiService apiService) {
        super(activity);
        this.activity = activity;
        this.apiService = apiService;
    }

    @Override
    public final void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
        // Position of the holder in the adapter it is bound to, or -1
        int position = viewHolder.getBindingAdapterPosition();
        Objects.requireNonNull(this.activity.adapter);
        // The contact is read from the static list shared with StarredContactsAdapter, so get(-1)
        // on an unbound holder throws before any change is made.
        final Contacts contacts = StarredContactsAdapter.contacts.get(position);
        final DatabaseAdapter databaseAdapter = this.activity.databaseAdapter;
        Objects.requireNonNull(databaseAdapter);
        // The local database is updated first, with "0" written as the favorite flag for the
        // contact's id.
        databaseAdapter.setFavorite("0", contacts.getId());
        final RecyclerView.Adapter favoritesAdapter = this.activity.adapter;
        Objects.requireNonNull(favoritesAdapter);
        // The item is removed from the list before notifyItemRemoved so that the adapter's count
        // already matches when the removal animates.
        StarredContactsAdapter.contacts.remove(position);
        favoritesAdapter.notifyItemRemoved(position);
        final ApiService apiService = this.apiService;
        Objects.requireNonNull(this.activity.sharedPrefs);
        // The delete request is sent without waiting, and because SaveHistoryCallback does
        // nothing, a failed request leaves the local removal in place with no retry.
        apiService.deleteFavorite(String.valueOf(SharedPrefs.getToken(this.activity)), String.valueOf(contacts.getId()), "com.velraRel.gujarati").enqueue(new SaveHistoryCallback());
    }
}
