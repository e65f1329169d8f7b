/*
 * Subclass that only narrows the constructor to ContactsStore; the flip on response and on failure
 * is inherited unchanged.
 */
package app.listeners;

import com.velraRel.gujarati.Contacts;

/**
 * The search results' favourite answer: the same flip of the result's flag as the categories'.
 */
public final class ContactsFavoriteCallback extends ClassifiedFavoriteCallback {

    public ContactsFavoriteCallback(ContactsStore store, Contacts contact) {
        super(store, contact);
    }
}
