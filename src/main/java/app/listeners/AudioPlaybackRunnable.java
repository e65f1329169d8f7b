/*
 * Runs on a worker thread and does one of two jobs, chosen by mode, for a list adapter or word
 * store. Modes 0 and 2 and the default replay one item's audio clip up to 1000 times, two seconds
 * apart. Each pass makes a new MediaPlayer and stops early once the owner's isPlaying flag goes
 * false. Modes 1, 3 and 4 scroll the owner's list to the position held in an AtomicInteger. The
 * target and payload must match the mode: a Contacts payload for the replay modes and an
 * AtomicInteger for the scroll modes. Any other pairing fails with a ClassCastException.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds a mode, a target and a payload so that a single Runnable class can serve several screens.
 */
public final class AudioPlaybackRunnable implements Runnable {
    public final int mode;
    public final RecyclerView.Adapter target;
    /**
     * For the replay modes this is the item whose clip repeats; for the scroll modes it is the
     * shared position counter.
     */
    public final Object payload;

    public AudioPlaybackRunnable(RecyclerView.Adapter adapter, Object obj, int mode) {
        this.mode = mode;
        this.target = adapter;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.target;
                final Contacts contacts = (Contacts) this.payload;
                // The loop caps the replays at 1000, so at two seconds a pass an unstopped run
                // ends after about 2000 seconds.
                for (int i = 0; i < 1000; i++) {
                    Contacts contacts2 = contacts;
                    MediaPlayer mediaPlayer2 = new MediaPlayer();
                    try {
                        // The flag is read at the start of every pass, so a stop takes effect at
                        // most one two-second wait later.
                        if (!contactsAdapter.isPlaying) {
                            mediaPlayer2.release();
                            // On stop, the repeat and play buttons get their idle icons back
                            // before the thread exits.
                            contactsAdapter.closeButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.repeat));
                            contactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        // A failure in the stop check or icon update is only printed, and the pass
                        // goes on to play the clip.
                        ex.printStackTrace();
                    }
                    // Concatenating with "" turns a null value into the text "null" instead of
                    // throwing here.
                    Uri parse1 = Uri.parse("" + contacts2.getAuto());
                    // Stream type 3 is AudioManager.STREAM_MUSIC.
                    mediaPlayer2.setAudioStreamType(3);
                    try {
                        mediaPlayer2.setDataSource(contactsAdapter.context, parse1);
                        mediaPlayer2.prepareAsync();
                        mediaPlayer2.setOnPreparedListener(new PlaybackPreparedListener(1, mediaPlayer2));
                        // The blocking sleep paces the replays and is the reason this must not run
                        // on the main thread.
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // This pass's player is done with: its clip had its 2 s.
                    mediaPlayer2.release();
                }
                return;
            case 1:
                AtomicInteger itemIndex = (AtomicInteger) this.payload;
                ContactsAdapter contactsAdapter2 = (ContactsAdapter) this.target;
                // Brings the item one below the counter's value to 20 pixels from the top; for
                // example, a counter of 5 scrolls to item 4.
                contactsAdapter2.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                return;
            case 2:
                final Contacts contacts3 = (Contacts) this.payload;
                final ClassifiedWordsStore classifiedWordsStore = (ClassifiedWordsStore) this.target;
                List list2 = ClassifiedWordsStore.contacts;
                for (int i = 0; i < 1000; i++) {
                    Contacts contacts4 = contacts3;
                    MediaPlayer mediaPlayer3 = new MediaPlayer();
                    try {
                        if (!classifiedWordsStore.isPlaying) {
                            mediaPlayer3.release();
                            classifiedWordsStore.closeButton.setImageDrawable(ContextCompat.getDrawable(classifiedWordsStore.context, R.drawable.repeat));
                            classifiedWordsStore.playButton.setImageDrawable(ContextCompat.getDrawable(classifiedWordsStore.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // This store replays getAuto2 rather than getAuto, which mode 0 uses.
                    Uri parse2 = Uri.parse("" + contacts4.getAuto2());
                    mediaPlayer3.setAudioStreamType(3);
                    try {
                        mediaPlayer3.setDataSource(classifiedWordsStore.context, parse2);
                        mediaPlayer3.prepareAsync();
                        mediaPlayer3.setOnPreparedListener(new PlaybackPreparedListener(5, mediaPlayer3));
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mediaPlayer3.release();
                }
                return;
            case 3:
                ClassifiedWordsStore classifiedWordsStore2 = (ClassifiedWordsStore) this.target;
                Object obj = this.payload;
                List list3 = ClassifiedWordsStore.contacts;
                // Same scroll rule as mode 1, applied to the classified-words store's layout
                // manager.
                classifiedWordsStore2.layoutManager.scrollToPositionWithOffset(((AtomicInteger) obj).get() - 1, 20);
                return;
            case 4:
                AtomicInteger atomicInteger = (AtomicInteger) this.payload;
                StarredContactsAdapter starredContactsAdapter = (StarredContactsAdapter) this.target;
                ArrayList<Contacts> arrayList = StarredContactsAdapter.contacts;
                // Same scroll rule, applied to the starred list.
                starredContactsAdapter.layoutManager.scrollToPositionWithOffset(atomicInteger.get() - 1, 20);
                return;
            default:
                // Every mode other than 0 to 4 lands here and treats the target as a
                // ContactsStore.
                final Contacts contacts5 = (Contacts) this.payload;
                final ContactsStore contactsStore = (ContactsStore) this.target;
                ArrayList<Contacts> arrayList2 = ContactsStore.contacts;
                for (int i = 0; i < 1000; i++) {
                    Contacts contacts6 = contacts5;
                    MediaPlayer mediaPlayer4 = new MediaPlayer();
                    try {
                        if (!contactsStore.isPlaying) {
                            mediaPlayer4.release();
                            contactsStore.closeButton.setImageDrawable(ContextCompat.getDrawable(contactsStore.context, R.drawable.repeat));
                            contactsStore.playButton.setImageDrawable(ContextCompat.getDrawable(contactsStore.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Uri parse3 = Uri.parse("" + contacts6.getAuto2());
                    mediaPlayer4.setAudioStreamType(3);
                    try {
                        mediaPlayer4.setDataSource(contactsStore.context, parse3);
                        mediaPlayer4.prepareAsync();
                        // This branch wires a MediaPreparedListener of kind 16 rather than a
                        // PlaybackPreparedListener.
                        mediaPlayer4.setOnPreparedListener(new MediaPreparedListener(16, mediaPlayer4));
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mediaPlayer4.release();
                }
                return;
        }
    }
}
