/*
 * Robolectric tests that open SecondActivity with an Intent carrying one word's texts, three
 * recording URIs, a like flag, an id and a list position, then check its views, its audio
 * playback, the result it hands back and the calls it makes to the backend. Before each test,
 * setUp starts Backend, stores a fresh token in shared preferences and collects every
 * ShadowMediaPlayer the screen creates into players. It also builds an ApiService client so tests
 * can query the backend directly. Tests move the paused main looper forward with idle to reach
 * delayed replays and auto-next, and requests counts how often a path appears in the backend log
 * to spot a request the app made.
 */
package com.velraRel.gujarati;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.listeners.ApiClientBuilder;
import app.listeners.ApiService;
import app.listeners.DatabaseAdapter;
import com.airbnb.lottie.LottieAnimationView;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class WordDetailsTest {
    private static final String REC = "android.resource://com.velraRel.gujarati/raw/word_audio";
    private static final String PKG = "com.velraRel.gujarati";
    /**
     * Filled in creation order by the create listener set in setUp, so index 0 is the first player
     * the activity made; tests that open several activities clear it first.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private Context context;
    private String token;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        context = RuntimeEnvironment.getApplication();
        TestSupport.registerRecordings(context);
        ShadowMediaPlayer.setCreateListener(TestSupport.thisTestOnly((player, shadow) -> players.add(shadow)));
        // nanoTime gives each test a distinct token, and the same value goes both into preferences
        // for the activity and into the direct api calls, so both act as one user.
        token = "tdetail-" + System.nanoTime();
        // commit writes synchronously, so the token is stored before open builds the activity.
        prefs().putString("TOKEN_KEY", token).commit();
        api = new ApiClientBuilder().build().create(ApiService.class);
    }

    /**
     * Returns a new editor on every call, so each caller must commit its own change.
     */
    private android.content.SharedPreferences.Editor prefs() {
        return context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
    }

    // Mango (id 3, liked, row 2 of the home list), as ContactsAdapter.openDetails(WithBadge) sends it.
    private SecondActivity open(Integer badge) {
        // The US, AUS and BR recordings differ only by the suffix "", "2" and "3", which lets
        // recording(suffix) tell which one was played.
        Intent intent = new Intent(context, SecondActivity.class).putExtra("image", "file:///android_asset/img/word.png")
                .putExtra("en", "કેરી").putExtra("fa", "Mango").putExtra("desc", "Said as keri.")
                .putExtra("US_Audio", REC).putExtra("AUS_Audio", REC + "2").putExtra("BR_Audio", REC + "3")
                .putExtra("fav", "1").putExtra("id", 3).putExtra("pos", 2);
        // Without a badge nothing plays at open: the speaker test expects exactly one player, and
        // only after the click.
        if (badge != null) intent.putExtra("badgeValue", badge);
        return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }

    private DataSource recording(String suffix) {
        return DataSource.toDataSource(context, Uri.parse(REC + suffix));
    }

    /**
     * idleFor advances the main looper's clock by ms and runs whatever is due in that span, so
     * delayed posts fire without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsWordAndSavesItToHistory() throws Exception {
        SecondActivity a = open(null);
        assertEquals("કેરી", text(a, R.id.enText));
        assertEquals("Mango", text(a, R.id.faText));
        assertEquals("Said as keri.", text(a, R.id.descText));
        assertEquals(View.VISIBLE, a.findViewById(R.id.wordImage).getVisibility());
        boolean saved = false;
        // Polls up to 50 times, 100 ms apart (about 5 s), because the history entry reaches the
        // backend asynchronously; the sleep runs only after a check that failed.
        for (int i = 0; i < 50 && !saved; i++, Thread.sleep(100)) {
            saved = api.getHistoryList(token, PKG).execute().body().getData().stream()
                    .anyMatch(e -> "Mango".equals(e.getObject_id()));
        }
        assertTrue(saved);
    }

    @Test
    public void speakerPlaysPickedRecordingWithAnimation() {
        // Setting 2 selects the AUS recording, REC + "2", which the data source check below
        // expects.
        prefs().putInt("PRONUNCIATION_KEY", 2).commit();
        SecondActivity a = open(null);
        View speaker = a.findViewById(R.id.speakerButton);
        LottieAnimationView animation = a.findViewById(R.id.speakerAnimation);
        speaker.performClick();
        assertEquals(View.INVISIBLE, speaker.getVisibility());
        assertEquals(View.VISIBLE, animation.getVisibility());
        assertTrue(animation.isAnimating());
        // The player is looked for only after 100 ms of looper time.
        idle(100);
        assertEquals(1, players.size());
        assertEquals(recording("2"), players.get(0).getDataSource());
        assertTrue(players.get(0).isReallyPlaying());
        // A further 2400 ms is expected to cover playback, after which the speaker and animation
        // swap back.
        idle(2400);
        assertEquals(View.VISIBLE, speaker.getVisibility());
        assertEquals(View.INVISIBLE, animation.getVisibility());
    }

    // Pronunciation 1 ends in PlaybackCompletionListener, 2 in AudioCompletionListener.
    @Test
    public void autoPlayRepeatsUntilBadgeValueThenReturnsNext() {
        for (int pronunciation = 1; pronunciation <= 2; pronunciation++) {
            prefs().putInt("PRONUNCIATION_KEY", pronunciation).commit();
            players.clear();
            SecondActivity a = open(3);
            // With a badge, playback starts at open with no click.
            assertEquals(recording(pronunciation == 1 ? "" : "2"), players.get(0).getDataSource());
            // Timeline from open: playback has ended by 1100 ms, a replay is playing by 3100 ms,
            // the screen is still open at 5600 ms and has finished by 6100 ms.
            idle(1100);
            assertFalse(players.get(0).isReallyPlaying());
            idle(2000);
            assertTrue(players.get(0).isReallyPlaying());
            idle(2500);
            assertFalse(a.isFinishing());
            idle(500);
            assertTrue(a.isFinishing());
            // The result must echo pos 2 and badge 3 from the Intent and carry action "next".
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            Intent result = shadowOf(a).getResultIntent();
            assertEquals("next", result.getStringExtra("action"));
            assertEquals(2, result.getIntExtra("pos", -1));
            assertEquals(3, result.getIntExtra("badgeValue", -1));
        }
    }

    @Test
    public void stoppingCancelsPendingReplayAndNext() {
        SecondActivity a = open(2);
        // At 1100 ms the first playback has ended and a replay is pending; the play click must
        // cancel both the replay and the later auto-next.
        idle(1100);
        a.play.performClick();
        idle(10000);
        assertFalse(a.isFinishing());
        // RESULT_CANCELED is the default result, so it shows no result was ever set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertEquals(R.drawable.play, shadowOf(a.play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nextReturnsPositionActionAndBadge() {
        // Next is tapped at once, so the badge 5 passes through unchanged.
        SecondActivity a = open(5);
        a.findViewById(R.id.nextButton).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(2, result.getIntExtra("pos", -1));
        assertEquals("next", result.getStringExtra("action"));
        assertEquals(5, result.getIntExtra("badgeValue", -1));
    }

    @Test
    public void removeFromFavouritesClearsFlagAndTellsBackend() throws Exception {
        // Saves Mango as a favourite directly, so the backend holds something for the screen to
        // remove.
        assertEquals("success", api.saveFavorite(token, "Mango", "3", PKG).execute().body().getStatus());
        SecondActivity a = open(null);
        // Baseline count taken before the click, so the wait below ends only on a new request.
        int before = requests("save_favorite/Mango/3/");
        a.findViewById(R.id.removeFavoriteButton).performClick();
        // The local database's liked list must no longer hold id 3.
        for (Object c : new DatabaseAdapter(context).getLikedContacts()) assertNotEquals(3, ((Contacts) c).getId());
        assertEquals(View.VISIBLE, a.findViewById(R.id.removeFavoriteAnimation).getVisibility());
        TestSupport.idleUntil(() -> requests("save_favorite/Mango/3/") > before);
        // A direct delete is then expected to answer "failed" once the app's request has gone
        // through.
        assertEquals("failed", api.deleteFavorite(token, "3", PKG).execute().body().getStatus());
    }

    // A word that is not liked offers no removal.
    @Test
    public void removeIsHiddenForAWordNotLiked() {
        // Minimal Intent with fav "0" and no image, audio or badge extras.
        Intent intent = new Intent(context, SecondActivity.class).putExtra("fa", "Apple").putExtra("fav", "0").putExtra("id", 1);
        SecondActivity a = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.removeFavoriteButton).getVisibility());
    }

    @Test
    public void searchBoxOpensSearchWithTrimmedTextAndCloses() {
        SecondActivity a = open(null);
        EditText box = a.findViewById(R.id.searchEt);
        shadowOf(a).setCurrentFocus(box);
        a.findViewById(R.id.searchButton).performClick();
        // With the box still empty, the search click must start nothing and keep the screen open.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // The surrounding spaces are expected to be trimmed, so the search extra is "cow".
        box.setText("  cow ");
        a.findViewById(R.id.searchButton).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cow", started.getStringExtra("search"));
        assertTrue(a.isFinishing());
    }

    // Backend requests seen so far (stubs/backend.py logs each request to target/backend.log).
    private static int requests(String path) {
        try {
            // Rereads the whole log on each call; if the file is missing or unreadable, the count
            // is 0.
            String log = new String(Files.readAllBytes(Paths.get("target/backend.log")), "UTF-8");
            // Limit -1 keeps trailing empty pieces, so pieces minus one equals occurrences even at
            // the end of the log, and quote matches the path literally; for example, "a/x/a/"
            // split on "a/" gives "", "x/", "", so the count is 2.
            return log.split(java.util.regex.Pattern.quote(path), -1).length - 1;
        } catch (java.io.IOException e) {
            return 0;
        }
    }
}
