/*
 * Runnable that repeats one Contacts' recording for the adapter chosen by mode, creating,
 * preparing and releasing a new MediaPlayer on every pass. Each pass first reads the adapter's
 * isPlaying; once that is false, it releases the pass's player, puts back the repeat and play
 * icons and returns. Otherwise it prepares the clip asynchronously, leaves the start to
 * StartPlayerPreparedListener, sleeps and releases. The four branches differ only in the cast
 * adapter and the kind they pass on: 0, 1, 3 or 4.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.R;

/**
 * Replays one word every 2 s until the adapter's isPlaying is cleared, as AudioPlaybackRunnable's
 * modes 0, 2 and default do, for the list and recording pairs that no existing runnable covers.
 * Modes: 0 ContactsAdapter with getAuto2, 1 ContactsAdapter with getAuto3, 2 ClassifiedWordsStore
 * with getAuto, 3 ClassifiedWordsStore with getAuto3, 4 StarredContactsAdapter with getAuto,
 * 5 StarredContactsAdapter with getAuto2, 6 ContactsStore with getAuto, any other ContactsStore
 * with getAuto3.
 */
public final class RepeatWordRunnable implements Runnable {
    /**
     * Selects both the branch in run() and the getter in recording(); the two switches group the
     * numbers differently, so mode 3, for instance, takes the ClassifiedWordsStore branch but
     * reads its recording through the getter switch's default.
     */
    public final int mode;
    public final RecyclerView.Adapter target;
    /**
     * Typed Object but cast to Contacts at the top of run(), so any other type throws before
     * anything plays; a null passes the cast and fails only when a pass reaches recording().
     */
    public final Object payload;

    /**
     * Unlike PlayListRunnable, this never sets isPlaying, so the caller must set it true before
     * starting; otherwise the first pass stops at once and resets the icons.
     */
    public RepeatWordRunnable(RecyclerView.Adapter adapter, Object contact, int mode) {
        this.mode = mode;
        this.target = adapter;
        this.payload = contact;
    }

    @Override
    public final void run() {
        Contacts contact = (Contacts) this.payload;
        switch (this.mode) {
            case 0:
            case 1: {
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.target;
                // At most 1000 passes of about 2 s each, which is roughly 2000 s, over 33 minutes,
                // if isPlaying is never cleared; after the last pass it returns without touching
                // the icons.
                for (int i = 0; i < 1000; i++) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        // The stop check comes first on every pass, so a cleared flag is seen
                        // within about one 2 s interval.
                        if (!contactsAdapter.isPlaying) {
                            // This pass's player was never prepared, so releasing it is all the
                            // cleanup it needs; players from earlier passes were released at the
                            // end of their own passes.
                            mediaPlayer.release();
                            contactsAdapter.closeButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.repeat));
                            contactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Uri uri = Uri.parse("" + recording(contact));
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactsAdapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new StartPlayerPreparedListener(mediaPlayer, 0));
                        // The sleep shares the try with setDataSource; if that throws, there is no
                        // wait and the release below runs at once, so passes then follow each
                        // other with no pause until a stop or the 1000th pass.
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // This pass's player is done with: its clip had its 2 s.
                    mediaPlayer.release();
                }
                // Reached only after all 1000 passes; isPlaying and the icons are left as they
                // were.
                return;
            }
            case 2:
            case 3: {
                // Same pass as the ContactsAdapter branch, with kind 1; mode 2 reads getAuto() and
                // mode 3 getAuto3().
                ClassifiedWordsStore classifiedWordsStore = (ClassifiedWordsStore) this.target;
                for (int i = 0; i < 1000; i++) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!classifiedWordsStore.isPlaying) {
                            mediaPlayer.release();
                            classifiedWordsStore.closeButton.setImageDrawable(ContextCompat.getDrawable(classifiedWordsStore.context, R.drawable.repeat));
                            classifiedWordsStore.playButton.setImageDrawable(ContextCompat.getDrawable(classifiedWordsStore.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Uri uri = Uri.parse("" + recording(contact));
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(classifiedWordsStore.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new StartPlayerPreparedListener(mediaPlayer, 1));
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mediaPlayer.release();
                }
                return;
            }
            case 4:
            case 5: {
                // Kind 3 for StarredContactsAdapter; mode 4 reads getAuto() and mode 5 getAuto2().
                StarredContactsAdapter starredContactsAdapter = (StarredContactsAdapter) this.target;
                for (int i = 0; i < 1000; i++) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!starredContactsAdapter.isPlaying) {
                            mediaPlayer.release();
                            starredContactsAdapter.closeButton.setImageDrawable(ContextCompat.getDrawable(starredContactsAdapter.context, R.drawable.repeat));
                            starredContactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(starredContactsAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Uri uri = Uri.parse("" + recording(contact));
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(starredContactsAdapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new StartPlayerPreparedListener(mediaPlayer, 3));
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mediaPlayer.release();
                }
                return;
            }
            default: {
                // Every mode outside 0 to 5 ends here, negative ones included, and uses kind 4;
                // mode 6 reads getAuto() and all the others getAuto3().
                ContactsStore contactsStore = (ContactsStore) this.target;
                for (int i = 0; i < 1000; i++) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!contactsStore.isPlaying) {
                            mediaPlayer.release();
                            contactsStore.closeButton.setImageDrawable(ContextCompat.getDrawable(contactsStore.context, R.drawable.repeat));
                            contactsStore.playButton.setImageDrawable(ContextCompat.getDrawable(contactsStore.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Uri uri = Uri.parse("" + recording(contact));
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactsStore.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new StartPlayerPreparedListener(mediaPlayer, 4));
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mediaPlayer.release();
                }
                return;
            }
        }
    }

    /**
     * The recording that this mode plays. A null result becomes the text "null" in run().
     */
    private String recording(Contacts contact) {
        // Example: mode 0 returns getAuto2(), while modes 1, 3, 7 or -1 fall to the default and
        // return getAuto3().
        switch (this.mode) {
            case 2:
            case 4:
            case 6:
                return contact.getAuto();
            case 0:
            case 5:
                return contact.getAuto2();
            default:
                return contact.getAuto3();
        }
    }
}
