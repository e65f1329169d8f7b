/*
 * Checks SettingsActivity (pronunciation switches, colour palette, logout, navigation),
 * AboutActivity, IntroActivity's buy button, and TranslateTextActivity, which takes
 * ACTION_PROCESS_TEXT text and shows the result in a dialog fragment tagged "word". The
 * pronunciation test links the two: the choice Settings stores through SharedPrefs decides which
 * recording the translate dialog plays. translate() registers the recordings and idles the looper
 * so the dialog and its player exist before assertions, and dialogView() reads the dialog's views.
 */
package com.velraRel.gujarati;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.listeners.SharedPrefs;
import billing.BillingStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndTranslateTest {

    /**
     * Each call builds a new instance, so a second call shows what a reopened Settings reads from
     * storage.
     */
    private SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private TranslateTextActivity translate(String text) {
        // Registered on every call, since the translate tests have no shared setup.
        TestSupport.registerRecordings(RuntimeEnvironment.getApplication());
        // Shaped like the intent a text-selection menu sends: the selected text goes in
        // EXTRA_PROCESS_TEXT.
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .setClass(RuntimeEnvironment.getApplication(), TranslateTextActivity.class)
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text);
        TranslateTextActivity host = Robolectric.buildActivity(TranslateTextActivity.class, intent).setup().get();
        // The dialog is committed through the fragment manager and exists only after this idle.
        ShadowLooper.idleMainLooper();
        return host;
    }

    private static View dialogView(TranslateTextActivity host) {
        // requireView throws if the dialog is missing or has no view yet, which fails the test.
        return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("word")).requireView();
    }

    private static String checked(SettingsActivity activity) {
        String on = "";
        // One digit per switch in the order us, au, uk: "001" means only uk is on.
        for (int id : new int[]{R.id.usSwitch, R.id.auSwitch, R.id.ukSwitch}) on += ((CompoundButton) activity.findViewById(id)).isChecked() ? 1 : 0;
        return on;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Each choice turned on stores 1/2/3 and turns the other two off; Settings reopens on the stored one; the word dialog then plays that recording. */
    @Test
    public void pronunciationSwitchesPickTheRecording() {
        SettingsActivity activity = settings();
        // uk stores 3, us stores 1 and au stores 2, each turning the other two off.
        activity.findViewById(R.id.ukSwitch).performClick();
        assertEquals(3, SharedPrefs.getPronunciation(activity));
        assertEquals("001", checked(activity));
        activity.findViewById(R.id.usSwitch).performClick();
        assertEquals(1, SharedPrefs.getPronunciation(activity));
        assertEquals("100", checked(activity));
        activity.findViewById(R.id.auSwitch).performClick();
        assertEquals(2, SharedPrefs.getPronunciation(activity));
        // Read from a newly built Settings, so it shows the reopened screen restores the stored
        // choice.
        assertEquals("010", checked(settings()));
        List<MediaPlayer> players = new ArrayList<>();
        // Set before translate() so the dialog's player is caught when it is created.
        ShadowMediaPlayer.setCreateListener(TestSupport.thisTestOnly((player, shadow) -> players.add(player)));
        translate("Apple");
        Uri second = Uri.parse("android.resource://com.velraRel.gujarati/raw/word_audio2");
        // The stored choice 2 plays the second recording.
        assertEquals(DataSource.toDataSource(activity, second), shadowOf(players.get(0)).getDataSource());
    }

    /** Tapping a swatch paints the settings root. */
    @Test
    public void colourPickerPaintsSettings() {
        SettingsActivity activity = settings();
        ViewGroup palette = activity.findViewById(R.id.colorPalette);
        // The third swatch; its background is read back as a ColorDrawable to get the colour
        // picked.
        View swatch = palette.getChildAt(2);
        swatch.performClick();
        int picked = ((ColorDrawable) swatch.getBackground()).getColor();
        View root = activity.findViewById(R.id.constraintLayout);
        assertEquals(picked, ((ColorDrawable) root.getBackground()).getColor());
    }

    /** Logout clears every stored preference and says so. */
    @Test
    public void logoutClearsPreferences() {
        SettingsActivity activity = settings();
        // Seeded so the clear can be seen on more than one key.
        activity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit().putString("TOKEN_KEY", "t").putInt("PRONUNCIATION_KEY", 3).commit();
        activity.findViewById(R.id.logoutBtn).performClick();
        // getAll() being empty means every key is removed, not only the login ones.
        assertTrue(activity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals("Logout was successful", ShadowToast.getTextOfLatestToast());
    }

    /** About opens AboutActivity and closes Settings. */
    @Test
    public void aboutOpensAboutAndClosesSettings() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.aboutBtn).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Home opens MainActivity and closes Settings. */
    @Test
    public void homeOpensMainAndClosesSettings() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.homeBtn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** About says what the app is. */
    @Test
    public void aboutShowsText() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("Gujarati"));
    }

    /** The buy button answers through the billing stand-in: unpaid unless a test says otherwise. */
    @Test
    public void buyButtonAnswersThroughBilling() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        activity.findViewById(R.id.buyBtn).performClick();
        // Without the paid flag set, a purchase is reported as not completed.
        assertEquals("Purchase was not completed", ShadowToast.getTextOfLatestToast());
        try {
            BillingStandIn.setPaidForTest(true);
            activity.findViewById(R.id.buyBtn).performClick();
            assertEquals("Purchase completed", ShadowToast.getTextOfLatestToast());
        } finally {
            // Reset in finally so later tests see unpaid even if the assertion above fails.
            BillingStandIn.setPaidForTest(false);
        }
    }

    /** Selected English text shows its Gujarati word and the description with every second sentence red. */
    @Test
    public void translatesSelectedEnglishText() {
        TranslateTextActivity host = translate("Apple");
        View root = dialogView(host);
        assertEquals("Apple", text(root, R.id.copiedTxt));
        assertEquals("સફરજન", text(root, R.id.translatedTxt));
        Spanned description = (Spanned) ((TextView) root.findViewById(R.id.descriptionTxt)).getText();
        String shown = description.toString();
        // " A round fruit" starts the second sentence; the span check covers its first five
        // characters.
        int second = shown.indexOf(" A round fruit");
        ForegroundColorSpan[] red = description.getSpans(second, second + 5, ForegroundColorSpan.class);
        // red[0] throws if no span is found there, which fails the test.
        assertEquals(ContextCompat.getColor(host, R.color.red), red[0].getForegroundColor());
        // The first and third sentences have no colour span, so the red alternation starts on the
        // second.
        assertEquals(0, description.getSpans(0, 5, ForegroundColorSpan.class).length);
        assertEquals(0, description.getSpans(shown.indexOf(" It grows"), shown.indexOf(" It grows") + 5, ForegroundColorSpan.class).length);
    }

    /** Made anew (a rotation), the host gets its dialog back with the same text. */
    @Test
    public void dialogComesBackWhenHostIsRecreated() {
        // No type is set here; the host still handles the text.
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setClass(RuntimeEnvironment.getApplication(), TranslateTextActivity.class)
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "Apple");
        ActivityController<TranslateTextActivity> controller = Robolectric.buildActivity(TranslateTextActivity.class, intent).setup();
        // Destroys and rebuilds the activity; the fragment manager brings the dialog back, and the
        // idle below runs that restore.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // controller.get() returns the rebuilt instance, not the destroyed one.
        assertEquals("સફરજન", text(dialogView(controller.get()), R.id.translatedTxt));
    }

    /** Selected Gujarati text is looked up by e-mail and shows the English word. */
    @Test
    public void translatesSelectedGujaratiText() {
        assertEquals("Mango", text(dialogView(translate("કેરી")), R.id.translatedTxt));
    }

    /** Back on the dialog, or on the host, closes the host. */
    @Test
    public void backOrDismissFinishesHost() {
        TranslateTextActivity host = translate("Apple");
        // The latest dialog shown is the translate dialog opened by translate().
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(host.isFinishing());
        dialog.onBackPressed();
        // Dismissal finishes the host only after the posted work runs.
        ShadowLooper.idleMainLooper();
        assertTrue(host.isFinishing());
        TranslateTextActivity other = translate("Apple");
        // Back on the host itself finishes it at once, with no idle needed.
        other.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(other.isFinishing());
    }
}
