/*
 * Robolectric tests that drive SelectGameActivity into its three quiz screens and check answer
 * handling, the counters read through SharedPrefs, the guest limit, play-time tracking and audio
 * playback. setUp marks the user logged in, builds a chooser for group id 2 and records every
 * MediaPlayer created into players. open clicks a chooser button and returns the request-200
 * intent without starting it, so a caller can add extras before start checks the target class and
 * builds the real game. After a click, assertAnswer checks the background colour and all four
 * counters, and assertNext checks the follow-up launch.
 */
package com.velraRel.gujarati;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import androidx.core.content.ContextCompat;
import app.listeners.AnswerClickListener;
import app.listeners.DatabaseAdapter;
import app.listeners.SharedPrefs;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Tests and activities share this file by name: the test writes LOGGED_KEY and reads TIME_KEY
     * here, so these key names must match the ones the activities use.
     */
    private final SharedPreferences prefs = ctx.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE);
    /**
     * Filled by the create listener set in setUp; tests clear it or remove from its end so that
     * they see only the players made by the action under test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Rebuilt by tests that need different extras, such as the favourites list, and read again by
     * open each time.
     */
    private SelectGameActivity chooser;

    @Before
    public void setUp() {
        // commit() writes synchronously, so the flag is stored before the chooser is built;
        // without it the guest limit shown in guestLimit would apply.
        prefs.edit().putBoolean("LOGGED_KEY", true).commit();
        // Group id 2 is expected to travel on to every follow-up game, as assertNext checks.
        chooser = chooser(new Intent().putExtra("id", 2).putExtra("fromFavorite", false));
        TestSupport.registerRecordings(ctx);
        ShadowMediaPlayer.setCreateListener(TestSupport.thisTestOnly((player, shadow) -> players.add(player)));
    }

    /**
     * setup() runs create, start and resume, so the buttons exist before open clicks them.
     */
    private SelectGameActivity chooser(Intent extras) { return Robolectric.buildActivity(SelectGameActivity.class, new Intent(ctx, SelectGameActivity.class).putExtras(extras)).setup().get(); }

    private Intent open(int button) {
        chooser.findViewById(button).performClick();
        var started = shadowOf(chooser).getNextStartedActivityForResult();
        // Every game launch from the chooser must use request code 200.
        assertEquals(200, started.requestCode);
        return started.intent;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checks the target class before building, so a button wired to the wrong screen fails
        // here and not inside the game.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * In normal mode the shown word is a contact's email and the answer is its name; reverse swaps
     * the two. For example, with reverse true and a shown word equal to c.getName(), this returns
     * c.getEmail(). It throws when no contact in contactsList matches.
     */
    private String right(GuessTheWordActivity game, boolean reverse) {
        for (Contacts c : game.contactsList) if ((reverse ? c.getName() : c.getEmail()).equals(asked(game))) return reverse ? c.getEmail() : c.getName();
        throw new AssertionError();
    }

    private String asked(Activity a) { return ((TextView) a.findViewById(R.id.translateWord)).getText().toString(); }

    /**
     * The background must be a ColorDrawable. The stored and temporary counters must move
     * together, so the expected array is {right, right, wrong, wrong}; after one wrong and one
     * right click it is {1, 1, 1, 1}.
     */
    private void assertAnswer(int color, View v, int right, int wrong) {
        assertEquals(ContextCompat.getColor(ctx, color), ((ColorDrawable) v.getBackground()).getColor());
        assertArrayEquals(new int[]{right, right, wrong, wrong}, new int[]{SharedPrefs.getCorrectAnswer(ctx),
                SharedPrefs.getCorrectAnswerTemporary(ctx), SharedPrefs.getWrongAnswer(ctx), SharedPrefs.getWrongAnswerTemporary(ctx)});
    }

    /**
     * A right answer must start the same game class again, carry id 2 and the isReverse flag, and
     * finish the current screen.
     */
    private Intent assertNext(Activity game, Class<?> type, boolean reverse) {
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
        assertEquals(reverse, next.getBooleanExtra("isReverse", false));
        assertTrue(game.isFinishing());
        return next;
    }

    /**
     * The stop button must finish the game with RESULT_OK so that the chooser gets a result for
     * request 200.
     */
    private void assertExit(Activity game) {
        game.findViewById(R.id.stopGame).performClick();
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
    }

    /**
     * The order itemOne to itemFour lets index i in guessTheWordAnswers map to one fixed button.
     */
    private Button[] items(Activity a) {
        return new Button[]{a.findViewById(R.id.itemOne), a.findViewById(R.id.itemTwo), a.findViewById(R.id.itemThree), a.findViewById(R.id.itemFour)};
    }

    // the chooser opens each game for its group or favourites (request 200), counting each; rank list
    @Test
    public void chooserOpensEachGame() {
        start(GuessTheWordActivity.class, open(R.id.guessWordBtn));
        start(GuessTheVoiceActivity.class, open(R.id.guessVoiceBtn));
        start(WriteWordActivity.class, open(R.id.writeWordBtn));
        // Each of the three opens adds one to the stored total.
        assertEquals(3, SharedPrefs.getTotal(ctx));
        chooser.findViewById(R.id.rankListBtn).performClick();
        assertEquals(RankListActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        // The liked contacts serve as the favourites list; the game must use exactly this list and
        // not load a group.
        ArrayList<Contacts> favs = new ArrayList<>(new DatabaseAdapter(ctx).getLikedContacts());
        chooser = chooser(new Intent().putExtra("id", 1).putExtra("fromFavorite", true).putParcelableArrayListExtra("favList", favs));
        assertEquals(favs, start(GuessTheWordActivity.class, open(R.id.guessWordBtn)).contactsList);
    }

    // a list of fewer than four words can't fill the four answers: both choice games close with a message
    @Test
    public void choiceGamesCloseOnFewerThanFourWords() {
        // subList(0, 3) assumes at least three liked contacts and yields exactly three, one fewer
        // than the four answer buttons.
        ArrayList<Contacts> three = new ArrayList<>(new DatabaseAdapter(ctx).getLikedContacts().subList(0, 3));
        chooser = chooser(new Intent().putExtra("id", 1).putExtra("fromFavorite", true).putParcelableArrayListExtra("favList", three));
        for (Class<? extends Activity> type : List.of(GuessTheWordActivity.class, GuessTheVoiceActivity.class)) {
            Activity game = start(type, open(type == GuessTheWordActivity.class ? R.id.guessWordBtn : R.id.guessVoiceBtn));
            assertTrue(game.isFinishing());
            assertEquals("At least 4 words are needed for this game!", ShadowToast.getTextOfLatestToast());
            // The reset makes each pass check its own toast; otherwise a game that showed no
            // message would still match the previous text.
            ShadowToast.reset();
        }
    }

    // guests open games at a total of 3, are refused at 4; logged in, 4 passes
    @Test
    public void guestLimit() {
        prefs.edit().putBoolean("LOGGED_KEY", false).commit();
        int[] games = {R.id.guessWordBtn, R.id.guessVoiceBtn, R.id.writeWordBtn};
        for (int button : games) {
            // The total is reset before each chooser is built, so the choice between 3 and 4 is
            // read at click time on the same guest screen.
            SharedPrefs.setTotal(ctx, 3);
            // This intent has no fromFavorite extra, so the group path with id 2 is used.
            SelectGameActivity guest = chooser(new Intent().putExtra("id", 2));
            guest.findViewById(button).performClick();
            assertNotNull(shadowOf(guest).getNextStartedActivityForResult());
            SharedPrefs.setTotal(ctx, 4);
            guest.findViewById(button).performClick();
            assertNull(shadowOf(guest).getNextStartedActivityForResult());
            assertEquals("Please First Submit Your Email", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        prefs.edit().putBoolean("LOGGED_KEY", true).commit();
        // Once logged in, every button opens its game even though the stored total is now at least
        // 4.
        for (int button : games) open(button);
    }

    // each button both ways: wrong shakes, red, counted; right green, counted, played, next
    @Test
    public void guessTheWordAnswers() {
        // The counters are not reset between the eight games, so the expected values accumulate:
        // after all eight, n is 8 and wrong is the number of buttons that started with a wrong
        // answer.
        int n = 0, wrong = 0;
        for (boolean reverse : new boolean[]{false, true}) {
            for (int i = 0; i < 4; i++) {
                GuessTheWordActivity game = start(GuessTheWordActivity.class, open(R.id.guessWordBtn).putExtra("isReverse", reverse));
                Button b = items(game)[i];
                // A button that already holds the right answer skips the wrong-answer step.
                if (!b.getText().toString().equals(right(game, reverse))) {
                    b.performClick();
                    // A wrong click must start an animation (the shake) on the button, colour it
                    // red and leave the game open.
                    assertNotNull(b.getAnimation());
                    assertAnswer(R.color.red, b, n, ++wrong);
                    assertFalse(game.isFinishing());
                }
                // Forcing button i to show the right answer exercises the right-answer path on
                // every button; this relies on the click listener comparing the button's text.
                b.setText(right(game, reverse));
                // Cleared so that the size check below counts only the player created by this
                // right answer.
                players.clear();
                b.performClick();
                assertAnswer(R.color.green, b, ++n, wrong);
                assertNext(game, GuessTheWordActivity.class, reverse);
                assertEquals(1, players.size());
            }
        }
    }

    // play time counts only while the game is open; exit returns; reverse asks the other side
    @Test
    public void guessTheWordPlayTimeExitAndReverse() {
        // The controller is kept so that the activity can be destroyed later and the clock
        // advanced afterwards.
        var c = Robolectric.buildActivity(GuessTheWordActivity.class, open(R.id.guessWordBtn)).setup();
        // Five simulated seconds on the main looper must record more than 4 under TIME_KEY.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int played = prefs.getInt("TIME_KEY", 0);
        assertTrue(played > 4);
        assertExit(c.get());
        c.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After destroy, another five simulated seconds must leave the stored time unchanged.
        assertEquals(played, prefs.getInt("TIME_KEY", 0));
        GuessTheWordActivity game = start(GuessTheWordActivity.class, open(R.id.guessWordBtn));
        game.findViewById(R.id.reverseGame).performClick();
        // The reverse button must relaunch the same game with isReverse true.
        game = start(GuessTheWordActivity.class, assertNext(game, GuessTheWordActivity.class, true));
        // right throws unless the shown word is now some contact's name, which proves the reversed
        // side is being asked.
        right(game, true);
    }

    // guess the voice plays the asked word, replays it; wrong and right as above; exit returns
    @Test
    public void guessTheVoice() {
        GuessTheVoiceActivity game = start(GuessTheVoiceActivity.class, open(R.id.guessVoiceBtn));
        // The asked word is taken as the first entry of randomList in the first answer button's
        // listener.
        Contacts asked = (Contacts) ((AnswerClickListener) shadowOf(items(game)[0]).getOnClickListener()).randomList.get(0);
        assertPlays(asked);
        game.findViewById(R.id.replayVoice).performClick();
        // assertPlays removes the player it checked, so this second call passes only if the replay
        // creates a new player.
        assertPlays(asked);
        Button right = null, wrong = null;
        // right becomes the button that shows the asked email; wrong ends as the last other
        // button, so both must exist.
        for (Button b : items(game)) if (b.getText().toString().equals(asked.getEmail())) right = b; else wrong = b;
        wrong.performClick();
        // Counters start at zero in each test, so one wrong click gives 0 right and 1 wrong.
        assertAnswer(R.color.red, wrong, 0, 1);
        right.performClick();
        assertAnswer(R.color.green, right, 1, 1);
        assertNext(game, GuessTheVoiceActivity.class, false);
        assertExit(start(GuessTheVoiceActivity.class, open(R.id.guessVoiceBtn)));
    }

    // write the word: wrong is red, counted; right (any case) green, counted, next; exit returns
    @Test
    public void writeTheWord() {
        WriteWordActivity game = start(WriteWordActivity.class, open(R.id.writeWordBtn));
        // The shown word is looked up as an email; the expected answer is that contact's name.
        Contacts word = new DatabaseAdapter(ctx).findByEmail(asked(game)).get(0);
        EditText answer = game.findViewById(R.id.answerEt);
        answer.setText("xyz");
        game.findViewById(R.id.checkAnswerBtn).performClick();
        assertAnswer(R.color.red, answer, 0, 1);
        assertFalse(game.isFinishing());
        // Spaces and upper case are added, so the check must trim the input and ignore case to
        // accept it.
        answer.setText(" " + word.getName().toUpperCase() + " ");
        game.findViewById(R.id.checkAnswerBtn).performClick();
        assertAnswer(R.color.green, answer, 1, 1);
        assertNext(game, WriteWordActivity.class, false);
        assertExit(start(WriteWordActivity.class, open(R.id.writeWordBtn)));
    }

    private void assertPlays(Contacts word) {
        // Idling runs the playback posted to the main looper before the player is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = players.remove(players.size() - 1);
        // The player's source must be the URI in the word's getAuto value, resolved against this
        // context.
        assertEquals(DataSource.toDataSource(ctx, Uri.parse(word.getAuto())), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
    }
}
