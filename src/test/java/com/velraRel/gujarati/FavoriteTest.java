/*
 * Exercises the favourites screen in Robolectric, with a fixed screen size, against the stub
 * backend. setUp starts the backend, records every MediaPlayer created, stores a per-test token
 * and opens the screen. Helpers click and then idle 100 ms, read icons by resource id and compare
 * the shown list with the database's liked words. Backend side effects are checked by calling the
 * API with the same token, and by counting request lines in the backend log until the app's delete
 * shows up there.
 */
package com.velraRel.gujarati;

import android.content.*;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.listeners.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fixed 360 by 640 dp screen keeps row positions stable, which the swipe's touch coordinates
 * rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FavoriteTest {
    private static final String PKG = "com.velraRel.gujarati";
    /**
     * Filled by the create listener so tests can inspect the most recent player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private Context context;
    private ApiService api;
    private String token;
    private FavoriteActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        context = RuntimeEnvironment.getApplication();
        TestSupport.registerRecordings(context);
        ShadowMediaPlayer.setCreateListener(TestSupport.thisTestOnly((player, shadow) -> players.add(player)));
        // A new token per test keeps the backend favourites of different tests apart.
        token = "fav" + System.nanoTime();
        // Stored before the screen starts, so the app's calls carry this token, the same one that
        // like and unlike use.
        context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit().putString("TOKEN_KEY", token).commit();
        api = new ApiClientBuilder().build().create(ApiService.class);
        start();
    }

    private void start() {
        activity = Robolectric.buildActivity(FavoriteActivity.class, new Intent(context, FavoriteActivity.class)).setup().get();
        idle(100);
    }
    /**
     * Advances the main looper's clock and runs delayed work that falls due in that window.
     */
    private static void idle(int ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
    private void click(int id) { activity.findViewById(id).performClick(); idle(100); }
    private int icon(int id) { return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId(); }
    private RecyclerView list() { return activity.findViewById(R.id.favoriteRv); }
    private Intent next() { return shadowOf(activity).getNextStartedActivity(); }
    private int seen(int id) { return activity.findViewById(id).getVisibility(); }
    private int first() { return activity.layoutManager.findFirstCompletelyVisibleItemPosition(); }
    private int state() { return context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getInt("STATE_KEY", -1); }

    private List<Integer> liked() {
        List<Integer> ids = new ArrayList<>();
        for (Object c : new DatabaseAdapter(context).getLikedContacts()) ids.add(((Contacts) c).getId());
        return ids;
    }
    private List<Integer> shown() {
        List<Integer> ids = new ArrayList<>();
        for (Contacts c : activity.favoriteList) ids.add(c.getId());
        // The adapter's count must match the activity's list, so a removal has to reach both.
        assertEquals(ids.size(), list().getAdapter().getItemCount());
        return ids;
    }
    private ShadowMediaPlayer started() {
        ShadowMediaPlayer last = shadowOf(players.get(players.size() - 1));
        // A short recording may already have finished, so a completed state counts as well as a
        // started one.
        assertTrue(EnumSet.of(State.STARTED, State.PLAYBACK_COMPLETED).contains(last.getState()));
        return last;
    }
    /**
     * Marks each id as a favourite on the backend under this test's token, so a later delete by
     * the app has an entry to remove.
     */
    private void like(int... ids) throws Exception { for (int id : ids) api.saveFavorite(token, "w", "" + id, PKG).execute(); }
    private String unlike(int id) throws Exception { return api.deleteFavorite(token, "" + id, PKG).execute().body().getStatus(); }
    private long requests(String path) {
        // Counts backend log lines that contain the path, or returns -1 if the log cannot be read;
        // tests compare the result with a count taken before the action.
        try { return Files.readAllLines(Paths.get("target/backend.log")).stream().filter(l -> l.contains(path)).count(); } catch (Exception e) { return -1; }
    }
    private void swipeFirstRow() {
        View decor = activity.getWindow().getDecorView();
        int y = list().getTop() + 150;
        long t = SystemClock.uptimeMillis();
        // Twelve events along one row: action 0 is down, 2 is move and 1 is up, with x rising from
        // 10 to 285 in steps of 25, 10 ms apart; the final 1000 ms lets the swipe animation and
        // the removal finish.
        for (int i = 0; i <= 11; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? 0 : i == 11 ? 1 : 2, 10 + i * 25, y, 0));
            idle(i == 11 ? 1000 : 10);
        }
    }

    @Test
    public void listShowsLikedWords() {
        // The four liked ids in database order; the first row, id 3, is Mango.
        assertEquals(List.of(3, 7, 11, 13), shown());
        assertEquals("Mango", ((TextView) list().getChildAt(0).findViewById(R.id.item_name)).getText().toString());
    }

    @Test
    public void playThenStop() throws Exception {
        click(R.id.playButton);
        assertEquals(R.drawable.pause, icon(R.id.playButton));
        // Playback does not start at once, so the test waits for the flag before stopping.
        TestSupport.idleUntil(() -> activity.adapter.isPlaying);
        click(R.id.playButton);
        assertFalse(activity.adapter.isPlaying);
        assertEquals(R.drawable.play, icon(R.id.playButton));
    }

    @Test
    public void repeatToggleAndRepeatPlay() {
        click(R.id.repeatButton);
        assertTrue(activity.adapter.isRepeating);
        assertEquals(R.drawable.repeat_enable, icon(R.id.repeatButton));
        click(R.id.playButton);
        assertTrue(activity.adapter.isPlaying);
        click(R.id.playButton);
        // Stopping play also turns repeat off; two more toggles then leave it off with the plain
        // icon.
        assertFalse(activity.adapter.isPlaying || activity.adapter.isRepeating);
        click(R.id.repeatButton);
        click(R.id.repeatButton);
        assertFalse(activity.adapter.isRepeating);
        assertEquals(R.drawable.repeat, icon(R.id.repeatButton));
    }

    // the same for a favourite's repeat run with the third recording
    @Test
    public void stoppedRepeatEndsAndReleasesItsPlayers() throws Exception {
        List<MediaPlayer> made = new java.util.concurrent.CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener(TestSupport.thisTestOnly((player, shadow) -> {
            // ASSERT makes any call on a player in a wrong state fail the test, so use after
            // release is caught.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            made.add(player);
        }));
        context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit().putInt("PRONUNCIATION_KEY", 3).commit();
        click(R.id.repeatButton);
        click(R.id.playButton);
        // Waits until at least two players exist, so the stop happens while the run is going.
        TestSupport.idleUntil(() -> made.size() >= 2);
        click(R.id.playButton);
        TestSupport.idleUntil(() -> icon(R.id.repeatButton) == R.drawable.repeat);
        assertEquals(R.drawable.repeat, icon(R.id.repeatButton));
        // Every player made during the run must have reached END, that is, been released.
        for (MediaPlayer player : made) assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void nextAndPreviousScrollAndPlay() {
        click(R.id.nextButton);
        assertEquals(1, first());
        started();
        // Previous must create exactly one more player and start it.
        int made = players.size();
        click(R.id.previousButton);
        assertEquals(0, first());
        assertEquals(made + 1, players.size());
        started();
    }

    @Test
    public void speakerPlaysCurrentWord() {
        click(R.id.speakerButton);
        assertEquals(View.INVISIBLE, seen(R.id.speakerButton));
        assertEquals(View.VISIBLE, seen(R.id.animationViewWave));
        // The player's source must be the raw word_audio resource of the first word.
        assertEquals(DataSource.toDataSource(context, Uri.parse("android.resource://" + PKG + "/raw/word_audio")), started().getDataSource());
    }

    @Test
    public void shareSendsCurrentWord() {
        click(R.id.shareButton);
        // The share launch is a chooser that wraps the send intent; the text begins with the first
        // word and its translation.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Mango : કેરી\n"));
    }

    @Test
    public void cardOpensDetails() {
        list().getChildAt(0).findViewById(R.id.layouti).performClick();
        Intent intent = next();
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Mango", intent.getStringExtra("fa"));
        assertEquals(3, intent.getIntExtra("id", 0));
    }

    @Test
    public void nextResultOpensFollowingFavourite() {
        // Opens the second favourite, id 7, which passes its position 1.
        list().getChildAt(1).findViewById(R.id.layouti).performClick();
        Intent opened = next();
        assertEquals(1, opened.getIntExtra("pos", -1));
        // A "next" result from position 1 opens id 11 and forwards badgeValue 5; the same result
        // from position 3, the last, opens nothing.
        Intent back = new Intent().putExtra("action", "next").putExtra("pos", 1).putExtra("badgeValue", 5);
        shadowOf(activity).receiveResult(opened, android.app.Activity.RESULT_OK, back);
        Intent following = next();
        assertEquals(11, following.getIntExtra("id", 0));
        assertEquals(5, following.getIntExtra("badgeValue", 0));
        shadowOf(activity).receiveResult(following, android.app.Activity.RESULT_OK, back.putExtra("pos", 3));
        assertNull(next());
    }

    @Test
    @Config(qualifiers = "land")
    public void starUnstarsWord() throws Exception {
        // The backend must hold word 3 so the app's delete has something to remove; the final
        // unlike failing proves the delete happened.
        like(3);
        // Baseline count, so the wait below ends only on a new delete request.
        long before = requests("delete_favorite/3/");
        View star = list().getChildAt(0).findViewById(R.id.starItem);
        assertEquals(View.VISIBLE, star.getVisibility());
        star.performClick();
        idle(100);
        assertEquals(List.of(7, 11, 13), shown());
        assertEquals(List.of(7, 11, 13), liked());
        TestSupport.idleUntil(() -> requests("delete_favorite/3/") > before);
        assertEquals("failed", unlike(3));
    }

    @Test
    public void swipeUnstarsWord() throws Exception {
        // Only the swiped first row, id 3, is removed; 7 stays liked and can still be deleted.
        like(3, 7);
        long before = requests("delete_favorite/3/");
        swipeFirstRow();
        assertEquals(List.of(7, 11, 13), shown());
        assertEquals(List.of(7, 11, 13), liked());
        TestSupport.idleUntil(() -> requests("delete_favorite/3/") > before);
        assertEquals("failed", unlike(3));
        assertEquals("success", unlike(7));
    }

    @Test
    public void deleteAllAfterYes() throws Exception {
        like(3, 7, 11, 13);
        // Confirming the dialog must clear the list, the database and all four backend entries.
        click(R.id.deleteAllButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> activity.favoriteList.isEmpty());
        assertEquals(List.of(), shown());
        assertEquals(List.of(), liked());
        for (int id : new int[]{3, 7, 11, 13}) assertEquals("failed", unlike(id));
    }

    @Test
    public void deleteAllAfterNoKeepsAll() {
        click(R.id.deleteAllButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining leaves all four favourites in place.
        assertEquals(List.of(3, 7, 11, 13), shown());
    }

    @Test
    public void gameNeedsFourFavourites() {
        click(R.id.gamesButton);
        Intent intent = next();
        assertEquals(SelectGameActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromFavorite", false));
        assertEquals(4, intent.<Contacts>getParcelableArrayListExtra("favList").size());
        // Unliking one word in the database leaves three, so after a restart the games button only
        // shows a toast and launches nothing.
        new DatabaseAdapter(context).setFavorite("0", 13);
        start();
        click(R.id.gamesButton);
        assertEquals("At least 4 words must be in favorites!", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void searchSettingsAndMenu() {
        EditText box = activity.findViewById(R.id.searchEditText);
        shadowOf(activity).setCurrentFocus(box);
        // The query is trimmed before launch, and the box is cleared afterwards.
        box.setText(" Cow ");
        click(R.id.searchButton);
        Intent search = next();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Cow", search.getStringExtra("search"));
        assertEquals("", box.getText().toString());
        click(R.id.settingsButton);
        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
        click(R.id.menuButton);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MainDialogFragment"));
    }

    @Test
    public void soundToggleSavesPosition() {
        // After moving to position 1, the sound toggle stores that position under STATE_KEY and
        // swaps to its animation; the second toggle writes 0.
        click(R.id.nextButton);
        click(R.id.soundToggleButton);
        assertEquals(1, state());
        assertEquals(View.INVISIBLE, seen(R.id.soundToggleButton));
        assertEquals(View.VISIBLE, seen(R.id.animationView));
        click(R.id.soundToggleButton);
        assertEquals(0, state());
    }
}
