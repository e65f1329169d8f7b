/*
 * Routes menu and list-control clicks to one of eight actions chosen by kind, with target cast to
 * the object that action needs. Kinds 0 and 3 play the word in the first fully visible row of a
 * list while a wave animation stands in for the favourite button; kinds 1 and 4 stop repeat and
 * continuous playback, scroll one row on and play that word; kind 2 opens the game with the
 * favourites; the rest request an image permission or open the rank list or About screen. Each
 * playback picks a recording from the saved pronunciation setting and prepares a new MediaPlayer
 * asynchronously.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velraRel.gujarati.AboutActivity;
import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.FavoriteActivity;
import com.velraRel.gujarati.R;
import com.velraRel.gujarati.RankListActivity;
import com.velraRel.gujarati.SelectGameActivity;
import com.velraRel.gujarati.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import toast.MessageToast;

public final class MenuClickHandler implements View.OnClickListener {
    /**
     * Fixes what target must be: 0 a ContactsAdapter, 1 a ClassifiedWordsStore, 2 a
     * FavoriteActivity, 3 a StarredContactsAdapter, 4 a ContactsStore, 5 an ActivityResultLauncher
     * of String, 6 a SelectGameActivity, anything else a SettingsActivity; a mismatch fails with
     * ClassCastException on click.
     */
    public final int kind;
    public final Object target;

    public MenuClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final ContactsAdapter adapter = (ContactsAdapter) target;
                try {
                    // The favourite button is hidden and the wave animation shown and started
                    // first; ImageRevealRunnable, posted to the main looper, receives both views
                    // after 2400 ms.
                    adapter.favoriteButton.setVisibility(4);
                    adapter.waveAnimation.setVisibility(0);
                    adapter.waveAnimation.playAnimation();
                    new Handler(Looper.getMainLooper()).postDelayed(new ImageRevealRunnable(adapter.favoriteButton, adapter.waveAnimation, 6), 2400L);
                    // If no row is fully visible the position is -1, get throws and the outer
                    // catch only prints it, so nothing plays while the animation still runs.
                    final int position = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    // contacts is a static list on ContactsAdapter, read at click time and shared
                    // by every instance.
                    final Contacts contacts = ContactsAdapter.contacts.get(position);
                    PrefsStore prefs = adapter.listener;
                    Context context = adapter.context;
                    // Calling getClass on prefs throws NullPointerException when the adapter has
                    // no listener, even though getPronunciation is static and takes only the
                    // context.
                    prefs.getClass();
                    Throwable error;
                    // Play the recording that matches the saved pronunciation setting
                    if (PrefsStore.getPronunciation(context) == 1) {
                        // The URI comes from string concatenation, so a null recording value
                        // becomes the text null rather than a null Uri.
                        final Uri uri = Uri.parse("" + contacts.getAuto());
                        final MediaPlayer player = new MediaPlayer();
                        player.setAudioStreamType(3);
                        try {
                            // prepareAsync returns at once and what happens once preparation ends
                            // is left to the listener; the method returns right after setting it,
                            // so the outer catch is skipped.
                            player.setDataSource(adapter.context, uri);
                            player.prepareAsync();
                            player.setOnPreparedListener(new PlayerPreparedListener(1, player));
                            return;
                        } catch (Exception ex) {
                            error = ex;
                            error.printStackTrace();
                            player.release();

                        }
                    } else {
                        PrefsStore prefsAgain = adapter.listener;
                        Context contextAgain = adapter.context;
                        prefsAgain.getClass();
                        if (PrefsStore.getPronunciation(contextAgain) == 2) {
                            final Uri uri = Uri.parse("" + contacts.getAuto2());
                            final MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(adapter.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new StartPlayerPreparedListener(player, 3));
                                return;
                            } catch (Exception ex) {
                                error = ex;
                                error.printStackTrace();
                                player.release();

                            }
                        } else {
                            final Uri uri = Uri.parse("" + contacts.getAuto3());
                            final MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(adapter.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new StartPlayerPreparedListener(player, 2));
                                return;
                            } catch (Exception ex) {
                                error = ex;
                                error.printStackTrace();
                                player.release();

                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Reached after a failed setup or any exception above; the wave animation and its
                // delayed reveal are already under way, so the visuals run even when no sound
                // plays.
                return;
            }
            case 1: {
                final ClassifiedWordsStore store = (ClassifiedWordsStore) target;
                List<Contacts> contactsList = ClassifiedWordsStore.contacts;
                try {
                    // Stepping to the next word first clears both playback flags and sets the
                    // repeat and play buttons to their idle icons, before the list moves.
                    store.isRepeating = false;
                    store.isPlaying = false;
                    ImageView button = store.closeButton;
                    Context context = store.context;
                    button.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.repeat));
                    store.playButton.setImageDrawable(ContextCompat.getDrawable(store.context, R.drawable.play));
                    int position = store.layoutManager.findFirstCompletelyVisibleItemPosition();
                    LinearLayoutManager layoutManager = store.layoutManager;
                    // The target is one past the first fully visible row: with row 3 fully visible
                    // the list scrolls to 4 at a 20 px offset and word 4 plays; with no row fully
                    // visible it is -1 + 1 = 0, the first word. On the last row get(size) throws,
                    // so no sound plays and the outer catch prints the error.
                    int nextPosition = position + 1;
                    layoutManager.scrollToPositionWithOffset(nextPosition, 20);
                    final Contacts contacts = ClassifiedWordsStore.contacts.get(nextPosition);
                    PrefsStore prefs = store.listener;
                    Context prefsContext = store.context;
                    prefs.getClass();
                    Throwable error;
                    if (PrefsStore.getPronunciation(prefsContext) == 1) {
                        final Uri uri = Uri.parse("" + contacts.getAuto());
                        final MediaPlayer player = new MediaPlayer();
                        player.setAudioStreamType(3);
                        try {
                            player.setDataSource(store.context, uri);
                            player.prepareAsync();
                            player.setOnPreparedListener(new MediaPreparedListener(2, player));
                            // Each pronunciation branch here also posts a runnable holding the
                            // player to the main looper 3000 ms after the click, which the case 0
                            // and 3 branches do not.
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerCallbackRunnable(player, 2), 3000L);
                            return;
                        } catch (Exception ex) {
                            error = ex;
                            error.printStackTrace();
                            player.release();

                        }
                    } else {
                        PrefsStore prefsAgain = store.listener;
                        Context prefsContextAgain = store.context;
                        prefsAgain.getClass();
                        if (PrefsStore.getPronunciation(prefsContextAgain) == 2) {
                            final Uri uri = Uri.parse("" + contacts.getAuto2());
                            final MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(store.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new StartPlayerPreparedListener(player, 5));
                                new Handler(Looper.getMainLooper()).postDelayed(new PlayerTaskRunnable(player, 2), 3000L);
                                return;
                            } catch (Exception ex) {
                                error = ex;
                                error.printStackTrace();
                                player.release();

                            }
                        } else {
                            final Uri uri = Uri.parse("" + contacts.getAuto3());
                            final MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(store.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new PlaybackPreparedListener(2, player));
                                new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable2(player, 2), 3000L);
                                return;
                            } catch (Exception ex) {
                                error = ex;
                                error.printStackTrace();
                                player.release();

                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Every failure in this case ends here with only a printed stack trace; the flags
                // and icons reset at the start stay reset.
                return;
            }
            case 2: {
                final FavoriteActivity activity = (FavoriteActivity) target;
                int i = FavoriteActivity.classMarker;
                // The game needs at least 4 favourite words: with 3 the error toast is shown and
                // nothing starts, with 4 the game screen opens.
                if (activity.favoriteList.size() < 4) {
                    MessageToast.Companion toast = MessageToast.Companion;
                    Typeface typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
                    toast.getClass();
                    MessageToast.Companion.show(activity, "Error", "At least 4 words must be in favorites!", 2, typeface);
                    return;
                } else {
                    Intent intent = new Intent(activity, SelectGameActivity.class);
                    intent.putExtra("id", 1);
                    intent.putExtra("fromFavorite", true);
                    // putParcelableArrayListExtra takes an ArrayList, so the favourites are copied
                    // into a new one; each entry is passed as a Parcelable.
                    intent.putParcelableArrayListExtra("favList", new ArrayList<>(activity.favoriteList));
                    activity.startActivity(intent);
                    return;
                }
            }
            case 3: {
                // Same flow as case 0 on the starred list, with different kind numbers for
                // ImageRevealRunnable and the prepared listeners and the word taken from the
                // static StarredContactsAdapter.contacts.
                final StarredContactsAdapter adapter = (StarredContactsAdapter) target;
                ArrayList<Contacts> contactsList = StarredContactsAdapter.contacts;
                try {
                    adapter.favoriteButton.setVisibility(4);
                    // As in case 0, the animation starts before the word is looked up, so it plays
                    // even when the lookup or playback fails, and the reveal still runs after 2400
                    // ms.
                    adapter.waveAnimation.setVisibility(0);
                    adapter.waveAnimation.playAnimation();
                    new Handler(Looper.getMainLooper()).postDelayed(new ImageRevealRunnable(adapter.favoriteButton, adapter.waveAnimation, 5), 2400L);
                    final int position = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Object item = StarredContactsAdapter.contacts.get(position);
                    Contacts contacts = (Contacts) item;
                    PrefsStore prefs = adapter.listener;
                    Context context = adapter.context;
                    prefs.getClass();
                    Throwable error;
                    if (PrefsStore.getPronunciation(context) == 1) {
                        Uri uri = Uri.parse("" + contacts.getAuto());
                        final MediaPlayer player = new MediaPlayer();
                        player.setAudioStreamType(3);
                        try {
                            player.setDataSource(adapter.context, uri);
                            player.prepareAsync();
                            player.setOnPreparedListener(new MediaPreparedListener(6, player));
                            return;
                        } catch (Exception ex) {
                            error = ex;
                            error.printStackTrace();
                            player.release();

                        }
                    } else {
                        PrefsStore prefsAgain = adapter.listener;
                        Context contextAgain = adapter.context;
                        prefsAgain.getClass();
                        if (PrefsStore.getPronunciation(contextAgain) == 2) {
                            Uri uri = Uri.parse("" + contacts.getAuto2());
                            final MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(adapter.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new PlayerPreparedListener(8, player));
                                return;
                            } catch (Exception ex) {
                                error = ex;
                                error.printStackTrace();
                                player.release();

                            }
                        } else {
                            Uri uri = Uri.parse("" + contacts.getAuto3());
                            final MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(adapter.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new StartPlayerPreparedListener(player, 8));
                                return;
                            } catch (Exception ex) {
                                error = ex;
                                error.printStackTrace();
                                player.release();

                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 4: {
                // Same step-to-next flow as case 1 on ContactsStore, with its own flags, buttons
                // and static contacts list, and delayed runnables posted 3000 ms later.
                final ContactsStore store = (ContactsStore) target;
                ArrayList<Contacts> contactsList = ContactsStore.contacts;
                try {
                    store.isRepeating = false;
                    store.isPlaying = false;
                    ImageView button = store.closeButton;
                    Context context = store.context;
                    button.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.repeat));
                    store.playButton.setImageDrawable(ContextCompat.getDrawable(store.context, R.drawable.play));
                    int position = store.layoutManager.findFirstCompletelyVisibleItemPosition();
                    LinearLayoutManager layoutManager = store.layoutManager;
                    int nextPosition = position + 1;
                    // With row 7 fully visible the list scrolls to row 8 at a 20 px offset and
                    // word 8 plays.
                    layoutManager.scrollToPositionWithOffset(nextPosition, 20);
                    Object item = ContactsStore.contacts.get(nextPosition);
                    final Contacts contacts = (Contacts) item;
                    PrefsStore prefs = store.listener;
                    Context prefsContext = store.context;
                    prefs.getClass();
                    Throwable error;
                    if (PrefsStore.getPronunciation(prefsContext) == 1) {
                        Uri uri = Uri.parse("" + contacts.getAuto());
                        final MediaPlayer player = new MediaPlayer();
                        player.setAudioStreamType(3);
                        try {
                            player.setDataSource(store.context, uri);
                            player.prepareAsync();
                            player.setOnPreparedListener(new MediaPreparedListener(13, player));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerCallbackRunnable(player, 5), 3000L);
                            return;
                        } catch (Exception ex) {
                            error = ex;
                            error.printStackTrace();
                            player.release();

                        }
                    } else {
                        PrefsStore prefsAgain = store.listener;
                        Context prefsContextAgain = store.context;
                        prefsAgain.getClass();
                        if (PrefsStore.getPronunciation(prefsContextAgain) == 2) {
                            Uri uri = Uri.parse("" + contacts.getAuto2());
                            final MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(store.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new StartPlayerPreparedListener(player, 13));
                                new Handler(Looper.getMainLooper()).postDelayed(new PlayerTaskRunnable(player, 6), 3000L);
                                return;
                            } catch (Exception ex) {
                                error = ex;
                                error.printStackTrace();
                                player.release();

                            }
                        } else {
                            Uri uri = Uri.parse("" + contacts.getAuto3());
                            final MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(store.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new PlaybackPreparedListener(13, player));
                                new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable2(player, 7), 3000L);
                                return;
                            } catch (Exception ex) {
                                error = ex;
                                error.printStackTrace();
                                player.release();

                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 5: {
                final ActivityResultLauncher<String> launcher = (ActivityResultLauncher<String>) target;
                int i = SelectGameActivity.classMarker;
                // Requests image read access: READ_MEDIA_IMAGES on API level 33 and above,
                // READ_EXTERNAL_STORAGE below; the result goes to the launcher's registered
                // callback, not back here.
                launcher.launch(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
                return;
            }
            case 6: {
                // target is cast to SelectGameActivity and then used only as a Context, so any
                // other object still fails the cast.
                final Context context = (SelectGameActivity) target;
                int i = SelectGameActivity.classMarker;
                context.startActivity(new Intent(context, RankListActivity.class));
                return;
            }
            default: {
                final SettingsActivity activity = (SettingsActivity) target;
                int i = SettingsActivity.classMarker;
                activity.startActivity(new Intent(activity, AboutActivity.class));
                // finish closes the settings screen, so leaving About does not return to it.
                activity.finish();
            }
        }
    }
}
