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

import com.velraRel.gujarati.ClassifiedWordsDetailActivity;
import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.FavoriteActivity;
import com.velraRel.gujarati.GuessTheVoiceActivity;
import com.velraRel.gujarati.MainActivity;
import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SettingsActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One click listener shared by several screens. type picks the action, and target must be the
 * matching object for that type or the cast throws ClassCastException.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int type;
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
                r4.f_2.f(classifiedWordsDetailActivity, "this$0");
                classifiedWordsDetailActivity.startActivity(new Intent(classifiedWordsDetailActivity, SettingsActivity.class));
                break;
            case 1:
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.target;
                r4.f_2.f(contactsAdapter, "this$0");
                // The play button has three states. Playing stops everything. Repeating without
                // playing resumes only the current item. Neither starts playback from the current
                // item to the end of the list.
                if (contactsAdapter.isPlaying) {
                    ImageView imageView = contactsAdapter.playButton;
                    Context context = contactsAdapter.context;
                    imageView.setImageDrawable(a0.a_2.b_2.b(context, R.drawable.play));
                    contactsAdapter.isPlaying = false;
                    contactsAdapter.isRepeating = false;
                    return;
                } else if (contactsAdapter.isRepeating) {
                    contactsAdapter.isPlaying = true;
                    ImageView imageView2 = contactsAdapter.playButton;
                    Context context2 = contactsAdapter.context;
                    imageView2.setImageDrawable(a0.a_2.b_2.b(context2, R.drawable.pause));
                    AtomicInteger atomicInteger = new AtomicInteger(contactsAdapter.layoutManager.J0());
                    Contacts contacts = ContactsAdapter.contacts.get(atomicInteger.get());
                    SharedPrefs sharedPrefs = contactsAdapter.listener;
                    Context context3 = contactsAdapter.context;
                    sharedPrefs.getClass();
                    // Pronunciation 1 and 2 select the first two runnables. Any other stored value
                    // falls through to the third.
                    if (SharedPrefs.getPronunciation(context3) == 1) {
                        new Thread(new AudioPlaybackRunnable(contactsAdapter, contacts, 0)).start();
                        return;
                    }
                    SharedPrefs sharedPrefs2 = contactsAdapter.listener;
                    Context context4 = contactsAdapter.context;
                    sharedPrefs2.getClass();
                    if (SharedPrefs.getPronunciation(context4) == 2) {
                        new Thread(new b0.g_2(contactsAdapter, 3, contacts)).start();
                        return;
                    } else {
                        new Thread(new e.t_2(contactsAdapter, 3, contacts)).start();
                        return;
                    }
                } else {
                    try {
                        ImageView imageView3 = contactsAdapter.playButton;
                        Context context5 = contactsAdapter.context;
                        imageView3.setImageDrawable(a0.a_2.b_2.b(context5, R.drawable.pause));
                        int[] positions = {contactsAdapter.layoutManager.J0()};
                        // indexOf returns the first equal element. If an equal entry appears
                        // earlier in the list, playback starts from that earlier position instead.
                        AtomicInteger atomicInteger2 = new AtomicInteger(ContactsAdapter.contacts.indexOf(ContactsAdapter.contacts.get(positions[0])));
                        // subList is a view backed by the shared list. Changing that list's size
                        // while the playback thread runs makes the view throw
                        // ConcurrentModificationException.
                        List<Contacts> subList = ContactsAdapter.contacts.subList(atomicInteger2.get(), ContactsAdapter.contacts.size());
                        SharedPrefs sharedPrefs3 = contactsAdapter.listener;
                        Context context6 = contactsAdapter.context;
                        sharedPrefs3.getClass();
                        if (SharedPrefs.getPronunciation(context6) == 1) {
                            new Thread(new z0.j_2(contactsAdapter, subList, atomicInteger2, 1)).start();
                            return;
                        }
                        SharedPrefs sharedPrefs4 = contactsAdapter.listener;
                        Context context7 = contactsAdapter.context;
                        sharedPrefs4.getClass();
                        if (SharedPrefs.getPronunciation(context7) == 2) {
                            new Thread(new AudioQueueRunnable(contactsAdapter, subList, atomicInteger2, 0)).start();
                            return;
                        } else {
                            new Thread(new androidx.emoji2.text.h_2(contactsAdapter, subList, atomicInteger2, 2)).start();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            // Every path in case 1 returns, so it never falls into case 2.
            case 2:
                ClassifiedWordsStore classifiedWordsStore = (ClassifiedWordsStore) this.target;
                r4.f_2.f(classifiedWordsStore, "this$0");
                try {
                    // 4 and 0 are View.INVISIBLE and View.VISIBLE. The icon is hidden while the
                    // animation plays, and the posted runnable runs 3000 ms later on the main
                    // thread.
                    classifiedWordsStore.favoriteIcon.setVisibility(4);
                    classifiedWordsStore.favoriteAnimation.setVisibility(0);
                    classifiedWordsStore.favoriteAnimation.d();
                    new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.k_2(7, classifiedWordsStore), 3000);
                    int indexItem = classifiedWordsStore.layoutManager.J0();
                    Object item = ClassifiedWordsStore.contactsList.get(indexItem);
                    Contacts contacts2 = (Contacts) item;
                    // Fav is stored as the text "0" or "1" and is flipped in the local database.
                    // Any other value leaves the database unchanged, but the server call below
                    // still runs.
                    if (r4.f_2.a(contacts2.getFav(), "0")) {
                        classifiedWordsStore.database.updateFavorite("1", contacts2.getId());
                    } else if (r4.f_2.a(contacts2.getFav(), "1")) {
                        classifiedWordsStore.database.updateFavorite("0", contacts2.getId());
                    }
                    ApiService apiService = classifiedWordsStore.apiService;
                    SharedPrefs sharedPrefs5 = classifiedWordsStore.sharedPrefs;
                    Context context8 = classifiedWordsStore.context;
                    sharedPrefs5.getClass();
                    // String.valueOf turns a null token into the text "null" rather than failing.
                    // The local update has already happened before this request is sent.
                    apiService.saveFavorite(String.valueOf(SharedPrefs.getToken(context8)), contacts2.getName(), String.valueOf(contacts2.getId()), "com.velraRel.gujarati").m(new ClassifiedFavoriteCallback(classifiedWordsStore, contacts2));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
                r4.f_2.f(favoriteActivity, "this$0");
                new FavoriteDialogFragment().showDialog(favoriteActivity.q());
                return;
            case 4:
                StarredContactsAdapter starredContactsAdapter = (StarredContactsAdapter) this.target;
                r4.f_2.f(starredContactsAdapter, "this$0");
                // Same three-state toggle as case 1, applied to the starred list.
                if (starredContactsAdapter.isPlaying) {
                    ImageView imageView4 = starredContactsAdapter.playButton;
                    Context context9 = starredContactsAdapter.context;
                    imageView4.setImageDrawable(a0.a_2.b_2.b(context9, R.drawable.play));
                    starredContactsAdapter.isPlaying = false;
                    starredContactsAdapter.isRepeating = false;
                    return;
                } else if (starredContactsAdapter.isRepeating) {
                    starredContactsAdapter.isPlaying = true;
                    ImageView imageView5 = starredContactsAdapter.playButton;
                    Context context10 = starredContactsAdapter.context;
                    imageView5.setImageDrawable(a0.a_2.b_2.b(context10, R.drawable.pause));
                    AtomicInteger atomicInteger3 = new AtomicInteger(starredContactsAdapter.layoutManager.J0());
                    Contacts contacts3 = (Contacts) StarredContactsAdapter.contacts.get(atomicInteger3.get());
                    SharedPrefs sharedPrefs6 = starredContactsAdapter.listener;
                    Context context11 = starredContactsAdapter.context;
                    sharedPrefs6.getClass();
                    if (SharedPrefs.getPronunciation(context11) == 1) {
                        new Thread(new b0.g_2(starredContactsAdapter, 5, contacts3)).start();
                        return;
                    }
                    SharedPrefs sharedPrefs7 = starredContactsAdapter.listener;
                    Context context12 = starredContactsAdapter.context;
                    sharedPrefs7.getClass();
                    if (SharedPrefs.getPronunciation(context12) == 2) {
                        new Thread(new e.t_2(starredContactsAdapter, 5, contacts3)).start();
                        return;
                    } else {
                        new Thread(new ItemPlaybackTask(starredContactsAdapter, contacts3, 2)).start();
                        return;
                    }
                } else if (!starredContactsAdapter.isPlaying && !starredContactsAdapter.isRepeating) {
                    try {
                        ImageView imageView6 = starredContactsAdapter.playButton;
                        Context context13 = starredContactsAdapter.context;
                        imageView6.setImageDrawable(a0.a_2.b_2.b(context13, R.drawable.pause));
                        int[] positions2 = {starredContactsAdapter.layoutManager.J0()};
                        AtomicInteger atomicInteger4 = new AtomicInteger(StarredContactsAdapter.contacts.indexOf(StarredContactsAdapter.contacts.get(positions2[0])));
                        List<Contacts> subList2 = StarredContactsAdapter.contacts.subList(atomicInteger4.get(), StarredContactsAdapter.contacts.size());
                        r4.f_2.e(subList2, "contactsList.subList(\n  \u2026                        )");
                        SharedPrefs sharedPrefs8 = starredContactsAdapter.listener;
                        Context context14 = starredContactsAdapter.context;
                        sharedPrefs8.getClass();
                        if (SharedPrefs.getPronunciation(context14) == 1) {
                            new Thread(new AudioQueueRunnable(starredContactsAdapter, subList2, atomicInteger4, 2)).start();
                            return;
                        }
                        SharedPrefs sharedPrefs9 = starredContactsAdapter.listener;
                        Context context15 = starredContactsAdapter.context;
                        sharedPrefs9.getClass();
                        if (SharedPrefs.getPronunciation(context15) == 2) {
                            new Thread(new androidx.emoji2.text.h_2(starredContactsAdapter, subList2, atomicInteger4, 3)).start();
                            return;
                        } else {
                            new Thread(new StarredQueuePlaybackRunnable(starredContactsAdapter, subList2, atomicInteger4, 0)).start();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                GuessTheVoiceActivity guessTheVoiceActivity = (GuessTheVoiceActivity) this.target;
                r4.f_2.f(guessTheVoiceActivity, "this$0");
                // -1 is Activity.RESULT_OK, returned with an empty Intent just before the screen
                // closes.
                guessTheVoiceActivity.setResult(-1, new Intent());
                guessTheVoiceActivity.finish();
                return;
            case 6:
                ContactsStore contactsStore = (ContactsStore) this.target;
                r4.f_2.f(contactsStore, "this$0");
                try {
                    // Same favourite flow as case 2, applied to ContactsStore and its list.
                    contactsStore.favoriteIcon.setVisibility(4);
                    contactsStore.favoriteAnimation.setVisibility(0);
                    contactsStore.favoriteAnimation.d();
                    new Handler(Looper.getMainLooper()).postDelayed(new ContactsStoreRunnable(contactsStore, 1), 3000);
                    int indexItem2 = contactsStore.layoutManager.J0();
                    Object item2 = ContactsStore.contactsList.get(indexItem2);
                    r4.f_2.e(item2, "contactsList[indexItem]");
                    Contacts contacts4 = (Contacts) item2;
                    if (r4.f_2.a(contacts4.getFav(), "0")) {
                        contactsStore.database.updateFavorite("1", contacts4.getId());
                    } else if (r4.f_2.a(contacts4.getFav(), "1")) {
                        contactsStore.database.updateFavorite("0", contacts4.getId());
                    }
                    ApiService apiService2 = contactsStore.apiService;
                    SharedPrefs sharedPrefs10 = contactsStore.sharedPrefs;
                    Context context16 = contactsStore.context;
                    sharedPrefs10.getClass();
                    apiService2.saveFavorite(String.valueOf(SharedPrefs.getToken(context16)), contacts4.getName(), String.valueOf(contacts4.getId()), "com.velraRel.gujarati").m(new ContactsFavoriteCallback(contactsStore, contacts4));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                androidx.activity.result.c_2 launcher = (androidx.activity.result.c_2) this.target;
                r4.f_2.f(launcher, "$readExternalPermissionProfile");
                // From API 33 on, image access is requested through READ_MEDIA_IMAGES. Older
                // versions use READ_EXTERNAL_STORAGE.
                String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
                launcher.a(permission);
                return;
            case 8:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                r4.f_2.f(settingsActivity, "this$0");
                // Settings closes after opening MainActivity, so Back does not return to it.
                intent=new Intent(settingsActivity, MainActivity.class);
                settingsActivity.startActivity(intent);
                settingsActivity.finish();
                return;

            default:
                h3.e_2 holder = (h3.e_2) this.target;
                EditText editText = holder.i;
                // With no field nothing happens. Otherwise the text is cleared before holder.q()
                // runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    holder.q();
                }
        }
    }

}
