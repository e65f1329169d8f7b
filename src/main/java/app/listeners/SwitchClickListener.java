package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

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

import app.playback.PlayListTask;
import app.playback.RepeatWordTask;
import app.tasks.RepeatContactTask;

/**
 * One click handler shared by several screens. action picks the branch, and target must be the
 * type that branch casts it to, or the cast throws ClassCastException. Any action outside 0 to 8
 * casts target to h3.m.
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
                r4.f_2.f(classifiedWordsActivity, "this$0");
                classifiedWordsActivity.startActivity(new Intent(classifiedWordsActivity, SettingsActivity.class));
                // The slide animations apply to the activity transition started just above.
                classifiedWordsActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                return;
            case 1:
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.target;
                List<Contacts> adapterContacts = ContactsAdapter.contacts;
                r4.f_2.f(contactsAdapter, "this$0");
                try {
                    // Skip to the next word. Play and repeat are cleared and both icons reset
                    // first, so the screen shows the stopped state even if loading the next word
                    // fails below.
                    contactsAdapter.isRepeating = false;
                    contactsAdapter.isPlaying = false;
                    contactsAdapter.closeButton.setImageDrawable(a0.a_2.b_2.b(contactsAdapter.context, R.drawable.repeat));
                    contactsAdapter.playButton.setImageDrawable(a0.a_2.b_2.b(contactsAdapter.context, R.drawable.play));
                    // The target row is one past the position J0 returns, e.g. 4 gives 5. If that
                    // index is past the end of the list, get throws and the outer catch only logs
                    // it.
                    int itemToAsk = contactsAdapter.layoutManager.J0() + 1;
                    contactsAdapter.layoutManager.c1(itemToAsk, 20);
                    Contacts contact = ContactsAdapter.contacts.get(itemToAsk);
                    contactsAdapter.listener.getClass();
                    try {
                        Handler handler;
                        Runnable runnable;
                        // Pronunciation 1 uses getAuto, 2 uses getAuto2, and any other value uses
                        // getAuto3 as the audio URI. Each branch builds its own MediaPlayer.
                        if (SharedPrefs.getPronunciation(contactsAdapter.context) == 1) {
                            Uri parse = Uri.parse(contact.getAuto());
                            MediaPlayer player = new MediaPlayer();
                            // 3 is the music stream. It is set before setDataSource and prepare so
                            // that it applies to this playback.
                            player.setAudioStreamType(3);
                            player.setDataSource(contactsAdapter.context, parse);
                            // Preparation is asynchronous, so playback is started by the prepared
                            // listener, not here.
                            player.prepareAsync();
                            player.setOnPreparedListener(new StartOnPreparedListener());
                            handler = new Handler(Looper.getMainLooper());
                            runnable = new PlayerRunnable(player, 1);
                        } else {
                            contactsAdapter.listener.getClass();
                            if (SharedPrefs.getPronunciation(contactsAdapter.context) == 2) {
                                // The StringBuilder turns a null getAuto2 into the text "null"
                                // instead of passing null to Uri.parse.
                                Uri parse = Uri.parse(new StringBuilder().append(contact.getAuto2()).toString());
                                MediaPlayer player = new MediaPlayer();
                                player.setAudioStreamType(3);
                                player.setDataSource(contactsAdapter.context, parse);
                                player.prepareAsync();
                                player.setOnPreparedListener(new PreparedListener(0, player));
                                handler = new Handler(Looper.getMainLooper());
                                runnable = new PlayerAction(player, 0);
                            } else {
                                Uri parse = Uri.parse(new StringBuilder().append(contact.getAuto3()).toString());
                                MediaPlayer player = new MediaPlayer();
                                player.setAudioStreamType(3);
                                player.setDataSource(contactsAdapter.context, parse);
                                player.prepareAsync();
                                player.setOnPreparedListener(new PlayerPreparedListener(player, 1));
                                handler = new Handler(Looper.getMainLooper());
                                runnable = new PlayerJob(player, 1);
                            }
                        }
                        // Whichever branch ran, its runnable is posted to the main looper 3000 ms
                        // later. If setDataSource throws, nothing is posted and the error is only
                        // logged.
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
                r4.f_2.f(classifiedWordsStore, "this$0");
                // The play button has three states. While playing, a click stops both play and
                // repeat. If repeat is set, a click repeats the row J0 gives. Otherwise it plays
                // the list from that row to the end.
                if (classifiedWordsStore.isPlaying) {
                    classifiedWordsStore.playButton.setImageDrawable(a0.a_2.b_2.b(classifiedWordsStore.context, R.drawable.play));
                    classifiedWordsStore.isPlaying = false;
                    classifiedWordsStore.isRepeating = false;
                    return;
                } else if (classifiedWordsStore.isRepeating) {
                    classifiedWordsStore.isPlaying = true;
                    classifiedWordsStore.playButton.setImageDrawable(a0.a_2.b_2.b(classifiedWordsStore.context, R.drawable.pause));
                    AtomicInteger itemMain = new AtomicInteger(classifiedWordsStore.layoutManager.J0());
                    Contacts currentContact = ClassifiedWordsStore.contacts.get(itemMain.get());
                    classifiedWordsStore.prefs.getClass();
                    // The work runs on a fresh thread. The task type follows the same
                    // pronunciation split of 1, 2 or other.
                    new Thread(SharedPrefs.getPronunciation(classifiedWordsStore.context) == 1 ? new RepeatWordTask(classifiedWordsStore, 2, currentContact) : SharedPrefs.getPronunciation(classifiedWordsStore.context) == 2 ? new RepeatItemTask(classifiedWordsStore, currentContact, 2) : new RepeatContactTask(classifiedWordsStore, 4, currentContact)).start();
                    return;
                } else {
                    try {
                        classifiedWordsStore.playButton.setImageDrawable(a0.a_2.b_2.b(classifiedWordsStore.context, R.drawable.pause));
                        // indexOf(get(p)) returns p unless an equal contact sits earlier in the
                        // list. Then the earlier index wins: with equal entries at 2 and 7, p = 7
                        // gives 2.
                        int[] positions = {classifiedWordsStore.layoutManager.J0()};
                        List<Contacts> allContacts = ClassifiedWordsStore.contacts;
                        AtomicInteger itemIndex = new AtomicInteger(allContacts.indexOf(allContacts.get(positions[0])));
                        // subList is a view over the shared list, not a copy. It runs from
                        // itemIndex to the end, and itemIndex is handed to the task as the same
                        // object.
                        List<Contacts> sublist = ClassifiedWordsStore.contacts.subList(itemIndex.get(), ClassifiedWordsStore.contacts.size());
                        classifiedWordsStore.prefs.getClass();
                        // The task type follows pronunciation 1, 2 or other, as in the skip
                        // branches.
                        if (SharedPrefs.getPronunciation(classifiedWordsStore.context) == 1) {
                            new Thread(new PlaySequenceTask(classifiedWordsStore, sublist, itemIndex, 0)).start();
                        } else {
                            classifiedWordsStore.prefs.getClass();
                            if (SharedPrefs.getPronunciation(classifiedWordsStore.context) == 2) {
                                new Thread(new PlayListTask(classifiedWordsStore, sublist, itemIndex, 2)).start();
                            } else {
                                new Thread(new ContinuousPlayTask(classifiedWordsStore, sublist, itemIndex, 1)).start();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 3:
                StarredContactsAdapter starredContactsAdapter = (StarredContactsAdapter) this.target;
                ArrayList<Contacts> starredContacts = StarredContactsAdapter.contacts;
                r4.f_2.f(starredContactsAdapter, "this$0");
                // Same skip-to-next flow as action 1, for the starred list. If the index is out of
                // range, it is caught and logged.
                try {
                    starredContactsAdapter.isRepeating = false;
                    starredContactsAdapter.isPlaying = false;
                    starredContactsAdapter.closeButton.setImageDrawable(a0.a_2.b_2.b(starredContactsAdapter.context, R.drawable.repeat));
                    starredContactsAdapter.playButton.setImageDrawable(a0.a_2.b_2.b(starredContactsAdapter.context, R.drawable.play));
                    int itemToAsk = starredContactsAdapter.layoutManager.J0() + 1;
                    starredContactsAdapter.layoutManager.c1(itemToAsk, 20);
                    Object obj = StarredContactsAdapter.contacts.get(itemToAsk);
                    r4.f_2.e(obj, "contactsList.get(item + 1)");
                    Contacts nextContact = (Contacts) obj;
                    starredContactsAdapter.listener.getClass();
                    try {
                        Handler handler;
                        Runnable runnable;
                        if (SharedPrefs.getPronunciation(starredContactsAdapter.context) == 1) {
                            // Appending "" turns a null URI string into "null" before parsing.
                            Uri parse = Uri.parse(nextContact.getAuto() + "");
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            player.setDataSource(starredContactsAdapter.context, parse);
                            player.prepareAsync();
                            player.setOnPreparedListener(new PreparedCallback(player, 7));
                            handler = new Handler(Looper.getMainLooper());
                            runnable = new PlayerTask(player, 4);
                        } else {
                            starredContactsAdapter.listener.getClass();
                            if (SharedPrefs.getPronunciation(starredContactsAdapter.context) == 2) {
                                Uri parse = Uri.parse(nextContact.getAuto2() + "");
                                MediaPlayer player = new MediaPlayer();
                                player.setAudioStreamType(3);
                                player.setDataSource(starredContactsAdapter.context, parse);
                                player.prepareAsync();
                                player.setOnPreparedListener(new OnReadyListener(7, player));
                                handler = new Handler(Looper.getMainLooper());
                                runnable = new PlayerRunnable(player, 4);
                            } else {
                                Uri parse = Uri.parse(nextContact.getAuto3() + "");
                                MediaPlayer player = new MediaPlayer();
                                player.setAudioStreamType(3);
                                player.setDataSource(starredContactsAdapter.context, parse);
                                player.prepareAsync();
                                player.setOnPreparedListener(new PreparedListener(7, player));
                                handler = new Handler(Looper.getMainLooper());
                                runnable = new PlayerAction(player, 2);
                            }
                        }
                        // Posted 3000 ms later on the main looper. A failure before this line
                        // means nothing is posted.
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
                r4.f_2.f(historyActivity, "this$0");
                new OptionsDialog().R(historyActivity.q());
                return;
            case 5:
                SearchActivity searchActivity = (SearchActivity) this.target;
                Pattern pattern = SearchActivity.PATTERN;
                r4.f_2.f(searchActivity, "this$0");
                new OptionsDialog().R(searchActivity.q());
                return;
            case 6:
                ContactsStore contactsStore = (ContactsStore) this.target;
                ArrayList<Contacts> storeContacts = ContactsStore.contacts;
                r4.f_2.f(contactsStore, "this$0");
                // Same three states as action 2: stop when playing, repeat the row J0 gives when
                // repeat is set, otherwise play from that row onward.
                if (!contactsStore.isPlaying) {
                    if (contactsStore.isRepeating) {
                        contactsStore.isPlaying = true;
                        contactsStore.playButton.setImageDrawable(a0.a_2.b_2.b(contactsStore.context, R.drawable.pause));
                        AtomicInteger itemMain = new AtomicInteger(contactsStore.layoutManager.J0());
                        Object obj = ContactsStore.contacts.get(itemMain.get());
                        r4.f_2.e(obj, "contactsList[itemMain.get()]");
                        Contacts currentContact = (Contacts) obj;
                        contactsStore.prefs.getClass();
                        new Thread(SharedPrefs.getPronunciation(contactsStore.context) == 1 ? new RepeatWordTask(contactsStore, 3, currentContact) : SharedPrefs.getPronunciation(contactsStore.context) == 2 ? new RepeatItemTask(contactsStore, currentContact, 5) : new RepeatContactTask(contactsStore, 6, currentContact)).start();
                        return;
                    } else if (!contactsStore.isPlaying && !contactsStore.isRepeating) {
                        try {
                            contactsStore.playButton.setImageDrawable(a0.a_2.b_2.b(contactsStore.context, R.drawable.pause));
                            int[] positions = {contactsStore.layoutManager.J0()};
                            ArrayList<Contacts> allContacts = ContactsStore.contacts;
                            // Duplicates resolve to the first equal contact, as in action 2: equal
                            // entries at 2 and 7 with J0 at 7 start at 2.
                            AtomicInteger itemIndex = new AtomicInteger(ContactsStore.contacts.indexOf(allContacts.get(positions[0])));
                            // This is a live view of the ArrayList. Adding or removing contacts
                            // while a task walks it makes the view throw
                            // ConcurrentModificationException.
                            List<Contacts> subList = ContactsStore.contacts.subList(itemIndex.get(), ContactsStore.contacts.size());
                            r4.f_2.e(subList, "contactsList.subList(ite\u2026get(), contactsList.size)");
                            contactsStore.prefs.getClass();
                            if (SharedPrefs.getPronunciation(contactsStore.context) == 1) {
                                new Thread(new PlaySequenceTask(contactsStore, subList, itemIndex, 2)).start();
                            } else {
                                contactsStore.prefs.getClass();
                                if (SharedPrefs.getPronunciation(contactsStore.context) == 2) {
                                    new Thread(new PlayListTask(contactsStore, subList, itemIndex, 3)).start();
                                } else {
                                    new Thread(new ContinuousPlayTask(contactsStore, subList, itemIndex, 3)).start();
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
                    contactsStore.playButton.setImageDrawable(a0.a_2.b_2.b(contactsStore.context, R.drawable.play));
                    contactsStore.isPlaying = false;
                    contactsStore.isRepeating = false;
                    return;
                }
            case 7:
                SecondActivity secondActivity = (SecondActivity) this.target;
                Pattern secondPattern = SecondActivity.PATTERN;
                r4.f_2.f(secondActivity, "this$0");
                try {
                    Intent intent = new Intent();
                    // The caller receives -1 (RESULT_OK) with action "next", this screen's
                    // position and the current badge count, then this screen finishes.
                    intent.putExtra("pos", secondActivity.position);
                    intent.putExtra("action", "next");
                    intent.putExtra("badgeValue", secondActivity.badgeCount.get());
                    secondActivity.setResult(-1, intent);
                    secondActivity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 8:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int settingsState = SettingsActivity.STATE;
                r4.f_2.f(settingsActivity, "this$0");
                r4.f_2.c(settingsActivity.prefs);
                // Mode 0 is private. clear() removes every key in PREFS_FILE. apply() writes in
                // the background, so the toast can show before the file is written.
                SharedPreferences.Editor edit = settingsActivity.getSharedPreferences("PREFS_FILE", 0).edit();
                edit.clear();
                edit.apply();
                f4.a_2.b(settingsActivity, "Logout was successful", 0).show();
                return;
            default:
                ((h3.m) this.target).u();
                return;
        }
    }
}
