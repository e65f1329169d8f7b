/*
 * Tests HistoryActivity against a live backend. setUp starts Backend, stores a fresh token under
 * TOKEN_KEY, saves three words through ApiService and builds the activity, then waits until its
 * arrayList holds three entries. Each test reads the shown rows from the RecyclerView and compares
 * them with the list fetched from the backend using the same token and package, so both the screen
 * and the server are checked after every tap.
 */
package com.velraRel.gujarati;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ApiClientBuilder;
import app.listeners.ApiService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Sent as the package argument with every history call; the backend read in onBackend uses the
     * same value.
     */
    private static final String PKG = "com.velraRel.gujarati";
    private ApiService api;
    private String token;
    private HistoryActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        // A new token for each test keeps its three words apart from those of other tests,
        // provided the backend files history by token.
        token = "hist" + System.nanoTime();
        context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit().putString("TOKEN_KEY", token).commit();
        api = new ApiClientBuilder().build().create(ApiService.class);
        // execute() runs synchronously, so the words are saved in the order Mango, Cow, Red, and
        // newest first this becomes Red, Cow, Mango.
        for (String word : new String[]{"Mango", "Cow", "Red"}) api.saveHistory(token, word, PKG).execute();
        activity = Robolectric.buildActivity(HistoryActivity.class, new Intent(context, HistoryActivity.class)).setup().get();
        // The activity loads the list off the main path, so the test polls until three entries
        // arrive and then idles to let the rows lay out.
        TestSupport.idleUntil(() -> activity.arrayList.size() == 3);
        idle();
    }

    private static void idle() {
        // Advances the main looper clock by 100 ms, which is enough to run the posted layout and
        // dialog work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.historyRv);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Only attached children are read; all three rows fit on the screen, so this covers the
        // whole list.
        for (int i = 0; i < list().getChildCount(); i++) rows.add(((TextView) list().getChildAt(i).findViewById(R.id.historyTv)).getText().toString());
        return rows;
    }

    private List<String> onBackend() throws Exception {
        List<String> words = new ArrayList<>();
        // Each entry's object_id holds the saved word.
        for (HistoryListModelApi e : api.getHistoryList(token, PKG).execute().body().getData()) words.add(e.getObject_id());
        return words;
    }

    private AlertDialog deleteAll() {
        activity.findViewById(R.id.deleteAllButton).performClick();
        idle();
        // The confirm dialog is the latest dialog shown after the click.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listShowsHistoryNewestFirst() {
        assertEquals(List.of("Red", "Cow", "Mango"), rows());
    }

    @Test
    public void rowTapOpensItsWord() {
        // Child 1 is Cow in newest-first order, so its word must become the search extra.
        list().getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Cow", intent.getStringExtra("search"));
    }

    @Test
    public void rowDeleteRemovesEntryOnBackendAndHere() throws Exception {
        // The delete control inside the Cow row must remove only that entry.
        list().getChildAt(1).findViewById(R.id.deleteHistoryTv).performClick();
        TestSupport.idleUntil(() -> activity.arrayList.size() == 2);
        idle();
        assertEquals(List.of("Red", "Mango"), rows());
        assertEquals(List.of("Red", "Mango"), onBackend());
        // Tapping delete inside a row must not also trigger the row's open action.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deleteAllAfterYesRemovesEveryRow() throws Exception {
        deleteAll().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> activity.arrayList.isEmpty());
        idle();
        assertEquals(0, list().getChildCount());
        assertTrue(onBackend().isEmpty());
    }

    @Test
    public void deleteAllAfterNoKeepsList() throws Exception {
        AlertDialog dialog = deleteAll();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Choosing No only dismisses the dialog; both the screen and the backend keep all three
        // words.
        assertFalse(dialog.isShowing());
        assertEquals(List.of("Red", "Cow", "Mango"), rows());
        assertEquals(List.of("Red", "Cow", "Mango"), onBackend());
    }

    @Test
    public void searchSettingsAndOptions() {
        EditText box = activity.findViewById(R.id.searchEditText);
        box.requestFocus();
        // Focus is set on the view and on the shadow activity, so a lookup of the focused view
        // during the search finds the box.
        shadowOf(activity).setCurrentFocus(box);
        // The surrounding spaces must be trimmed from the extra, and the box must be emptied after
        // the search.
        box.setText(" Red ");
        activity.findViewById(R.id.searchButton).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Red", search.getStringExtra("search"));
        assertEquals("", box.getText().toString());
        activity.findViewById(R.id.settingsButton).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.menuButton).performClick();
        idle();
        // The menu button must add a fragment tagged MainDialogFragment.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MainDialogFragment"));
    }
}
