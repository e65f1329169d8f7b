/*
 * Retrofit callback on a favourite request that looks at neither the response body nor the status:
 * onResponse and onFailure both end in flipFavorite on the held Contacts.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.SaveHistoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The word's flag was already flipped in the database before the request was sent. Whatever the
 * outcome, the word in the list takes the same value, so the next tap flips it back. The search
 * results use it too (ContactsFavoriteCallback).
 */
public class ClassifiedFavoriteCallback implements Callback<SaveHistoryModel> {
    public final RecyclerView.Adapter store;
    public final Contacts contact;

    /**
     * Public entry for the categories' store; the package-private constructor below takes any
     * adapter, which is how ContactsFavoriteCallback passes a ContactsStore.
     */
    public ClassifiedFavoriteCallback(ClassifiedWordsStore store, Contacts contact) {
        this((RecyclerView.Adapter) store, contact);
    }

    ClassifiedFavoriteCallback(RecyclerView.Adapter store, Contacts contact) {
        this.store = store;
        this.contact = contact;
    }

    @Override
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        // Retrofit calls onResponse for error status codes too, so a rejected request still flips
        // the local flag here.
        flipFavorite();
    }

    @Override
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
        t.printStackTrace();
        flipFavorite();
    }

    // Same rule as MultiClickListener: "0" becomes "1", "1" becomes "0", anything else stays.
    private void flipFavorite() {
        if ("0".equals(contact.getFav())) {
            contact.setFav("1");
        } else if ("1".equals(contact.getFav())) {
            contact.setFav("0");
        }
    }
}
