/*
 * Plays every item in a list once, in order, on a worker thread, for one of four list screens
 * chosen by mode. It first sets the owner's isPlaying flag to true, and then, for each item, it
 * posts an ItemPlaybackTask to the main thread. It then advances the shared AtomicInteger, starts
 * the item's clip and sleeps three seconds. Other code stops the run by clearing isPlaying, after
 * which the loop resets the play icon and returns before the next item. The mode decides the
 * owner's type, which audio getter is used and which prepared-listener kind is attached.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class AudioQueueRunnable implements Runnable {
    public final int mode;
    /**
     * Despite the name, this holds the owning adapter or store, not an activity; its type must
     * match the mode.
     */
    public final RecyclerView.Adapter activity;
    public final List newList;
    /**
     * Shared with the caller and with each posted task; it advances by one per item played, so a
     * run of 3 items from 0 leaves it at 3.
     */
    public final AtomicInteger itemIndex;

    public AudioQueueRunnable(RecyclerView.Adapter adapter, List list, AtomicInteger atomicInteger, int mode) {
        this.mode = mode;
        this.activity = adapter;
        this.newList = list;
        this.itemIndex = atomicInteger;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        List<Contacts> list = this.newList;
        AtomicInteger atomicInteger = this.itemIndex;
        switch (mode) {
            case 0:
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.activity;
                // Setting the flag before the loop means the run continues until other code clears
                // it during playback. With an empty list nothing plays and the flag stays true.
                contactsAdapter.isPlaying = true;
                for (Contacts next : list) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        // Checked before each item, so a stop lands between clips, at most three
                        // seconds after the request.
                        if (!contactsAdapter.isPlaying) {
                            mediaPlayer.pause();
                            contactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // UI work is posted to the main looper because views may only change on the
                    // main thread. The task holds the same counter object, so it reads whatever
                    // value the counter has when it runs, which may already include the increment
                    // below.
                    new Handler(Looper.getMainLooper()).post(new ItemPlaybackTask(contactsAdapter, atomicInteger, 0));
                    atomicInteger.getAndIncrement();
                    // Mode 0 plays getAuto2; modes 1 and the default play getAuto3; mode 2 plays
                    // getAuto.
                    Uri parse1 = Uri.parse("" + next.getAuto2());
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactsAdapter.context, parse1);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(2, mediaPlayer));
                        // The three-second sleep is the spacing between clips; a 10-item list
                        // takes about 30 seconds.
                        Thread.sleep(3000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            case 1:
                ClassifiedWordsStore classifiedWordsStore = (ClassifiedWordsStore) this.activity;
                List<Contacts> list2 = ClassifiedWordsStore.contacts;
                classifiedWordsStore.isPlaying = true;
                for (Contacts next2 : list) {
                    MediaPlayer mediaPlayer2 = new MediaPlayer();
                    try {
                        if (!classifiedWordsStore.isPlaying) {
                            mediaPlayer2.pause();
                            classifiedWordsStore.playButton.setImageDrawable(ContextCompat.getDrawable(classifiedWordsStore.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Posted with task kind 1; modes 2 and the default post kinds 3 and 4.
                    new Handler(Looper.getMainLooper()).post(new ItemPlaybackTask(classifiedWordsStore, atomicInteger, 1));
                    atomicInteger.getAndIncrement();
                    Uri parse2 = Uri.parse("" + next2.getAuto3());
                    mediaPlayer2.setAudioStreamType(3);
                    try {
                        mediaPlayer2.setDataSource(classifiedWordsStore.context, parse2);
                        mediaPlayer2.prepareAsync();
                        mediaPlayer2.setOnPreparedListener(new PlayerPreparedListener(5, mediaPlayer2));
                        Thread.sleep(3000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            case 2:
                StarredContactsAdapter starredContactsAdapter = (StarredContactsAdapter) this.activity;
                ArrayList<Contacts> arrayList = StarredContactsAdapter.contacts;
                starredContactsAdapter.isPlaying = true;
                for (Contacts next3 : list) {
                    MediaPlayer mediaPlayer3 = new MediaPlayer();
                    try {
                        if (!starredContactsAdapter.isPlaying) {
                            mediaPlayer3.pause();
                            starredContactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(starredContactsAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new ItemPlaybackTask(starredContactsAdapter, atomicInteger, 3));
                    atomicInteger.getAndIncrement();
                    Uri parse3 = Uri.parse("" + next3.getAuto());
                    mediaPlayer3.setAudioStreamType(3);
                    try {
                        mediaPlayer3.setDataSource(starredContactsAdapter.context, parse3);
                        mediaPlayer3.prepareAsync();
                        // The starred list uses a MediaPreparedListener of kind 7 rather than a
                        // PlayerPreparedListener.
                        mediaPlayer3.setOnPreparedListener(new MediaPreparedListener(7, mediaPlayer3));
                        Thread.sleep(3000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            // Any mode other than 0, 1 or 2 is treated as a ContactsStore.
            default:
                ContactsStore contactsStore = (ContactsStore) this.activity;
                ArrayList<Contacts> arrayList2 = ContactsStore.contacts;
                contactsStore.isPlaying = true;
                for (Contacts next4 : list) {
                    MediaPlayer mediaPlayer4 = new MediaPlayer();
                    try {
                        if (!contactsStore.isPlaying) {
                            mediaPlayer4.pause();
                            contactsStore.playButton.setImageDrawable(ContextCompat.getDrawable(contactsStore.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new ItemPlaybackTask(contactsStore, atomicInteger, 4));
                    atomicInteger.getAndIncrement();
                    Uri parse4 = Uri.parse("" + next4.getAuto3());
                    mediaPlayer4.setAudioStreamType(3);
                    try {
                        mediaPlayer4.setDataSource(contactsStore.context, parse4);
                        mediaPlayer4.prepareAsync();
                        // This branch uses a PlaybackPreparedListener of kind 16.
                        mediaPlayer4.setOnPreparedListener(new PlaybackPreparedListener(16, mediaPlayer4));
                        Thread.sleep(3000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
        }
    }
}
