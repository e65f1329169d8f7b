/*
 * Runs one of two jobs on a word list, picked by kind. Kind 2 replays one word's third recording
 * in a loop on a StarredContactsAdapter; kinds 0, 1, 3 and every other value scroll the list of a
 * ContactsAdapter, ClassifiedWordsStore, StarredContactsAdapter or ContactsStore so the row before
 * the stored index sits 20 px from the top. adapter and item are cast per kind, so a mismatched
 * pair fails with ClassCastException.
 */
package app.listeners;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ItemPlaybackTask implements Runnable {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public ItemPlaybackTask(RecyclerView.Adapter adapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ContactsAdapter contactsAdapter = (ContactsAdapter) adapter;
                AtomicInteger itemIndex = (AtomicInteger) item;
                // The index is read when the task runs rather than when it was posted; an index of
                // 5 scrolls to position 4 at a 20 px offset.
                contactsAdapter.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                return;
            }
            case 1: {
                final ClassifiedWordsStore store = (ClassifiedWordsStore) adapter;
                final AtomicInteger itemIndex = (AtomicInteger) item;
                List<Contacts> contactsList = ClassifiedWordsStore.contacts;
                store.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                return;
            }
            case 2: {
                StarredContactsAdapter starredAdapter = (StarredContactsAdapter) adapter;
                Contacts contact = (Contacts) item;
                ArrayList<Contacts> contactsList = StarredContactsAdapter.contacts;
                // Keeps replaying the word until playback is switched off
                for (int i = 0; i < 1000; i++) {
                    final MediaPlayer player = new MediaPlayer();
                    try {
                        // The flag is checked at the start of every pass, so switching playback
                        // off takes effect within one 2 s pass; the fresh player is then released
                        // unused and both buttons return to their repeat and play icons.
                        if (!starredAdapter.isPlaying) {
                            player.release();
                            ImageView button = starredAdapter.closeButton;
                            Context context = starredAdapter.context;
                            button.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.repeat));
                            starredAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(starredAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                    Uri uri = Uri.parse("" + contact.getAuto3());
                    player.setAudioStreamType(3);
                    try {
                        player.setDataSource(starredAdapter.context, uri);
                        player.prepareAsync();
                        player.setOnPreparedListener(new StartPlayerPreparedListener(player, 10));
                        // The loop is capped at 1000 passes, so with this 2 s sleep it stops by
                        // itself after roughly 2000 s even if playback is never switched off.
                        Thread.sleep(2000L);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // This pass's player is done with: its clip had its 2 s.
                    player.release();
                }
                // Reached only after all 1000 passes, in which case the buttons keep their current
                // icons.
                return;
            }
            case 3: {
                StarredContactsAdapter starredAdapter = (StarredContactsAdapter) adapter;
                AtomicInteger itemIndex = (AtomicInteger) item;
                ArrayList<Contacts> contactsList = StarredContactsAdapter.contacts;
                starredAdapter.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                return;
            }
            default: {
                ContactsStore store = (ContactsStore) adapter;
                AtomicInteger itemIndex = (AtomicInteger) item;
                ArrayList<Contacts> contactsList = ContactsStore.contacts;
                store.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
            }
        }
    }
}
