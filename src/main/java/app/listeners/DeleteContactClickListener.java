/*
 * Unstars one contact in the starred list when its delete control is clicked: it updates the
 * stored flag, drops the contact from the adapter's shared static list, refreshes the view and
 * tells the backend. An exception at any step is printed and the later steps are skipped.
 */
package app.listeners;

import android.view.View;

import com.velraRel.gujarati.Contacts;

public final class DeleteContactClickListener implements View.OnClickListener {
    public final StarredContactsAdapter activity;
    public final Contacts contact;
    public final int position;

    public DeleteContactClickListener(StarredContactsAdapter starredContactsAdapter, Contacts contact, int position) {
        this.activity = starredContactsAdapter;
        this.contact = contact;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StarredContactsAdapter starredContactsAdapter = this.activity;
        Contacts contact = this.contact;
        int position = this.position;
        try {
            // Sends starred "0" for the contact's id before the list is touched, so if this call
            // throws, the row stays and no request is sent.
            starredContactsAdapter.callbacks.updateStarred("0", contact.getId());
            // remove matches by equals and drops only the first match; an absent contact leaves
            // the list unchanged.
            StarredContactsAdapter.contacts.remove(contact);
            // notify the adapter's observers about the removed row
            starredContactsAdapter.notifyItemRemoved(position);
            starredContactsAdapter.notifyDataSetChanged();
            // The backend is told, as the swipe does.
            new ApiClientBuilder().build().create(ApiService.class).deleteFavorite(String.valueOf(SharedPrefs.getToken(starredContactsAdapter.context)), String.valueOf(contact.getId()), "com.velraRel.gujarati").enqueue(new SaveHistoryCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
