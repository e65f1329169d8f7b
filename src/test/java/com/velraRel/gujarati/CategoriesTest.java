/*
 * Drives the category list and the category word screen in Robolectric against the stub backend,
 * checking launched intents, stored preferences, icon resources and playback flags. Every test
 * starts the backend and registers the recordings first. start builds an activity and drains the
 * main looper, so rows and posted work exist before any assertion. words opens the Animals group
 * with three audio extras and keeps its adapter as store; the playback and favourite tests read
 * that adapter's flags and its static contacts list.
 */
package com.velraRel.gujarati;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.listeners.ClassifiedWordsStore;
import app.listeners.DatabaseAdapter;
import app.listeners.MainDialogFragment;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    /**
     * Resource URI of the raw word_audio recording; the Au and Uk extras append 2 and 3 to it.
     */
    private static final String AUDIO = "android.resource://com.velraRel.gujarati/raw/word_audio";
    private ClassifiedWordsStore store;

    @Before
    public void setUp() throws Exception { Backend.start(); TestSupport.registerRecordings(app()); }

    private static android.app.Application app() { return RuntimeEnvironment.getApplication(); }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static ClassifiedWordsActivity categories() { return start(ClassifiedWordsActivity.class, null); }

    /**
     * Works only for positions the RecyclerView has laid out, since the view holder lookup gives
     * null for any other position.
     */
    private static View row(Activity a, int rv, int p) { return ((RecyclerView) a.findViewById(rv)).findViewHolderForAdapterPosition(p).itemView; }

    private ClassifiedWordsDetailActivity words() {
        Intent i = new Intent(app(), ClassifiedWordsDetailActivity.class).putExtra("id", 3)
                .putExtra("category", "Animals").putExtra("Us", AUDIO).putExtra("Au", AUDIO + "2").putExtra("Uk", AUDIO + "3");
        ClassifiedWordsDetailActivity a = start(ClassifiedWordsDetailActivity.class, i);
        store = (ClassifiedWordsStore) ((RecyclerView) a.findViewById(R.id.wordsRv)).getAdapter();
        return a;
    }

    /**
     * Takes the next queued launch off the shadow, so consecutive calls check launches in the
     * order they happened; fails if the launch is for another screen.
     */
    private static Intent started(Activity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Identifies an icon by the resource id its drawable was created from, which is how the pause,
     * play and repeat swaps are compared.
     */
    private static int icon(View v) { return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId(); }

    private static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * Reads the first word of group 3, Cow, through a fresh adapter, so it shows what the database
     * holds rather than the in-memory list.
     */
    private static String storedCowFav(Activity a) { return ((Contacts) new DatabaseAdapter(a).getContactsByGroup(3).get(0)).getFav(); }

    /**
     * Posts a delete for item 7 with the test token and reports whether the reply says success; a
     * successful delete removes the entry, so each call also clears it for the next check.
     */
    private static boolean backendHadCow() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.start() + "w_api/delete_favorite/7/com.velraRel.gujarati/").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "tclassified");
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("success");
    }

    @Test // job 1: the DB categories, rows 0/1 Favorites, History
    public void listsCategories() {
        ClassifiedWordsActivity a = categories();
        String names = "";
        // Each of the first five row names is followed by one space, hence the trailing space in
        // the expected string.
        for (int i = 0; i < 5; i++) names += text(row(a, R.id.categoryRv, i), R.id.categoryNameTv) + " ";
        assertEquals("Favorites History Fruits Animals Colors ", names);
    }

    @Test // job 1: rows open their screens; the row is stored
    public void rowsOpenTheirScreens() {
        ClassifiedWordsActivity a = categories();
        row(a, R.id.categoryRv, 0).performClick();
        started(a, FavoriteActivity.class);
        row(a, R.id.categoryRv, 1).performClick();
        started(a, HistoryActivity.class);
        row(a, R.id.categoryRv, 3).performClick();
        Intent next = started(a, ClassifiedWordsDetailActivity.class);
        // All five extras are joined into one string: 3 + "Animals" gives "3Animals" and AUDIO + 2
        // appends the digit, so one comparison covers the id, the name and the three URIs.
        assertEquals(3 + "Animals" + AUDIO + AUDIO + 2 + AUDIO + 3, next.getIntExtra("id", 0) + next.getStringExtra("category")
                + next.getStringExtra("Us") + next.getStringExtra("Au") + next.getStringExtra("Uk"));
        // The clicked position, 3, is kept in PREFS_FILE; the default -1 would show that nothing
        // was written.
        assertEquals(3, a.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getInt("CATEGORY_POS_KEY", -1));
    }

    @Test // job 2: button and key send the trimmed text; empty does nothing
    public void searchSendsTrimmedText() {
        ClassifiedWordsActivity a = categories();
        EditText box = a.findViewById(R.id.searchEditText);
        shadowOf(a).setCurrentFocus(box);
        // With the box empty, neither the button nor the keyboard search action may launch
        // anything.
        a.findViewById(R.id.searchButton).performClick();
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(a).getNextStartedActivity());
        box.setText("  Apple ");
        a.findViewById(R.id.searchButton).performClick();
        assertEquals("Apple", started(a, SearchActivity.class).getStringExtra("search"));
        // After each send the box is cleared; the Gujarati input shows that trimming works on
        // non-ASCII text too.
        assertEquals("", box.getText().toString());
        box.setText(" કેરી ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("કેરી", started(a, SearchActivity.class).getStringExtra("search"));
        assertEquals("", box.getText().toString());
    }

    @Test // job 3: settings with the slide animation, and the menu dialog
    public void settingsAndMenu() {
        ClassifiedWordsActivity a = categories();
        a.findViewById(R.id.settingsButton).performClick();
        started(a, SettingsActivity.class);
        // The slide-in animation is read from the pending transition the activity set when it
        // opened settings.
        assertEquals(R.anim.slide_in_right, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        a.findViewById(R.id.menuButton).performClick();
        // Idling lets the dialog fragment transaction commit, so the fragment can be found by its
        // tag.
        ShadowLooper.idleMainLooper();
        assertTrue(((MainDialogFragment) a.getSupportFragmentManager().findFragmentByTag("MainDialogFragment")).getDialog().isShowing());
    }

    @Test // job 4: the group's words in order; a card opens details
    public void wordsAndCard() {
        ClassifiedWordsDetailActivity a = words();
        String names = "";
        // The store keeps its words in a static list, so the group's order is read straight from
        // it.
        for (Contacts c : ClassifiedWordsStore.contacts) names += c.getName() + " ";
        assertEquals("Cow Dog Cat Horse Elephant Monkey ", names);
        View card = row(a, R.id.wordsRv, 0);
        assertEquals("Cow ગાય", text(card, R.id.item_name) + " " + text(card, R.id.item_email));
        card.performClick();
        // Cards start SecondActivity for a result; the joined string checks the class name,
        // request code 200, the word name in "fa" and Cow's id 7.
        var next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SecondActivity.class.getName() + 200 + "Cow" + 7, next.intent.getComponent().getClassName() + next.requestCode
                + next.intent.getStringExtra("fa") + next.intent.getIntExtra("id", 0));
    }

    @Test // job 4: play, stop, repeat the current word
    public void playStopRepeat() throws Exception {
        ClassifiedWordsDetailActivity a = words();
        View play = a.findViewById(R.id.playButton), repeat = a.findViewById(R.id.repeatButton);
        play.performClick();
        assertEquals(R.drawable.pause, icon(play));
        // Playback does not start at once, so the looper is idled until the store reports playing
        // before the second click stops it.
        TestSupport.idleUntil(() -> store.isPlaying);
        play.performClick();
        assertFalse(store.isPlaying);
        assertEquals(R.drawable.play, icon(play));
        repeat.performClick();
        assertTrue(store.isRepeating);
        assertEquals(R.drawable.repeat_enable, icon(repeat));
        // With repeat on, play starts again, and one more click clears both playing and repeating.
        play.performClick();
        assertTrue(store.isPlaying);
        play.performClick();
        assertFalse(store.isPlaying || store.isRepeating);
    }

    @Test // job 4: next moves on, ends repeat; speaker
    public void nextAndSpeaker() {
        ClassifiedWordsDetailActivity a = words();
        View repeat = a.findViewById(R.id.repeatButton);
        repeat.performClick();
        // Each next click is followed by 100 ms of looper time so its scroll can run; after two
        // clicks the third word must sit near the top.
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.nextButton).performClick();
            shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(store.layoutManager.findViewByPosition(2).getTop() < 40);
        assertFalse(store.isRepeating);
        assertEquals(R.drawable.repeat, icon(repeat));
        View speaker = a.findViewById(R.id.speakerButton), anim = a.findViewById(R.id.speakerAnimation);
        speaker.performClick();
        // The visibility constants are joined so one check covers both views: INVISIBLE is 4 and
        // VISIBLE is 0, so "40" means the speaker hid and the animation showed.
        assertEquals(View.INVISIBLE + "" + View.VISIBLE, speaker.getVisibility() + "" + anim.getVisibility());
        // After 2.5 seconds of looper time the two views must have swapped back.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(View.VISIBLE + "" + View.INVISIBLE, speaker.getVisibility() + "" + anim.getVisibility());
    }

    @Test // job 5: favourite flips both ways, tells the backend
    public void favoriteToggle() throws Exception {
        // The token is stored before the screen starts, so the favourite calls the screen makes
        // use the same token that backendHadCow sends.
        app().getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit().putString("TOKEN_KEY", "tclassified").commit();
        ClassifiedWordsDetailActivity a = words();
        View heart = a.findViewById(R.id.favoriteButton);
        Contacts cow = ClassifiedWordsStore.contacts.get(0);
        heart.performClick();
        assertEquals(View.INVISIBLE + "" + View.VISIBLE, heart.getVisibility() + "" + a.findViewById(R.id.favoriteAnimation).getVisibility());
        // The database changes at once, while the Contacts object is updated later, which is why
        // the test idles until its fav field follows.
        assertEquals("0", storedCowFav(a));
        TestSupport.idleUntil(() -> "0".equals(cow.getFav()));
        assertEquals("0", cow.getFav());
        assertTrue(backendHadCow());
        heart.performClick();
        assertEquals("1", storedCowFav(a));
        TestSupport.idleUntil(() -> "1".equals(cow.getFav()));
        assertTrue(backendHadCow());
    }

    @Test // job 6: games chooser with the group id; settings
    public void gamesAndSettings() {
        ClassifiedWordsDetailActivity a = words();
        a.findViewById(R.id.gamesButton).performClick();
        Intent next = started(a, SelectGameActivity.class);
        // Because the default for fromFavorite is true, "3false" proves the extra was present and
        // false, next to group id 3.
        assertEquals("3false", next.getIntExtra("id", 0) + "" + next.getBooleanExtra("fromFavorite", true));
        a.findViewById(R.id.settingsButton).performClick();
        started(a, SettingsActivity.class);
    }
}
