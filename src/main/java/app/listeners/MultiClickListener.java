/*
 * One click listener class serves many screens. The type code set at construction picks a branch,
 * and target is cast to whatever that branch needs, so the caller must pair type and target or the
 * first click throws ClassCastException. Branches open settings or the main screen, close the
 * voice quiz, show a dialog, request a media-read permission, clear a text field, toggle favorites
 * through the local database and a remote API, or start and stop word audio in two list adapters.
 * The audio branches share a three-state toggle on the adapter, built from isPlaying and
 * isRepeating, and hand playback to a new background thread chosen by the stored pronunciation
 * setting.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.velraRel.gujarati.ClassifiedWordsDetailActivity;
import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.FavoriteActivity;
import com.velraRel.gujarati.GuessTheVoiceActivity;
import com.velraRel.gujarati.MainActivity;
import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SettingsActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 8 select a branch; any other value treats target as an EditText to clear.
     */
    public final int type;
    /**
     * Its runtime type must match type: an activity, adapter, store, permission launcher or
     * EditText, depending on the branch.
     */
    public final Object target;

    public MultiClickListener(int type, Object target) {

        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.type) {
            case 0:
                ClassifiedWordsDetailActivity classifiedWordsDetailActivity = (ClassifiedWordsDetailActivity) this.target;
                classifiedWordsDetailActivity.startActivity(new Intent(classifiedWordsDetailActivity, SettingsActivity.class));
                break;
            case 1:
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.target;
                // Three states: while playing, a tap stops and resets both flags; repeating but
                // not playing resumes a single word; with both flags off, playback runs through
                // the list from the visible item.
                if (contactsAdapter.isPlaying) {
                    ImageView imageView = contactsAdapter.playButton;
                    Context context = contactsAdapter.context;
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                    contactsAdapter.isPlaying = false;
                    contactsAdapter.isRepeating = false;
                    // Only the flags and the icon change here; no thread is stopped by this
                    // branch.
                    return;
                } else if (contactsAdapter.isRepeating) {
                    contactsAdapter.isPlaying = true;
                    ImageView imageView2 = contactsAdapter.playButton;
                    Context context2 = contactsAdapter.context;
                    imageView2.setImageDrawable(ContextCompat.getDrawable(context2, R.drawable.pause));
                    // The fully visible row is the word that repeats;
                    // findFirstCompletelyVisibleItemPosition gives -1 when no row is fully
                    // visible, and get(-1) then throws IndexOutOfBoundsException.
                    AtomicInteger atomicInteger = new AtomicInteger(contactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                    Contacts contacts = ContactsAdapter.contacts.get(atomicInteger.get());
                    SharedPrefs sharedPrefs = contactsAdapter.listener;
                    Context context3 = contactsAdapter.context;
                    // getClass() on listener only forces a NullPointerException if the field is
                    // null; the pronunciation itself is read through a static method with the
                    // context.
                    sharedPrefs.getClass();
                    // Settings 1, 2 and any other value each start a different runnable on its own
                    // new thread, keeping audio work off the main thread.
                    if (SharedPrefs.getPronunciation(context3) == 1) {
                        new Thread(new AudioPlaybackRunnable(contactsAdapter, contacts, 0)).start();
                        return;
                    }
                    SharedPrefs sharedPrefs2 = contactsAdapter.listener;
                    Context context4 = contactsAdapter.context;
                    sharedPrefs2.getClass();
                    if (SharedPrefs.getPronunciation(context4) == 2) {
                        new Thread(new RepeatWordRunnable(contactsAdapter, contacts, 0)).start();
                        return;
                    } else {
                        new Thread(new RepeatWordRunnable(contactsAdapter, contacts, 1)).start();
                        return;
                    }
                } else {
                    try {
                        ImageView imageView3 = contactsAdapter.playButton;
                        Context context5 = contactsAdapter.context;
                        imageView3.setImageDrawable(ContextCompat.getDrawable(context5, R.drawable.pause));
                        int[] positions = {contactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition()};
                        // indexOf returns the first element equal to the visible one, which is the
                        // visible position itself unless an equal entry sits earlier in the list;
                        // the AtomicInteger lets the started thread and this code share one
                        // mutable position.
                        AtomicInteger atomicInteger2 = new AtomicInteger(ContactsAdapter.contacts.indexOf(ContactsAdapter.contacts.get(positions[0])));
                        // The view runs from the visible word to the end of the list; for example,
                        // visible row 3 of 10 words gives rows 3 to 9. It stays backed by the
                        // static contacts list, so that list must not be restructured while
                        // playback walks it.
                        List<Contacts> subList = ContactsAdapter.contacts.subList(atomicInteger2.get(), ContactsAdapter.contacts.size());
                        SharedPrefs sharedPrefs3 = contactsAdapter.listener;
                        Context context6 = contactsAdapter.context;
                        sharedPrefs3.getClass();
                        if (SharedPrefs.getPronunciation(context6) == 1) {
                            new Thread(new PlayListRunnable(contactsAdapter, subList, atomicInteger2, 0)).start();
                            return;
                        }
                        SharedPrefs sharedPrefs4 = contactsAdapter.listener;
                        Context context7 = contactsAdapter.context;
                        sharedPrefs4.getClass();
                        if (SharedPrefs.getPronunciation(context7) == 2) {
                            new Thread(new AudioQueueRunnable(contactsAdapter, subList, atomicInteger2, 0)).start();
                            return;
                        } else {
                            new Thread(new PlayListRunnable(contactsAdapter, subList, atomicInteger2, 1)).start();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Nothing plays, so the button goes back from pause to play.
                        contactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.play));
                        return;
                    }
                }
            case 2:
                ClassifiedWordsStore classifiedWordsStore = (ClassifiedWordsStore) this.target;
                try {
                    // The icon is hidden with INVISIBLE, keeping its space, while the animation
                    // plays; after 3000 ms both views are handed to ImageRevealRunnable with code
                    // 7.
                    classifiedWordsStore.favoriteIcon.setVisibility(4);
                    classifiedWordsStore.favoriteAnimation.setVisibility(0);
                    classifiedWordsStore.favoriteAnimation.playAnimation();
                    new Handler(Looper.getMainLooper()).postDelayed(new ImageRevealRunnable(classifiedWordsStore.favoriteIcon, classifiedWordsStore.favoriteAnimation, 7), 3000);
                    // The favorite toggles the fully visible word, not necessarily the row that
                    // was tapped; with no fully visible row the index is -1, and the catch below
                    // absorbs the failure.
                    int indexItem = classifiedWordsStore.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Object item = ClassifiedWordsStore.contacts.get(indexItem);
                    Contacts contacts2 = (Contacts) item;
                    // The stored flag is the text "0" or "1", and the database gets the opposite;
                    // any other value leaves the database untouched, but the server call below
                    // still runs.
                    if ("0".equals(contacts2.getFav())) {
                        // Only the database row is written here; this method does not change the
                        // flag on the Contacts object in memory.
                        classifiedWordsStore.database.updateFavorite("1", contacts2.getId());
                    } else if ("1".equals(contacts2.getFav())) {
                        classifiedWordsStore.database.updateFavorite("0", contacts2.getId());
                    }
                    ApiService apiService = classifiedWordsStore.apiService;
                    SharedPrefs sharedPrefs5 = classifiedWordsStore.sharedPrefs;
                    Context context8 = classifiedWordsStore.context;
                    sharedPrefs5.getClass();
                    // Sends the token, word name, id and package name. enqueue runs the request in
                    // the background and reports to ClassifiedFavoriteCallback, so the local
                    // database is already changed whatever the server answers.
                    apiService.saveFavorite(String.valueOf(SharedPrefs.getToken(context8)), contacts2.getName(), String.valueOf(contacts2.getId()), "com.velraRel.gujarati").enqueue(new ClassifiedFavoriteCallback(classifiedWordsStore, contacts2));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
                // The dialog is shown under the tag "MainDialogFragment" through the activity's
                // fragment manager.
                new MainDialogFragment().show(favoriteActivity.getSupportFragmentManager(), "MainDialogFragment");
                return;
            case 4:
                StarredContactsAdapter starredContactsAdapter = (StarredContactsAdapter) this.target;
                // Same three-state toggle as case 1, applied to the starred list's adapter and its
                // static list.
                if (starredContactsAdapter.isPlaying) {
                    ImageView imageView4 = starredContactsAdapter.playButton;
                    Context context9 = starredContactsAdapter.context;
                    imageView4.setImageDrawable(ContextCompat.getDrawable(context9, R.drawable.play));
                    starredContactsAdapter.isPlaying = false;
                    starredContactsAdapter.isRepeating = false;
                    return;
                } else if (starredContactsAdapter.isRepeating) {
                    starredContactsAdapter.isPlaying = true;
                    ImageView imageView5 = starredContactsAdapter.playButton;
                    Context context10 = starredContactsAdapter.context;
                    imageView5.setImageDrawable(ContextCompat.getDrawable(context10, R.drawable.pause));
                    AtomicInteger atomicInteger3 = new AtomicInteger(starredContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                    Contacts contacts3 = (Contacts) StarredContactsAdapter.contacts.get(atomicInteger3.get());
                    SharedPrefs sharedPrefs6 = starredContactsAdapter.listener;
                    Context context11 = starredContactsAdapter.context;
                    sharedPrefs6.getClass();
                    if (SharedPrefs.getPronunciation(context11) == 1) {
                        // The runnable codes differ from case 1, so the two cases cannot be merged
                        // without keeping each code.
                        new Thread(new RepeatWordRunnable(starredContactsAdapter, contacts3, 4)).start();
                        return;
                    }
                    SharedPrefs sharedPrefs7 = starredContactsAdapter.listener;
                    Context context12 = starredContactsAdapter.context;
                    sharedPrefs7.getClass();
                    if (SharedPrefs.getPronunciation(context12) == 2) {
                        new Thread(new RepeatWordRunnable(starredContactsAdapter, contacts3, 5)).start();
                        return;
                    } else {
                        new Thread(new ItemPlaybackTask(starredContactsAdapter, contacts3, 2)).start();
                        return;
                    }
                } else if (!starredContactsAdapter.isPlaying && !starredContactsAdapter.isRepeating) {
                    try {
                        ImageView imageView6 = starredContactsAdapter.playButton;
                        Context context13 = starredContactsAdapter.context;
                        imageView6.setImageDrawable(ContextCompat.getDrawable(context13, R.drawable.pause));
                        int[] positions2 = {starredContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition()};
                        AtomicInteger atomicInteger4 = new AtomicInteger(StarredContactsAdapter.contacts.indexOf(StarredContactsAdapter.contacts.get(positions2[0])));
                        List<Contacts> subList2 = StarredContactsAdapter.contacts.subList(atomicInteger4.get(), StarredContactsAdapter.contacts.size());
                        SharedPrefs sharedPrefs8 = starredContactsAdapter.listener;
                        Context context14 = starredContactsAdapter.context;
                        sharedPrefs8.getClass();
                        if (SharedPrefs.getPronunciation(context14) == 1) {
                            // Here setting 1 uses AudioQueueRunnable and setting 2 uses
                            // PlayListRunnable, the reverse of the main list in case 1, where
                            // setting 1 uses PlayListRunnable and setting 2 uses
                            // AudioQueueRunnable.
                            new Thread(new AudioQueueRunnable(starredContactsAdapter, subList2, atomicInteger4, 2)).start();
                            return;
                        }
                        SharedPrefs sharedPrefs9 = starredContactsAdapter.listener;
                        Context context15 = starredContactsAdapter.context;
                        sharedPrefs9.getClass();
                        if (SharedPrefs.getPronunciation(context15) == 2) {
                            new Thread(new PlayListRunnable(starredContactsAdapter, subList2, atomicInteger4, 4)).start();
                            return;
                        } else {
                            new Thread(new PlayListRunnable(starredContactsAdapter, subList2, atomicInteger4, 5)).start();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Nothing was started, so the icon returns from pause to play as in case
                        // 1.
                        starredContactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(starredContactsAdapter.context, R.drawable.play));
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                GuessTheVoiceActivity guessTheVoiceActivity = (GuessTheVoiceActivity) this.target;
                // -1 is Activity.RESULT_OK; the empty Intent carries no extras, so the caller
                // learns only that the screen was closed this way.
                guessTheVoiceActivity.setResult(-1, new Intent());
                guessTheVoiceActivity.finish();
                return;
            case 6:
                ContactsStore contactsStore = (ContactsStore) this.target;
                try {
                    contactsStore.favoriteIcon.setVisibility(4);
                    contactsStore.favoriteAnimation.setVisibility(0);
                    contactsStore.favoriteAnimation.playAnimation();
                    // Same flow as case 2 on ContactsStore, except that ImageRevealRunnable gets
                    // code 1 instead of 7 and the server reply goes to ContactsFavoriteCallback.
                    new Handler(Looper.getMainLooper()).postDelayed(new ImageRevealRunnable(contactsStore.favoriteIcon, contactsStore.favoriteAnimation, 1), 3000);
                    int indexItem2 = contactsStore.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Object item2 = ContactsStore.contacts.get(indexItem2);
                    Contacts contacts4 = (Contacts) item2;
                    if ("0".equals(contacts4.getFav())) {
                        contactsStore.database.updateFavorite("1", contacts4.getId());
                    } else if ("1".equals(contacts4.getFav())) {
                        contactsStore.database.updateFavorite("0", contacts4.getId());
                    }
                    ApiService apiService2 = contactsStore.apiService;
                    SharedPrefs sharedPrefs10 = contactsStore.sharedPrefs;
                    Context context16 = contactsStore.context;
                    sharedPrefs10.getClass();
                    apiService2.saveFavorite(String.valueOf(SharedPrefs.getToken(context16)), contacts4.getName(), String.valueOf(contacts4.getId()), "com.velraRel.gujarati").enqueue(new ContactsFavoriteCallback(contactsStore, contacts4));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                ActivityResultLauncher<String> launcher = (ActivityResultLauncher<String>) this.target;
                // From Android 13 (API 33), image reading is governed by READ_MEDIA_IMAGES rather
                // than READ_EXTERNAL_STORAGE, so the request follows the running version; the
                // outcome arrives at the callback the launcher was registered with.
                String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
                launcher.launch(permission);
                return;
            case 8:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // Returns to MainActivity and finishes settings, so back does not lead into
                // settings again.
                intent=new Intent(settingsActivity, MainActivity.class);
                settingsActivity.startActivity(intent);
                settingsActivity.finish();
                return;

            default:
                EditText editText = (EditText) this.target;
                // Both null checks make this branch a no-op when the field or its text is missing.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                }
        }
    }

}
