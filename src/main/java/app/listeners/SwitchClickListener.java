/*
 * One View.OnClickListener shared by several screens: the action number picked at construction
 * selects a branch, and target is cast to the screen or adapter that branch expects. Branches open
 * settings, step to and play the next word, start or stop list playback on a worker thread, show
 * MainDialogFragment, return a "next" result from SecondActivity, or clear saved preferences.
 * Playback branches read the stored pronunciation value, 1, 2 or anything else, to pick among the
 * contact's getAuto, getAuto2 and getAuto3 audio and matching callbacks. Each branch ends in
 * return, so none falls through.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velraRel.gujarati.ClassifiedWordsActivity;
import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.HistoryActivity;
import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SearchActivity;
import com.velraRel.gujarati.SecondActivity;
import com.velraRel.gujarati.SettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * action and target must be built as a matching pair: 0 expects ClassifiedWordsActivity, 1
 * ContactsAdapter, 2 ClassifiedWordsStore, 3 StarredContactsAdapter, 4 HistoryActivity, 5
 * SearchActivity, 6 ContactsStore, 7 SecondActivity, 8 SettingsActivity; any other pairing fails
 * with ClassCastException when clicked, and values outside 0 to 8 do nothing.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SwitchClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ClassifiedWordsActivity classifiedWordsActivity = (ClassifiedWordsActivity) this.target;
                int state = ClassifiedWordsActivity.STATE;
                classifiedWordsActivity.startActivity(new Intent(classifiedWordsActivity, SettingsActivity.class));
                // Must follow startActivity directly so the slide animations replace the default
                // transition for this launch.
                classifiedWordsActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                return;
            case 1:
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.target;
                List<Contacts> adapterContacts = ContactsAdapter.contacts;
                try {
                    // Stops any playback or repeat and resets both icons before stepping, so the
                    // next-word tap leaves the screen stopped.
                    contactsAdapter.isRepeating = false;
                    contactsAdapter.isPlaying = false;
                    contactsAdapter.closeButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.repeat));
                    contactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.play));
                    // Steps one row past the first fully visible one: with row 4 first fully
                    // visible, row 5 is scrolled to 20 px below the top and its audio played. With
                    // no fully visible row the method returns -1, giving row 0; past the last row,
                    // get throws and the outer catch logs it after the scroll.
                    int itemToAsk = contactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
                    contactsAdapter.layoutManager.scrollToPositionWithOffset(itemToAsk, 20);
                    Contacts contact = ContactsAdapter.contacts.get(itemToAsk);
                    contactsAdapter.listener.getClass();
                    try {
                        Handler handler;
                        Runnable runnable;
                        // Pronunciation 1 plays getAuto, 2 plays getAuto2, any other value
                        // getAuto3; each path builds a fresh MediaPlayer, loads the URL
                        // asynchronously and hands the player to a prepared listener.
                        if (SharedPrefs.getPronunciation(contactsAdapter.context) == 1) {
                            Uri parse = Uri.parse(contact.getAuto());
                            MediaPlayer player = new MediaPlayer();
                            // 3 is AudioManager.STREAM_MUSIC.
                            player.setAudioStreamType(3);
                            player.setDataSource(contactsAdapter.context, parse);
                            player.prepareAsync();
                            player.setOnPreparedListener(new StartPlayerPreparedListener(player, 0));
                            handler = new Handler(Looper.getMainLooper());
                            runnable = new PlayerRunnable(player, 1);
                        } else {
                            contactsAdapter.listener.getClass();
                            if (SharedPrefs.getPronunciation(contactsAdapter.context) == 2) {
                                // StringBuilder.append turns a null URL into the text "null"
                                // instead of passing null to Uri.parse.
                                Uri parse = Uri.parse(new StringBuilder().append(contact.getAuto2()).toString());
                                MediaPlayer player = new MediaPlayer();
                                player.setAudioStreamType(3);
                                player.setDataSource(contactsAdapter.context, parse);
                                player.prepareAsync();
                                player.setOnPreparedListener(new MediaPreparedListener(0, player));
                                handler = new Handler(Looper.getMainLooper());
                                runnable = new PlayerRunnable2(player, 0);
                            } else {
                                Uri parse = Uri.parse(new StringBuilder().append(contact.getAuto3()).toString());
                                MediaPlayer player = new MediaPlayer();
                                player.setAudioStreamType(3);
                                player.setDataSource(contactsAdapter.context, parse);
                                player.prepareAsync();
                                player.setOnPreparedListener(new PlayerPreparedListener(1, player));
                                handler = new Handler(Looper.getMainLooper());
                                runnable = new PlayerTaskRunnable(player, 1);
                            }
                        }
                        // The runnable holds the same player and runs on the main thread 3000 ms
                        // later; if setDataSource throws, the inner catch logs it and nothing is
                        // posted.
                        handler.postDelayed(runnable, 3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                ClassifiedWordsStore classifiedWordsStore = (ClassifiedWordsStore) this.target;
                List<Contacts> classifiedContacts = ClassifiedWordsStore.contacts;
                // Play/pause toggle with three states: while playing it stops everything, in
                // repeat mode it loops the current word, otherwise it plays the list from the
                // current row to the end.
                if (classifiedWordsStore.isPlaying) {
                    classifiedWordsStore.playButton.setImageDrawable(ContextCompat.getDrawable(classifiedWordsStore.context, R.drawable.play));
                    classifiedWordsStore.isPlaying = false;
                    classifiedWordsStore.isRepeating = false;
                    return;
                } else if (classifiedWordsStore.isRepeating) {
                    classifiedWordsStore.isPlaying = true;
                    classifiedWordsStore.playButton.setImageDrawable(ContextCompat.getDrawable(classifiedWordsStore.context, R.drawable.pause));
                    // The first fully visible row is the word handed to the worker thread.
                    AtomicInteger itemMain = new AtomicInteger(classifiedWordsStore.layoutManager.findFirstCompletelyVisibleItemPosition());
                    Contacts currentContact = ClassifiedWordsStore.contacts.get(itemMain.get());
                    classifiedWordsStore.prefs.getClass();
                    // RepeatWordRunnable is used for pronunciation 1 and for any other value, with
                    // different trailing numbers; value 2 uses AudioPlaybackRunnable.
                    new Thread(SharedPrefs.getPronunciation(classifiedWordsStore.context) == 1 ? new RepeatWordRunnable(classifiedWordsStore, currentContact, 2) : SharedPrefs.getPronunciation(classifiedWordsStore.context) == 2 ? new AudioPlaybackRunnable(classifiedWordsStore, currentContact, 2) : new RepeatWordRunnable(classifiedWordsStore, currentContact, 3)).start();
                    return;
                } else {
                    try {
                        classifiedWordsStore.playButton.setImageDrawable(ContextCompat.getDrawable(classifiedWordsStore.context, R.drawable.pause));
                        // indexOf returns the first equal element, so itemIndex equals the visible
                        // position unless an equal contact sits earlier; with no fully visible row
                        // the position is -1 and get throws, which the catch below logs.
                        int[] positions = {classifiedWordsStore.layoutManager.findFirstCompletelyVisibleItemPosition()};
                        List<Contacts> allContacts = ClassifiedWordsStore.contacts;
                        AtomicInteger itemIndex = new AtomicInteger(allContacts.indexOf(allContacts.get(positions[0])));
                        // subList is a view over contacts from itemIndex to the end, e.g. position
                        // 3 of 10 rows gives rows 3 to 9; the worker thread receives it with
                        // itemIndex as a thread-safe mutable holder.
                        List<Contacts> sublist = ClassifiedWordsStore.contacts.subList(itemIndex.get(), ClassifiedWordsStore.contacts.size());
                        classifiedWordsStore.prefs.getClass();
                        if (SharedPrefs.getPronunciation(classifiedWordsStore.context) == 1) {
                            // Values 1 and 2 both use PlayListRunnable with different trailing
                            // numbers; any other value uses AudioQueueRunnable.
                            new Thread(new PlayListRunnable(classifiedWordsStore, sublist, itemIndex, 2)).start();
                        } else {
                            classifiedWordsStore.prefs.getClass();
                            if (SharedPrefs.getPronunciation(classifiedWordsStore.context) == 2) {
                                new Thread(new PlayListRunnable(classifiedWordsStore, sublist, itemIndex, 3)).start();
                            } else {
                                new Thread(new AudioQueueRunnable(classifiedWordsStore, sublist, itemIndex, 1)).start();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 3:
                // Same next-word step as action 1, for the starred list and with its own listener
                // and runnable types; concatenating with "" turns a null URL into "null".
                StarredContactsAdapter starredContactsAdapter = (StarredContactsAdapter) this.target;
                ArrayList<Contacts> starredContacts = StarredContactsAdapter.contacts;
                try {
                    starredContactsAdapter.isRepeating = false;
                    starredContactsAdapter.isPlaying = false;
                    starredContactsAdapter.closeButton.setImageDrawable(ContextCompat.getDrawable(starredContactsAdapter.context, R.drawable.repeat));
                    starredContactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(starredContactsAdapter.context, R.drawable.play));
                    int itemToAsk = starredContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
                    starredContactsAdapter.layoutManager.scrollToPositionWithOffset(itemToAsk, 20);
                    Object obj = StarredContactsAdapter.contacts.get(itemToAsk);
                    Contacts nextContact = (Contacts) obj;
                    starredContactsAdapter.listener.getClass();
                    try {
                        Handler handler;
                        Runnable runnable;
                        if (SharedPrefs.getPronunciation(starredContactsAdapter.context) == 1) {
                            Uri parse = Uri.parse(nextContact.getAuto() + "");
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            player.setDataSource(starredContactsAdapter.context, parse);
                            player.prepareAsync();
                            player.setOnPreparedListener(new StartPlayerPreparedListener(player, 7));
                            handler = new Handler(Looper.getMainLooper());
                            runnable = new PlayerCallbackRunnable(player, 4);
                        } else {
                            starredContactsAdapter.listener.getClass();
                            if (SharedPrefs.getPronunciation(starredContactsAdapter.context) == 2) {
                                Uri parse = Uri.parse(nextContact.getAuto2() + "");
                                MediaPlayer player = new MediaPlayer();
                                player.setAudioStreamType(3);
                                player.setDataSource(starredContactsAdapter.context, parse);
                                player.prepareAsync();
                                player.setOnPreparedListener(new PlaybackPreparedListener(7, player));
                                handler = new Handler(Looper.getMainLooper());
                                runnable = new PlayerRunnable(player, 4);
                            } else {
                                Uri parse = Uri.parse(nextContact.getAuto3() + "");
                                MediaPlayer player = new MediaPlayer();
                                player.setAudioStreamType(3);
                                player.setDataSource(starredContactsAdapter.context, parse);
                                player.prepareAsync();
                                player.setOnPreparedListener(new MediaPreparedListener(7, player));
                                handler = new Handler(Looper.getMainLooper());
                                runnable = new PlayerRunnable2(player, 2);
                            }
                        }
                        handler.postDelayed(runnable, 3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                int historyState = HistoryActivity.STATE;
                // Shows the dialog through the activity's support fragment manager under the tag
                // "MainDialogFragment", by which findFragmentByTag can find it later.
                new MainDialogFragment().show(historyActivity.getSupportFragmentManager(), "MainDialogFragment");
                return;
            case 5:
                SearchActivity searchActivity = (SearchActivity) this.target;
                Pattern pattern = SearchActivity.PATTERN;
                // Same dialog as action 4, shown from the search screen.
                new MainDialogFragment().show(searchActivity.getSupportFragmentManager(), "MainDialogFragment");
                return;
            case 6:
                ContactsStore contactsStore = (ContactsStore) this.target;
                ArrayList<Contacts> storeContacts = ContactsStore.contacts;
                // Same three-state toggle as action 2 with the branches reordered: stopping is the
                // final else, and the runnables get their own trailing numbers.
                if (!contactsStore.isPlaying) {
                    if (contactsStore.isRepeating) {
                        contactsStore.isPlaying = true;
                        contactsStore.playButton.setImageDrawable(ContextCompat.getDrawable(contactsStore.context, R.drawable.pause));
                        AtomicInteger itemMain = new AtomicInteger(contactsStore.layoutManager.findFirstCompletelyVisibleItemPosition());
                        Object obj = ContactsStore.contacts.get(itemMain.get());
                        Contacts currentContact = (Contacts) obj;
                        contactsStore.prefs.getClass();
                        new Thread(SharedPrefs.getPronunciation(contactsStore.context) == 1 ? new RepeatWordRunnable(contactsStore, currentContact, 6) : SharedPrefs.getPronunciation(contactsStore.context) == 2 ? new AudioPlaybackRunnable(contactsStore, currentContact, 5) : new RepeatWordRunnable(contactsStore, currentContact, 7)).start();
                        return;
                    } else if (!contactsStore.isPlaying && !contactsStore.isRepeating) {
                        try {
                            contactsStore.playButton.setImageDrawable(ContextCompat.getDrawable(contactsStore.context, R.drawable.pause));
                            int[] positions = {contactsStore.layoutManager.findFirstCompletelyVisibleItemPosition()};
                            ArrayList<Contacts> allContacts = ContactsStore.contacts;
                            AtomicInteger itemIndex = new AtomicInteger(ContactsStore.contacts.indexOf(allContacts.get(positions[0])));
                            // contacts is an ArrayList here, whose subList view throws
                            // ConcurrentModificationException if the list is structurally changed
                            // while the worker thread still uses it.
                            List<Contacts> subList = ContactsStore.contacts.subList(itemIndex.get(), ContactsStore.contacts.size());
                            contactsStore.prefs.getClass();
                            if (SharedPrefs.getPronunciation(contactsStore.context) == 1) {
                                new Thread(new PlayListRunnable(contactsStore, subList, itemIndex, 6)).start();
                            } else {
                                contactsStore.prefs.getClass();
                                if (SharedPrefs.getPronunciation(contactsStore.context) == 2) {
                                    new Thread(new PlayListRunnable(contactsStore, subList, itemIndex, 7)).start();
                                } else {
                                    new Thread(new AudioQueueRunnable(contactsStore, subList, itemIndex, 3)).start();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    // Stopping restores the play icon and clears both flags.
                    contactsStore.playButton.setImageDrawable(ContextCompat.getDrawable(contactsStore.context, R.drawable.play));
                    contactsStore.isPlaying = false;
                    contactsStore.isRepeating = false;
                    return;
                }
            case 7:
                SecondActivity secondActivity = (SecondActivity) this.target;
                Pattern secondPattern = SecondActivity.PATTERN;
                try {
                    // The result carries the current position, the action "next" and the badge
                    // count read from badgeValue at click time.
                    Intent intent = new Intent();
                    intent.putExtra("pos", secondActivity.position);
                    intent.putExtra("action", "next");
                    intent.putExtra("badgeValue", secondActivity.badgeValue.get());
                    // -1 is Activity.RESULT_OK; setResult must come before finish so the calling
                    // activity's onActivityResult receives this intent.
                    secondActivity.setResult(-1, intent);
                    secondActivity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 8:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int settingsState = SettingsActivity.STATE;
                // Mode 0 is MODE_PRIVATE; clear removes every key in "PREFS_FILE" and apply writes
                // in the background, so the toast can appear before the write reaches disk. No
                // screen change follows.
                SharedPreferences.Editor edit = settingsActivity.getSharedPreferences("PREFS_FILE", 0).edit();
                edit.clear();
                edit.apply();
                Toast.makeText(settingsActivity, "Logout was successful", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
