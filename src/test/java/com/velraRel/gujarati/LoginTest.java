/*
 * Drives the login flow of SelectGameActivity under Robolectric: picking a profile picture through
 * the permission prompt and gallery result, checking and sending an e-mail, confirming the code in
 * OTPActivity, and showing the rank list. Before each test the backend is started and a fresh
 * SelectGameActivity is built. The helpers chain in order: picture() writes a file, pick() answers
 * the gallery request with it, submit() types and sends an address, and login() waits for the
 * OTPActivity launch and returns its intent. Answers come back from other threads, so waits go
 * through TestSupport.idleUntil rather than a single looper idle.
 */
package com.velraRel.gujarati;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import app.listeners.ApiClientBuilder;
import app.listeners.ApiService;
import app.listeners.RankAdapter;
import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The one permission the picture button is expected to request; tests that skip the prompt
     * grant it up front.
     */
    private static final String PERMISSION = "android.permission.READ_MEDIA_IMAGES";
    /**
     * Content of the picked image; profilePicture checks that the activity's stored copy equals
     * these bytes exactly, and flag 0 is Base64.DEFAULT.
     */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
    /**
     * Robolectric's application, used for intents, files, permission grants and the preferences
     * checked after login.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt before every test, so the helpers always act on the current test's activity.
     */
    private SelectGameActivity select;

    @Before
    public void setUp() throws Exception {
        // Started before the activity so any request the activity or the tests make has a server
        // to answer it.
        Backend.start();
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked at once.
        select = Robolectric.buildActivity(SelectGameActivity.class, new Intent(app, SelectGameActivity.class).putExtra("id", 2).putExtra("fromFavorite", false)).setup().get();
    }

    /**
     * Writes the bytes to "me.png" in app-private storage and returns a file Uri; each call
     * overwrites the same file.
     */
    private Uri picture() throws Exception {
        File file = new File(app.getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return Uri.fromFile(file);
    }

    private void pick(Uri uri) {
        // Runs posted main-looper work first, so a gallery launch queued by the click has started
        // before it is read.
        ShadowLooper.idleMainLooper();
        // Taking the request consumes it, so a later pick needs a new launch from the activity.
        ShadowActivity.IntentForResult gallery = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        // Answers with RESULT_OK and the file Uri as data, the shape a gallery result has.
        shadowOf(select).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * The outcome (a toast, a field error or a launch) is left for the caller to check.
     */
    private void submit(String email) {
        ((TextInputEditText) select.findViewById(R.id.emailEt)).setText(email);
        select.findViewById(R.id.submitEmailBtn).performClick();
    }

    // the picture button asks for the image permission; granted, the gallery opens and the pick shows and is kept
    @Test
    public void profilePicture() throws Exception {
        // The click must ask for permission rather than open the gallery, because the permission
        // has not been granted yet.
        select.findViewById(R.id.selectImageBtn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(select).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSION), Arrays.asList(request.requestedPermissions));
        // Granted at the app level first, so the activity sees the permission as held when the
        // callback below runs.
        shadowOf(app).grantPermissions(PERMISSION);
        // Robolectric does not answer the request on its own, so the callback is called by hand
        // with GRANTED to let the activity go on to the gallery.
        select.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        CircleImageView image = select.findViewById(R.id.profileImageView);
        // Compared by identity below, so any new drawable object set after the pick counts as a
        // change.
        Object placeholder = image.getDrawable();
        pick(picture());
        // imagePath is read right after the result, so the copy must already exist; the shown
        // image is waited for separately below.
        assertArrayEquals(PNG, Files.readAllBytes(new File(select.imagePath).toPath()));
        TestSupport.idleUntil(() -> image.getDrawable() != placeholder);
        assertNotSame(placeholder, image.getDrawable());
    }

    // the e-mail is refused without a picture, blank or without "@"; a valid one sends the code and opens OTPActivity
    @Test
    public void submitEmail() throws Exception {
        // Checked to stay null in the first step: a missing picture is reported by toast, not as
        // an error on the field.
        TextInputLayout layout = select.findViewById(R.id.emailLayout);
        submit("a@b.c");
        // The picture check comes first, so even a well-formed address is refused until an image
        // is picked.
        assertEquals("Select your image profile", ShadowToast.getTextOfLatestToast());
        assertNull(layout.getError());
        // With the permission already held, clicking the image view goes straight to the gallery,
        // which pick() then answers.
        shadowOf(app).grantPermissions(PERMISSION);
        select.findViewById(R.id.profileImageView).performClick();
        pick(picture());
        // A single space is treated as blank, so the input is trimmed before the empty check.
        submit(" ");
        assertEquals("Enter your email", layout.getError().toString());
        submit("nobody.example.com");
        assertEquals("Enter your email correctly", layout.getError().toString());
        Intent otp = login("submit@example.com");
        // The picture path travels to OTPActivity in the "image" extra.
        assertEquals(select.imagePath, otp.getStringExtra("image"));
    }

    /**
     * Sends a valid address and checks the waiting state (button disabled, "Please Wait" toast)
     * before the answer arrives. It then waits for OTPActivity to be started with request code 100
     * and the "email" extra, and checks that the backend issued a five-character code for that
     * address. The launch intent is returned so callers can build OTPActivity from it and send a
     * result back.
     */
    private Intent login(String email) throws Exception {
        Button button = select.findViewById(R.id.submitEmailBtn);
        submit(email);
        assertFalse(button.isEnabled());
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());
        // Peeks rather than takes, so the launch stays queued for the next line to read.
        TestSupport.idleUntil(() -> shadowOf(select).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(OTPActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        assertEquals(email, started.intent.getStringExtra("email"));
        // Five characters match the pin view's item count checked in verificationCode.
        assertEquals(5, Backend.otpFor(email).length());
        return started.intent;
    }

    // the code: blank, short and wrong codes are refused; the right one uploads the picture, stores the login and returns
    @Test
    public void verificationCode() throws Exception {
        // Granted first so selectImageBtn opens the gallery directly, without the permission
        // prompt.
        shadowOf(app).grantPermissions(PERMISSION);
        select.findViewById(R.id.selectImageBtn).performClick();
        pick(picture());
        String email = "coder@example.com";
        Intent intent = login(email);
        // Built from the launch intent, so OTPActivity gets the same "email" and "image" extras.
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, intent).setup().get();
        PinView pin = otp.findViewById(R.id.codeConfirmOtp);
        Button button = otp.findViewById(R.id.submitCodeBtn);
        // Pairs of input and expected toast; both are refused before any request, which the button
        // staying enabled shows.
        String[][] refused = {{"", "Enter verification code"}, {"1234", "Enter verification code correctly"}};
        for (String[] r : refused) {
            pin.setText(r[0]);
            button.performClick();
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
            assertTrue(button.isEnabled());
        }
        String code = Backend.otpFor(email);
        // Picks a code sure to differ from the issued one: "11111", or "22222" when the issued
        // code is "11111".
        pin.setText(code.equals("11111") ? "22222" : "11111");
        button.performClick();
        // Disabled while the check is in flight; becoming enabled again marks the refusal's
        // arrival, which is what the wait below looks for.
        assertFalse(button.isEnabled());
        TestSupport.idleUntil(button::isEnabled);
        assertEquals("Verification code is wrong...", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the pin view at five cells.
        assertEquals(5, pin.getItemCount());
        pin.setText(code);
        button.performClick();
        // A correct code finishes OTPActivity, so finishing is the signal to wait for.
        TestSupport.idleUntil(otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        // Keys are read exactly as the app writes them, including the "EAMIL_KEY" spelling; the
        // token is expected to be 32 characters.
        SharedPreferences prefs = app.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("LOGGED_KEY", false));
        assertEquals(email, prefs.getString("EAMIL_KEY", null));
        assertEquals(32, prefs.getString("TOKEN_KEY", "").length());
        // Sends RESULT_OK back to SelectGameActivity with the launch intent, as the finished
        // OTPActivity would; the activity then hides loginLayout.
        shadowOf(select).receiveResult(intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.GONE, select.findViewById(R.id.loginLayout).getVisibility());
    }

    // the rank list sends the user's totals and shows every ranked user, scrolled to the user's own rank
    @Test
    public void rankList() throws Exception {
        // Seeds the backend straight through the API: twelve players each log in, verify and send
        // a game request, so the user checked later ranks behind them.
        ApiService api = new ApiClientBuilder().build().create(ApiService.class);
        for (int i = 0; i < 12; i++) {
            // Addresses run from "playera" to "playerl" as i goes from 0 to 11.
            String email = "player" + (char) ('a' + i) + "@rank.example";
            api.login(email).execute();
            String token = api.verifyOtp(email, Backend.otpFor(email)).execute().body().getToken();
            // Each seeded player sends "100", 100 + i and "0"; for example i = 3 sends "103".
            api.sendGameRequest(token, "100", String.valueOf(100 + i), "0").execute();
        }
        api.login("jo@rank.example").execute();
        // The name "jo" has only two characters and is used at the end for the short-name display.
        api.sendGameRequest(api.verifyOtp("jo@rank.example", Backend.otpFor("jo@rank.example")).execute().body().getToken(), "1", "1", "0").execute();
        String email = "myself@rank.example";
        api.login(email).execute();
        String token = api.verifyOtp(email, Backend.otpFor(email)).execute().body().getToken();
        // The rank screen reads this token and these totals (9, 50, 2) from preferences; commit()
        // writes them before the button is clicked.
        app.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit().putString("TOKEN_KEY", token)
                .putInt("TOTAL_KEY", 9).putInt("CORRECT_ANSWER_KEY", 50).putInt("WRONG_ANSWER_KEY", 2).commit();
        select.findViewById(R.id.rankListBtn).performClick();
        // The rank button starts RankListActivity without a result request, so the test builds the
        // activity from the next started intent.
        RankListActivity ranks = Robolectric.buildActivity(RankListActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        View progress = ranks.findViewById(R.id.progressBar);
        RecyclerView list = ranks.findViewById(R.id.rankRv);
        // The list is ready once the progress bar is hidden and an adapter is set.
        TestSupport.idleUntil(() -> progress.getVisibility() == View.GONE && list.getAdapter() != null);
        assertEquals(View.GONE, progress.getVisibility());
        int me = 0;
        while (!((RankAdapter) list.getAdapter()).ranks.get(me).getUser_email().equals(email)) me++;
        // At least the twelve seeded players rank ahead of the user.
        assertTrue(me >= 12);
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        View mine = lm.findViewByPosition(me);
        // A first visible position above 0 shows the list was scrolled away from the top to reach
        // the user's row.
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        // Ranks are shown 1-based: index 12 displays "13".
        assertEquals(String.valueOf(me + 1), ((TextView) mine.findViewById(R.id.rankIntTv)).getText().toString());
        // Names are cut to five characters followed by "...": "myself" becomes "mysel".
        assertEquals("mysel...@rank.example", ((TextView) mine.findViewById(R.id.rankEmailTv)).getText().toString());
        // a name shorter than five characters is shown whole, without the "@" and the domain's start
        RankAdapter adapter = (RankAdapter) list.getAdapter();
        // The holder is made and bound by hand because jo's row may be off screen and have no
        // laid-out view.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        int jo = 0;
        while (!adapter.ranks.get(jo).getUser_email().equals("jo@rank.example")) jo++;
        adapter.onBindViewHolder(holder, jo);
        // Two characters are under the five-character cut, so all of "jo" stays before "...".
        assertEquals("jo...@rank.example", ((TextView) holder.itemView.findViewById(R.id.rankEmailTv)).getText().toString());
    }
}
