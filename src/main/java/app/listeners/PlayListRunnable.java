/*
 * Runnable that walks a list of Contacts and starts one clip per item; a single int mode chooses
 * both the adapter class and the recording getter. Each pass checks the adapter's isPlaying, posts
 * an ItemPlaybackTask with the shared counter to the main looper, advances the counter, then
 * prepares a new MediaPlayer asynchronously and sleeps. Playback starts in
 * StartPlayerPreparedListener once preparation ends, so the sleep, not the clip's length, sets the
 * pace. The four branches differ only in the cast adapter and the kind given to those two classes.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plays every item of newList in order, one MediaPlayer per item, 3 s apart, as AudioQueueRunnable
 * does, for the list and recording pairs that AudioQueueRunnable does not cover. Modes:
 * 0 ContactsAdapter with getAuto, 1 ContactsAdapter with getAuto3, 2 ClassifiedWordsStore with
 * getAuto, 3 ClassifiedWordsStore with getAuto2, 4 StarredContactsAdapter with getAuto2,
 * 5 StarredContactsAdapter with getAuto3, 6 ContactsStore with getAuto, any other ContactsStore
 * with getAuto2.
 */
public final class PlayListRunnable implements Runnable {
    /**
     * Picks the branch in run() and the getter in recording(); the two switches group the numbers
     * differently, so a change to one must be matched in the other.
     */
    public final int mode;
    /**
     * Held as a raw adapter and cast at the start of run(); an adapter that does not match the
     * mode throws ClassCastException there. Example: mode 4 with a ContactsStore throws, because
     * mode 4 casts to StarredContactsAdapter.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Raw List read as List<Contacts> in run(); an element of another type throws
     * ClassCastException when the loop reaches it.
     */
    public final List newList;
    /**
     * Shared with the caller and with every posted ItemPlaybackTask. run() adds one per item it
     * starts, so a full run over 5 items raises it by 5, and an empty list leaves it unchanged.
     */
    public final AtomicInteger itemIndex;

    public PlayListRunnable(RecyclerView.Adapter adapter, List list, AtomicInteger atomicInteger, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.newList = list;
        this.itemIndex = atomicInteger;
    }

    @Override
    public final void run() {
        List<Contacts> list = this.newList;
        AtomicInteger atomicInteger = this.itemIndex;
        // Example: mode 3 enters the ClassifiedWordsStore branch, and recording() falls to its
        // default and returns getAuto2().
        switch (this.mode) {
            case 0:
            case 1: {
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.adapter;
                // Set before the loop so the first check passes; with an empty list the loop body
                // never runs and the flag stays true with nothing played.
                contactsAdapter.isPlaying = true;
                for (Contacts next : list) {
                    // A new player for every item, so one clip can still be preparing or playing
                    // while the next is set up; no player is reused across items.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        // Checked once per item, before anything else happens on that pass.
                        if (!contactsAdapter.isPlaying) {
                            mediaPlayer.pause();
                            contactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Posted before the counter moves, and the task receives the AtomicInteger
                    // itself, not its current value, so the value it reads depends on when the
                    // main looper runs it.
                    new Handler(Looper.getMainLooper()).post(new ItemPlaybackTask(contactsAdapter, atomicInteger, 0));
                    atomicInteger.getAndIncrement();
                    Uri uri = Uri.parse("" + recording(next));
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactsAdapter.context, uri);
                        // prepareAsync returns at once; the listener set next starts the player
                        // when it is ready, while the sleep below holds this loop for the
                        // interval.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new StartPlayerPreparedListener(mediaPlayer, 0));
                        // The sleep shares the try with setDataSource, so a bad URI skips the wait
                        // and the next item follows at once; an interrupt is printed and the loop
                        // goes on.
                        Thread.sleep(3000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Reached after the last item; isPlaying is left as it is, true unless something
                // cleared it during the run.
                return;
            }
            case 2:
            case 3: {
                // Same steps as the ContactsAdapter branch; only the cast and kind 1 differ.
                ClassifiedWordsStore classifiedWordsStore = (ClassifiedWordsStore) this.adapter;
                classifiedWordsStore.isPlaying = true;
                for (Contacts next : list) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!classifiedWordsStore.isPlaying) {
                            mediaPlayer.pause();
                            classifiedWordsStore.playButton.setImageDrawable(ContextCompat.getDrawable(classifiedWordsStore.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new ItemPlaybackTask(classifiedWordsStore, atomicInteger, 1));
                    atomicInteger.getAndIncrement();
                    Uri uri = Uri.parse("" + recording(next));
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(classifiedWordsStore.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new StartPlayerPreparedListener(mediaPlayer, 1));
                        Thread.sleep(3000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            }
            case 4:
            case 5: {
                // Kind 3 goes with StarredContactsAdapter; modes 4 and 5 differ only in
                // recording(), which returns getAuto2() or getAuto3().
                StarredContactsAdapter starredContactsAdapter = (StarredContactsAdapter) this.adapter;
                starredContactsAdapter.isPlaying = true;
                for (Contacts next : list) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!starredContactsAdapter.isPlaying) {
                            mediaPlayer.pause();
                            starredContactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(starredContactsAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new ItemPlaybackTask(starredContactsAdapter, atomicInteger, 3));
                    atomicInteger.getAndIncrement();
                    Uri uri = Uri.parse("" + recording(next));
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(starredContactsAdapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new StartPlayerPreparedListener(mediaPlayer, 3));
                        Thread.sleep(3000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            }
            default: {
                // Every mode outside 0 to 5 lands here, negative ones included, so the adapter
                // must then be a ContactsStore; kind 4 is passed on.
                ContactsStore contactsStore = (ContactsStore) this.adapter;
                contactsStore.isPlaying = true;
                for (Contacts next : list) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!contactsStore.isPlaying) {
                            mediaPlayer.pause();
                            contactsStore.playButton.setImageDrawable(ContextCompat.getDrawable(contactsStore.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new ItemPlaybackTask(contactsStore, atomicInteger, 4));
                    atomicInteger.getAndIncrement();
                    Uri uri = Uri.parse("" + recording(next));
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactsStore.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new StartPlayerPreparedListener(mediaPlayer, 4));
                        Thread.sleep(3000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            }
        }
    }

    /**
     * The recording that this mode plays. A null result becomes the text "null" in run().
     */
    private String recording(Contacts contact) {
        // Example: mode 6 returns getAuto(); mode 7 or -1 falls to the default and returns
        // getAuto2().
        switch (this.mode) {
            case 0:
            case 2:
            case 6:
                return contact.getAuto();
            case 1:
            case 5:
                return contact.getAuto3();
            default:
                return contact.getAuto2();
        }
    }
}
