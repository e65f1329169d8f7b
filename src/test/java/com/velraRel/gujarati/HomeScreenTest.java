/*
 * Tests MainActivity's word list and player controls. setUp registers the recordings and routes
 * every MediaPlayer created into players when it is made on the main thread, or into threadPlayers
 * when made on another thread. It then builds the activity and idles the main looper. The helpers
 * read the topmost fully placed adapter position, the resource id behind an ImageView's drawable,
 * and the data source expected for the first word. Playback that runs on background threads is
 * awaited with TestSupport.idleUntil, not by idling the looper.
 */
package com.velraRel.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ContactsAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private MainActivity activity;
    private RecyclerView list;
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Background players are added from other threads while the test thread reads the list, so a
     * copy-on-write list avoids concurrent modification.
     */
    private final List<MediaPlayer> threadPlayers = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        TestSupport.registerRecordings(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.setCreateListener(TestSupport.thisTestOnly((player, shadow) ->
                (Looper.myLooper() == Looper.getMainLooper() ? players : threadPlayers).add(player)));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        settle();
    }

    private void settle() {
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Returns the first child whose top is inside the list. After scrollToPositionWithOffset(1,
     * 20), item 1's top is 20 and item 0's top is negative, so this returns 1. It returns -1 when
     * there are no children.
     */
    private int current() {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTop() >= 0) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        return -1;
    }

    private int icon(int id) {
        // Compares by the resource id the drawable was created from, since the drawable objects
        // differ on each set.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Always uses the first word in ContactsAdapter.contacts; 2 selects getAuto2 and any other
     * value selects getAuto.
     */
    private String source(int pronunciation) {
        Contacts word = ContactsAdapter.contacts.get(0);
        return DataSource.toDataSource(activity, Uri.parse(pronunciation == 2 ? word.getAuto2() : word.getAuto())).toString();
    }

    private static String played(List<MediaPlayer> list) {
        // Takes the first player that has a data source, skipping any created without one; it
        // returns null when there is none yet.
        return list.stream().map(p -> shadowOf(p).getDataSource()).filter(d -> d != null).map(Object::toString).findFirst().orElse(null);
    }

    @Test
    public void listCardsShowTextDescriptionAndPicture() throws Exception {
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Apple", ((TextView) card.findViewById(R.id.item_name)).getText().toString());
        assertEquals("સફરજન", ((TextView) card.findViewById(R.id.item_email)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.decii)).getText().toString().startsWith("Said as safarjan"));
        ImageView img = card.findViewById(R.id.img);
        // The picture loads on other threads, so the test polls until a drawable is set.
        TestSupport.idleUntil(() -> img.getDrawable() != null);
        assertEquals("PicassoDrawable", img.getDrawable().getClass().getSimpleName());
        // The list holds 18 words, so position 17 is the last one, which
        // resultsOtherThanNextOrAfterLastWordOpenNothing relies on.
        assertEquals(18, list.getAdapter().getItemCount());
    }

    @Test
    public void speakerPlaysChosenRecordingWithWaveMeanwhile() {
        // The stored value 2 selects the second recording, which source(2) mirrors.
        activity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit().putInt("PRONUNCIATION_KEY", 2).commit();
        activity.findViewById(R.id.speakerButton).performClick();
        // During playback the speaker is hidden and the wave animation is shown in its place.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.speakerButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.animationViewWave).getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(1, players.size());
        assertEquals(source(2), played(players));
        // One idle plays the recording through to completion under the shadow player.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(players.get(0)).getState());
        // After 2400 ms the speaker and the wave must be back to their idle visibility.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.speakerButton).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.animationViewWave).getVisibility());
    }

    @Test
    public void playPlaysListAndSecondTapStops() throws Exception {
        ContactsAdapter adapter = activity.adapter;
        click(R.id.playButton);
        assertEquals(R.drawable.pause, icon(R.id.playButton));
        // List play creates its players on a background thread, so the test waits for
        // threadPlayers and not players.
        TestSupport.idleUntil(() -> played(threadPlayers) != null);
        assertTrue(adapter.isPlaying);
        assertEquals(source(1), played(threadPlayers));
        click(R.id.playButton);
        assertFalse(adapter.isPlaying);
        assertEquals(R.drawable.play, icon(R.id.playButton));
    }

    @Test
    public void playWithRepeatOnRepeatsCurrentWord() throws Exception {
        ContactsAdapter adapter = activity.adapter;
        click(R.id.repeatButton);
        click(R.id.playButton);
        assertTrue(adapter.isPlaying);
        assertEquals(R.drawable.pause, icon(R.id.playButton));
        TestSupport.idleUntil(() -> played(threadPlayers) != null);
        assertEquals(source(1), played(threadPlayers));
        click(R.id.playButton);
        // A second tap must clear both the playing flag and the repeating flag.
        assertFalse(adapter.isPlaying || adapter.isRepeating);
    }

    // a repeat run ends when play is tapped again (a device refuses pause() on a player that never
    // started): the repeat icon comes back and every player the run made is released
    @Test
    public void stoppedRepeatEndsAndReleasesItsPlayers() throws Exception {
        ShadowMediaPlayer.setCreateListener(TestSupport.thisTestOnly((player, shadow) -> {
            // ASSERT makes any call in an invalid player state fail, which catches a pause() on a
            // player that never started.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            threadPlayers.add(player);
        }));
        click(R.id.repeatButton);
        click(R.id.playButton);
        // Waits for at least two players, so the run is stopped while it is repeating.
        TestSupport.idleUntil(() -> threadPlayers.size() >= 2);
        click(R.id.playButton);
        TestSupport.idleUntil(() -> icon(R.id.repeatButton) == R.drawable.repeat);
        assertEquals(R.drawable.repeat, icon(R.id.repeatButton));
        // END is the state after release(), so every player the run made must have been released.
        for (MediaPlayer player : threadPlayers) assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void repeatButtonTogglesFlagAndIcon() {
        click(R.id.repeatButton);
        assertTrue(activity.adapter.isRepeating);
        assertEquals(R.drawable.repeat_enable, icon(R.id.repeatButton));
        click(R.id.repeatButton);
        assertFalse(activity.adapter.isRepeating);
        assertEquals(R.drawable.repeat, icon(R.id.repeatButton));
    }

    @Test
    public void nextAndPreviousScrollOneWordAndPlayIt() {
        click(R.id.nextButton);
        assertEquals(1, current());
        assertEquals(source(1), played(players));
        click(R.id.nextButton);
        assertEquals(2, current());
        click(R.id.previousButton);
        assertEquals(1, current());
        assertEquals(3, players.size());
    }

    @Test
    public void previousOnFirstWordStaysAndPlaysNothing() {
        click(R.id.previousButton);
        assertEquals(0, current());
        assertTrue(players.isEmpty());
    }

    @Test
    public void shareSendsCurrentWordThroughChooser() {
        // An offset of 20 places word 1 at the top, so current() returns 1 and the shared text is
        // for Banana.
        activity.adapter.layoutManager.scrollToPositionWithOffset(1, 20);
        settle();
        click(R.id.shareButton);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Banana : કેળું"));
    }

    @Test
    public void cardOpensDetailsAndNextResultOpensFollowingWord() {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, opened.requestCode);
        assertEquals(SecondActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("Apple", opened.intent.getStringExtra("fa"));
        assertEquals("સફરજન", opened.intent.getStringExtra("en"));
        assertEquals(1, opened.intent.getIntExtra("id", 0));
        assertEquals(0, opened.intent.getIntExtra("pos", -1));
        // A next result for position 0 with badgeValue 5 must open position 1 and pass the badge
        // value on.
        Intent back = new Intent().putExtra("action", "next").putExtra("pos", 0).putExtra("badgeValue", 5);
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, back);
        ShadowActivity.IntentForResult following = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, following.requestCode);
        assertEquals("Banana", following.intent.getStringExtra("fa"));
        assertEquals(1, following.intent.getIntExtra("pos", -1));
        assertEquals(5, following.intent.getIntExtra("badgeValue", 0));
    }

    @Test
    public void resultsOtherThanNextOrAfterLastWordOpenNothing() {
        Intent request = new Intent(activity, SecondActivity.class);
        // Position 17 is the last of 18 words, so next has nothing to open; the second case is a
        // cancel with null data.
        Intent[] results = {new Intent().putExtra("action", "next").putExtra("pos", 17), null};
        for (int i = 0; i < 2; i++) {
            activity.startActivityForResult(request, 200);
            // The request is consumed first, so the null check below sees only what receiveResult
            // starts.
            shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(request, i == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, results[i]);
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
        }
    }

    @Test
    public void menuDialogOpensCategoriesAndIntro() {
        int[] buttons = {R.id.categoriesButton, R.id.fullVersionButton};
        Class<?>[] screens = {ClassifiedWordsActivity.class, IntroActivity.class};
        for (int i = 0; i < 2; i++) {
            click(R.id.menuButton);
            DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MainDialogFragment");
            menu.getDialog().findViewById(buttons[i]).performClick();
            settle();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Each menu choice must dismiss the dialog fragment as well as open its screen.
            assertFalse(menu.isAdded());
        }
    }

    @Test
    public void settingsButtonOpensSettings() {
        click(R.id.settingsButton);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
