/*
 * A single View.OnClickListener whose onClick branches on an int fixed at construction and casts
 * its one Object argument to the type that branch expects, so actionId and target must be paired
 * correctly. Some branches only open something: a dialog, the settings screen, a media-permission
 * request, or finishing the word-writing screen with a result. The others play a word's recording:
 * they read the pronunciation preference from PrefsStore, pick the first, second or third
 * recording of a Contacts entry from a static list, and hand a new MediaPlayer to a prepared
 * listener and sometimes a delayed runnable. Cases 1 and 4 step back one word and switch off
 * repeat and play first, while cases 2 and 6 play the word on screen while an animation runs.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.velraRel.gujarati.ClassifiedWordsActivity;
import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.FavoriteActivity;
import com.velraRel.gujarati.HistoryActivity;
import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SettingsActivity;
import com.velraRel.gujarati.WriteWordActivity;

/**
 * Click listener whose behaviour is selected by {@code actionId}; {@code target}
 * is the object the selected action works on.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Values 0 to 7 have their own branch; every other value falls to the default branch, which
     * finishes a WriteWordActivity.
     */
    public final int actionId;
    /**
     * Cast in onClick to ClassifiedWordsActivity, ContactsAdapter, ClassifiedWordsStore,
     * FavoriteActivity, StarredContactsAdapter, HistoryActivity, ContactsStore,
     * ActivityResultLauncher or WriteWordActivity, depending on actionId.
     */
    public final Object target;

    /**
     * @param actionId selects which action {@link #onClick(View)} runs
     * @param target   the object the action works on
     */
    public ClickHandler(int actionId, Object target) {
        // Nothing ties actionId to the type of target here; a mismatch only shows on click as a
        // ClassCastException, which no branch catches because each cast comes before its try.
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Every case returns, so no branch falls through into the next.
        switch (actionId) {
            case 0:
                {
                    // A fresh MainDialogFragment is made for each click and shown through this
                    // activity's support fragment manager.
                    ClassifiedWordsActivity activity = (ClassifiedWordsActivity) target;
                    new MainDialogFragment().show(activity.getSupportFragmentManager(), "MainDialogFragment");
                    return;
                }
            case 1:
                {
                    ContactsAdapter adapter = (ContactsAdapter) target;
                    try {
                        // The flags and both button icons are reset first, so repeat and play are
                        // off even if the lookup below throws afterwards.
                        adapter.isRepeating = false;
                        adapter.isPlaying = false;
                        // Icons are loaded through ContextCompat with the adapter's own context;
                        // closeButton gets the repeat icon and playButton the play icon.
                        adapter.closeButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.repeat));
                        adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                        // Move back one word and play its recording
                        int item = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                        // Example: with row 5 the first fully visible one, previous is 4 and the
                        // list scrolls so row 4 starts 20 pixels from the top. With row 0,
                        // previous is -1, get throws IndexOutOfBoundsException, the outer catch
                        // logs it and nothing plays.
                        int previous = item - 1;
                        adapter.layoutManager.scrollToPositionWithOffset(previous, 20);
                        // The list is static on ContactsAdapter, so its indexes must match the
                        // rows the layout manager shows.
                        Contacts contacts = ContactsAdapter.contacts.get(previous);
                        // Preference 1, also the default, picks getAuto, 2 picks getAuto2 and any
                        // other value getAuto3; the preference is read again for the second test.
                        if (PrefsStore.getPronunciation(adapter.context) == 1) {
                            // Concatenating with "" turns the stored value into text before
                            // parsing; a null value becomes the string "null".
                            Uri uri = Uri.parse("" + contacts.getAuto());
                            MediaPlayer player = new MediaPlayer();
                            // 3 is AudioManager.STREAM_MUSIC, set before the player is prepared,
                            // as MediaPlayer requires for the stream type to apply.
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(adapter.context, uri);
                                // prepareAsync returns at once; what happens when preparation
                                // completes is left to the listener set next.
                                player.prepareAsync();
                                player.setOnPreparedListener(new StartPlayerPreparedListener(player, 0));
                                Handler handler = new Handler(Looper.getMainLooper());
                                // 3000 ms after the click the same player is handed to a
                                // PlayerRunnable on the main thread, whether or not preparation
                                // has finished.
                                handler.postDelayed(new PlayerRunnable(player, 0), 3000L);
                            } catch (Exception e) {
                                // If setDataSource or prepareAsync throws, no listener or runnable
                                // has been attached yet, so releasing the player here leaves
                                // nothing holding it.
                                e.printStackTrace();
                                player.release();
                            }
                        } else if (PrefsStore.getPronunciation(adapter.context) == 2) {
                            Uri uri = Uri.parse("" + contacts.getAuto2());
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(adapter.context, uri);
                                player.prepareAsync();
                                // MediaPreparedListener takes the int first and the player second,
                                // the reverse order of StartPlayerPreparedListener.
                                player.setOnPreparedListener(new MediaPreparedListener(0, player));
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new PlayerRunnable2(player, 1), 3000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                                player.release();
                            }
                        } else {
                            // Third recording, used for every pronunciation value other than 1 and
                            // 2.
                            Uri uri = Uri.parse("" + contacts.getAuto3());
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(adapter.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new StartPlayerPreparedListener(player, 2));
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new PlayerTaskRunnable(player, 1), 3000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                                player.release();
                            }
                        }
                    } catch (Exception e) {
                        // Catches failures outside the inner try, such as a bad list index, and
                        // logs them instead of letting them leave onClick.
                        e.printStackTrace();
                    }
                    return;
                }
            case 2:
                {
                    ClassifiedWordsStore store = (ClassifiedWordsStore) target;
                    try {
                        // 4 is View.INVISIBLE and 0 is View.VISIBLE: the sound icon is hidden but
                        // keeps its place while the Lottie animation is shown and started.
                        store.soundIcon.setVisibility(4);
                        store.soundAnimation.setVisibility(0);
                        store.soundAnimation.playAnimation();
                        // After 2400 ms both views go to an ImageRevealRunnable; it is queued
                        // before the lookup, so it still runs when the lookup or playback fails.
                        new Handler(Looper.getMainLooper()).postDelayed(new ImageRevealRunnable(store.soundIcon, store.soundAnimation, 2), 2400L);
                        // Unlike cases 1 and 4, this plays the first fully visible word itself,
                        // does not scroll, and posts no delayed runnable for the player.
                        int item = store.layoutManager.findFirstCompletelyVisibleItemPosition();
                        // A position of -1, returned when no row is fully visible, makes get
                        // throw; the outer catch logs it and nothing plays.
                        Contacts contacts = ClassifiedWordsStore.contacts.get(item);
                        if (PrefsStore.getPronunciation(store.context) == 1) {
                            Uri uri = Uri.parse("" + contacts.getAuto());
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(store.context, uri);
                                player.prepareAsync();
                                // Only the prepared listener follows the player here; its int
                                // argument differs from the one cases 1 and 4 pass.
                                player.setOnPreparedListener(new StartPlayerPreparedListener(player, 5));
                            } catch (Exception e) {
                                e.printStackTrace();
                                player.release();
                            }
                        } else if (PrefsStore.getPronunciation(store.context) == 2) {
                            Uri uri = Uri.parse("" + contacts.getAuto2());
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(store.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new MediaPreparedListener(3, player));
                            } catch (Exception e) {
                                e.printStackTrace();
                                player.release();
                            }
                        } else {
                            Uri uri = Uri.parse("" + contacts.getAuto3());
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(store.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new MediaPreparedListener(3, player));
                            } catch (Exception e) {
                                e.printStackTrace();
                                player.release();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 3:
                {
                    // Opens SettingsActivity on top of the favourites screen; case 5 does the same
                    // from HistoryActivity.
                    FavoriteActivity activity = (FavoriteActivity) target;
                    activity.startActivity(new Intent(activity, SettingsActivity.class));
                    return;
                }
            case 4:
                {
                    // Same steps as case 1, but on StarredContactsAdapter and its own static list,
                    // with different listener and runnable classes and int arguments.
                    StarredContactsAdapter adapter = (StarredContactsAdapter) target;
                    try {
                        adapter.isRepeating = false;
                        adapter.isPlaying = false;
                        adapter.closeButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.repeat));
                        adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                        // Move back one word and play its recording
                        int item = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                        // As in case 1, row 0 gives -1 and get then throws into the outer catch.
                        int previous = item - 1;
                        adapter.layoutManager.scrollToPositionWithOffset(previous, 20);
                        Contacts contacts = StarredContactsAdapter.contacts.get(previous);
                        if (PrefsStore.getPronunciation(adapter.context) == 1) {
                            Uri uri = Uri.parse("" + contacts.getAuto());
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(adapter.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new MediaPreparedListener(8, player));
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new PlayerCallbackRunnable(player, 5), 3000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                                player.release();
                            }
                        } else if (PrefsStore.getPronunciation(adapter.context) == 2) {
                            Uri uri = Uri.parse("" + contacts.getAuto2());
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(adapter.context, uri);
                                player.prepareAsync();
                                // PlayerPreparedListener with mode 9 falls in its 0 to 20 range,
                                // so when preparation completes it casts the player back to
                                // MediaPlayer and starts it.
                                player.setOnPreparedListener(new PlayerPreparedListener(9, player));
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new PlayerRunnable2(player, 3), 3000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                                player.release();
                            }
                        } else {
                            Uri uri = Uri.parse("" + contacts.getAuto3());
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(adapter.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new StartPlayerPreparedListener(player, 8));
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new PlayerRunnable(player, 2), 3000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                                player.release();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 5:
                {
                    HistoryActivity activity = (HistoryActivity) target;
                    activity.startActivity(new Intent(activity, SettingsActivity.class));
                    return;
                }
            case 6:
                {
                    // Same steps as case 2, but on ContactsStore and its static list, with 0
                    // instead of 2 passed to ImageRevealRunnable.
                    ContactsStore store = (ContactsStore) target;
                    try {
                        store.soundIcon.setVisibility(4);
                        store.soundAnimation.setVisibility(0);
                        store.soundAnimation.playAnimation();
                        new Handler(Looper.getMainLooper()).postDelayed(new ImageRevealRunnable(store.soundIcon, store.soundAnimation, 0), 2400L);
                        int item = store.layoutManager.findFirstCompletelyVisibleItemPosition();
                        Contacts contacts = ContactsStore.contacts.get(item);
                        if (PrefsStore.getPronunciation(store.context) == 1) {
                            Uri uri = Uri.parse("" + contacts.getAuto());
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(store.context, uri);
                                player.prepareAsync();
                                // Every pronunciation branch here passes 14 to its prepared
                                // listener.
                                player.setOnPreparedListener(new StartPlayerPreparedListener(player, 14));
                            } catch (Exception e) {
                                e.printStackTrace();
                                player.release();
                            }
                        } else if (PrefsStore.getPronunciation(store.context) == 2) {
                            Uri uri = Uri.parse("" + contacts.getAuto2());
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(store.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new MediaPreparedListener(14, player));
                            } catch (Exception e) {
                                e.printStackTrace();
                                player.release();
                            }
                        } else {
                            Uri uri = Uri.parse("" + contacts.getAuto3());
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            try {
                                player.setDataSource(store.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new MediaPreparedListener(14, player));
                            } catch (Exception e) {
                                e.printStackTrace();
                                player.release();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 7:
                {
                    @SuppressWarnings("unchecked")
                    ActivityResultLauncher<String> launcher = (ActivityResultLauncher<String>) target;
                    // On API 33 and above the launcher asks for READ_MEDIA_IMAGES, below that
                    // READ_EXTERNAL_STORAGE; the answer goes to whatever callback the launcher was
                    // registered with, not to this class.
                    launcher.launch(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                            : "android.permission.READ_EXTERNAL_STORAGE");
                    return;
                }
            default:
                {
                    // Any actionId outside 0 to 7 lands here, so target must then be a
                    // WriteWordActivity or the cast throws.
                    Activity activity = (WriteWordActivity) target;
                    // The result is RESULT_OK with an empty Intent, so the caller gets success but
                    // no extras.
                    activity.setResult(Activity.RESULT_OK, new Intent());
                    // setResult comes before finish so the result is in place when the screen
                    // closes.
                    activity.finish();
                    return;
                }
        }
    }
}
