/*
 * Runs when the delete-all-favorites dialog is confirmed, and sends one deleteFavorite request per
 * entry in the activity's favoriteList. Each request carries the stored token and the favorite's
 * id. It is enqueued asynchronously with a DeleteFavoriteCallback that receives the favorite, the
 * list view and the favorite's position.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.FavoriteActivity;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class DeleteFavoriteClickListener implements DialogInterface.OnClickListener {
    public final FavoriteActivity activity;
    public final ApiService apiService;
    public final RecyclerView recyclerView;

    public DeleteFavoriteClickListener(FavoriteActivity favoriteActivity, ApiService apiService2, RecyclerView recyclerView2) {
        this.activity = favoriteActivity;
        this.apiService = apiService2;
        this.recyclerView = recyclerView2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FavoriteActivity favoriteActivity = this.activity;
        ApiService apiService2 = this.apiService;
        RecyclerView recyclerView2 = this.recyclerView;
        int count = FavoriteActivity.count;
        Iterator it = favoriteActivity.favoriteList.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // The index goes negative only if the int counter overflows past 2^31 − 1 entries, and
            // then the loop stops with an exception.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Contacts contacts = (Contacts) next;
            // All the requests are sent at once, without waiting for earlier ones to finish, so
            // their callbacks may arrive in any order; each callback gets the index the favorite
            // had when its request was sent.
            apiService2.deleteFavorite(String.valueOf(SharedPrefs.getToken(favoriteActivity)), String.valueOf(contacts.getId()), "com.velraRel.gujarati").enqueue(new FavoriteActivity.DeleteFavoriteCallback(favoriteActivity, contacts, recyclerView2, index));
            index = nextIndex;
        }
    }
}
