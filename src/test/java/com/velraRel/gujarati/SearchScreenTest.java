/*
 * Exercises SearchActivity under Robolectric: lookup of English and Gujarati words, the play,
 * repeat and next controls, the speaker and checked animations, opening a word's details,
 * favourites, new searches and the options dialog. Before each test the backend is started, the
 * recordings are registered with the media shadow, every player this test creates is collected
 * into players, and a new token is stored in "PREFS_FILE". Results are read from the static
 * ContactsStore.contacts list and the activity's contactsStore, so each test opens its own
 * activity before reading them. Timed behaviour is checked by moving the main looper's clock
 * forward with idle(ms).
 */
package com.velraRel.gujarati;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.listeners.ApiClientBuilder;
import app.listeners.ApiService;
import app.listeners.ContactsStore;
import app.listeners.DatabaseAdapter;
import app.listeners.MainDialogFragment;
import com.airbnb.lottie.LottieAnimationView;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    /**
     * Uri of the first recording; the second and third add "2" and "3" to it, matching what
     * TestSupport registers.
     */
    private static final String REC = "android.resource://com.velraRel.gujarati/raw/word_audio";
    private static final String PKG = "com.velraRel.gujarati";
    /**
     * Copy-on-write because players may be created on other threads while the test reads the list.
     */
    private final List<ShadowMediaPlayer> players = new java.util.concurrent.CopyOnWriteArrayList<>();
    private Context context;
    private String token;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        context = RuntimeEnvironment.getApplication();
        TestSupport.registerRecordings(context);
        // Filtered so players made by playback threads an earlier test left running are not added,
        // which makes players.get(0) this test's first player.
        ShadowMediaPlayer.setCreateListener(TestSupport.thisTestOnly((player, shadow) -> players.add(shadow)));
        // A new value per test, so each test talks to the backend under its own token.
        token = "tsearch-" + System.nanoTime();
        context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit().putString("TOKEN_KEY", token).commit();
    }

    /**
     * Must be called before open(), since the activity reads the choice when it starts; tests pass
     * 2 and 3 and expect REC + "2" and REC + "3".
     */
    private void pronunciation(int n) {
        context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit().putInt("PRONUNCIATION_KEY", n).commit();
    }

    private SearchActivity open(String search) {
        Intent intent = new Intent(context, SearchActivity.class).putExtra("search", search);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * Moves the main looper's clock forward by ms, running every task due by then.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Compares icons by the drawable resource they were made from, not by pixels.
     */
    private static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * getChildAt counts laid-out children, so the index is the on-screen position and 0 is the
     * first visible row.
     */
    private static View row(SearchActivity a, int index) {
        return ((RecyclerView) a.findViewById(R.id.searchRv)).getChildAt(index);
    }

    /**
     * The names of the static result list, in order, so tests can check both content and order.
     */
    private static List<String> names() {
        return ContactsStore.contacts.stream().map(Contacts::getName).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void looksUpEnglishAndGujaratiWordsAndShowsNoMatchEmpty() {
        SearchActivity a = open("an");
        // "an" matches English names containing it, and the order here is asserted exactly.
        assertEquals(Arrays.asList("Banana", "Mango", "Orange", "Pomegranate", "Elephant"), names());
        assertEquals("Banana", ((TextView) row(a, 0).findViewById(R.id.item_name)).getText().toString());
        a = open("કેરી");
        assertEquals(Arrays.asList("Mango"), names());
        // The Gujarati query matches the Gujarati text, which the row shows in item_email.
        assertEquals("કેરી", ((TextView) row(a, 0).findViewById(R.id.item_email)).getText().toString());
        a = open("zzz");
        // No match leaves both the list view and the adapter empty, with no placeholder row.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.searchRv)).getChildCount());
        assertEquals(0, a.contactsStore.getItemCount());
    }

    @Test
    public void playStopsAndRepeatsTheCurrentWord() throws Exception {
        SearchActivity a = open("an");
        ContactsStore store = a.contactsStore;
        View play = a.findViewById(R.id.playButton);
        play.performClick();
        // The icon switches to pause at once on click, before the player is ready; the wait below
        // confirms playback.
        assertEquals(R.drawable.pause, icon(play));
        TestSupport.idleUntil(() -> store.isPlaying && !players.isEmpty() && players.get(0).getDataSource() != null);
        // With no pronunciation stored, the first recording is played.
        assertEquals(DataSource.toDataSource(context, Uri.parse(REC)), players.get(0).getDataSource());
        play.performClick();
        assertFalse(store.isPlaying);
        assertEquals(R.drawable.play, icon(play));
        // Repeat is turned on while stopped; the next two clicks show that stopping also clears
        // repeat.
        a.findViewById(R.id.repeatButton).performClick();
        play.performClick();
        assertTrue(store.isPlaying);
        assertEquals(R.drawable.pause, icon(play));
        play.performClick();
        assertFalse(store.isPlaying);
        assertFalse(store.isRepeating);
    }

    @Test
    public void repeatToggleFlipsFlagAndIcon() {
        SearchActivity a = open("an");
        View repeat = a.findViewById(R.id.repeatButton);
        repeat.performClick();
        assertTrue(a.contactsStore.isRepeating);
        assertEquals(R.drawable.repeat_enable, icon(repeat));
        repeat.performClick();
        assertFalse(a.contactsStore.isRepeating);
        assertEquals(R.drawable.repeat, icon(repeat));
    }

    @Test
    public void nextScrollsToAndPlaysTheFollowingWordEndingRepeat() {
        pronunciation(2);
        SearchActivity a = open("an");
        a.findViewById(R.id.repeatButton).performClick();
        // Next turns repeat off and resets its icon, and then scrolls and plays the following
        // word.
        a.findViewById(R.id.nextButton).performClick();
        idle(100);
        assertFalse(a.contactsStore.isRepeating);
        assertEquals(R.drawable.repeat, icon(a.findViewById(R.id.repeatButton)));
        View second = a.contactsStore.layoutManager.findViewByPosition(1);
        // The second row is scrolled to 20 px below the list top, measured without its top margin.
        assertEquals(20, second.getTop() - ((RecyclerView.LayoutParams) second.getLayoutParams()).topMargin);
        // With pronunciation 2 stored, the next word plays the second recording.
        assertEquals(DataSource.toDataSource(context, Uri.parse(REC + "2")), players.get(0).getDataSource());
        assertTrue(players.get(0).isReallyPlaying());
    }

    @Test
    public void speakerPlaysPickedRecordingWithAnimation() {
        pronunciation(3);
        SearchActivity a = open("an");
        View speaker = a.findViewById(R.id.speakerButton);
        LottieAnimationView animation = a.findViewById(R.id.speakerAnimation);
        speaker.performClick();
        // The speaker hides while its animation runs; playback starts within 100 ms.
        assertEquals(View.INVISIBLE, speaker.getVisibility());
        assertTrue(animation.getVisibility() == View.VISIBLE && animation.isAnimating());
        idle(100);
        assertEquals(DataSource.toDataSource(context, Uri.parse(REC + "3")), players.get(0).getDataSource());
        assertTrue(players.get(0).isReallyPlaying());
        // After 2500 ms in total the speaker is back and the animation hidden.
        idle(2400);
        assertEquals(View.VISIBLE, speaker.getVisibility());
        assertEquals(View.INVISIBLE, animation.getVisibility());
    }

    @Test
    public void checkedToggleAnimatesThenResets() {
        SearchActivity a = open("an");
        View toggle = a.findViewById(R.id.toggleButton);
        LottieAnimationView animation = a.findViewById(R.id.toggleAnimation);
        toggle.performClick();
        assertEquals(View.INVISIBLE, toggle.getVisibility());
        assertTrue(animation.getVisibility() == View.VISIBLE && animation.isAnimating());
        // 3000 ms is enough for the toggle to come back and its animation to hide.
        idle(3000);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals(View.INVISIBLE, animation.getVisibility());
    }

    @Test
    public void cardOpensTheWordsDetails() {
        SearchActivity a = open("an");
        // layouti is the clickable card inside the first row.
        row(a, 0).findViewById(R.id.layouti).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Details are opened for a result with request code 200.
        assertEquals(200, started.requestCode);
        Intent intent = started.intent;
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        // "fa" carries the English name and "en" the Gujarati one.
        assertEquals("Banana", intent.getStringExtra("fa"));
        assertEquals("કેળું", intent.getStringExtra("en"));
        assertEquals(2, intent.getIntExtra("id", -1));
        assertEquals(0, intent.getIntExtra("pos", -1));
        // The favourite flag travels as the string "0" or "1".
        assertEquals("0", intent.getStringExtra("fav"));
        assertEquals(REC, intent.getStringExtra("US_Audio"));
    }

    @Test
    public void favouriteToggleFlipsLocalFlagAndTellsBackend() throws Exception {
        SearchActivity a = open("an");
        // Kept before the click so the later wait can watch the same object's flag change.
        Contacts banana = ContactsStore.contacts.get(0);
        a.findViewById(R.id.favoriteButton).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.favoriteAnimation).getVisibility());
        // The local liked list is updated right away, while the Contacts flag changes only when
        // the backend answers, hence the wait below.
        assertTrue(liked(2));
        TestSupport.idleUntil(() -> "1".equals(banana.getFav()));
        assertEquals("1", banana.getFav());
        ApiService api = new ApiClientBuilder().build().create(ApiService.class);
        // Deleting directly on the backend with "success" shows the click had stored the favourite
        // there under this test's token.
        assertEquals("success", api.deleteFavorite(token, "2", PKG).execute().body().getStatus());
        a.findViewById(R.id.favoriteButton).performClick();
        assertFalse(liked(2));
    }

    private boolean liked(int id) {
        // Scans the database's liked list for the id, casting each element to Contacts.
        for (Object c : new DatabaseAdapter(context).getLikedContacts()) if (((Contacts) c).getId() == id) return true;
        return false;
    }

    @Test
    public void newSearchReplacesTheScreenAndEmptyDoesNothing() {
        SearchActivity a = open("an");
        EditText box = a.findViewById(R.id.searchEt);
        // With an empty box the click starts nothing and the screen stays open.
        shadowOf(a).setCurrentFocus(box);
        a.findViewById(R.id.searchButton).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // Surrounding spaces are trimmed, so the new screen is sent "cow".
        box.setText(" cow  ");
        a.findViewById(R.id.searchButton).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cow", started.getStringExtra("search"));
        // The old screen finishes, so a new search replaces it rather than stacking on it.
        assertTrue(a.isFinishing());
    }

    @Test
    public void optionsOpenTheMenuDialog() {
        SearchActivity a = open("an");
        a.findViewById(R.id.optionsButton).performClick();
        // Runs the pending fragment transaction so the dialog can be found by its tag.
        idle(0);
        Object dialog = a.getSupportFragmentManager().findFragmentByTag("MainDialogFragment");
        assertTrue(dialog instanceof MainDialogFragment);
        assertTrue(((DialogFragment) dialog).getDialog().isShowing());
    }
}
