/*
 * Sends the word at the top of a word list to another app as plain text. The kind given to the
 * constructor decides how the untyped adapter is cast: 1 reads a ContactsAdapter and every other
 * value a StarredContactsAdapter. A kind that does not match its adapter fails with a
 * ClassCastException on click.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velraRel.gujarati.Contacts;

/**
 * Shares the current word (the first visible row) as plain text through the system chooser. Kind 1
 * needs a ContactsAdapter; any other kind (3) needs a StarredContactsAdapter.
 */
public final class ShareButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;

    public ShareButtonListener(int kind, Object adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        Contacts contacts;
        switch (kind) {
            case 1:
                {
                    ContactsAdapter contactsAdapter = (ContactsAdapter) adapter;
                    context = contactsAdapter.context;
                    // Takes the topmost fully visible row from the class-level list, so a first
                    // row scrolled half out of view is passed over for the row below it.
                    contacts = ContactsAdapter.contacts.get(contactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                }
                break;
            default:
                {
                    StarredContactsAdapter starredContactsAdapter = (StarredContactsAdapter) adapter;
                    context = starredContactsAdapter.context;
                    contacts = StarredContactsAdapter.contacts.get(starredContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                }
                break;
        }
        // The English word, its Gujarati text and the description.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, contacts.getName() + " : " + contacts.getEmail() + "\n" + contacts.getDecen());
        // Wrapping the intent in createChooser shows the app picker on every share, even when a
        // default app is set.
        context.startActivity(Intent.createChooser(intent, "Share"));
    }
}
