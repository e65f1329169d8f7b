/*
 * Checks the shipped database through DatabaseAdapter and the stub backend through the ApiService
 * client the app builds. Database tests open a new adapter per call, so each read sees what
 * earlier writes stored. API tests start the backend before building the client. They sign in a
 * freshly named user by requesting a code, rejecting a wrong one and verifying the real one
 * fetched from the stub. They then use the returned token for history, favourite, avatar and game
 * calls.
 */
package com.velraRel.gujarati;



import java.util.ArrayList;
import java.util.List;

import app.listeners.ApiClientBuilder;
import app.listeners.ApiService;
import app.listeners.DatabaseAdapter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataAndBackendTest {
    private static final String PKG = "com.velraRel.gujarati";

    private DatabaseAdapter db() {
        return new DatabaseAdapter(RuntimeEnvironment.getApplication());
    }

    /**
     * Both helpers cast each row to Contacts, so they only suit lists of word rows.
     */
    private static List<Object> ids(List<?> rows) {
        List<Object> out = new ArrayList<>();
        for (Object row : rows) out.add(((Contacts) row).getId());
        return out;
    }

    private static List<String> names(List<?> rows) {
        List<String> out = new ArrayList<>();
        for (Object row : rows) out.add(((Contacts) row).getName());
        return out;
    }

    /** Categories, all words, a group in order, liked words and settings come from the shipped DB. */
    @Test
    public void readsShippedRows() {
        ArrayList<Category> categories = db().getCategories();
        assertEquals(5, categories.size());
        assertEquals("Fruits", categories.get(2).getName());
        assertEquals("ફળો", categories.get(2).getEmail());
        assertTrue(categories.get(2).getAuAudio().endsWith("raw/word_audio2"));
        assertTrue(categories.get(2).getUkAudio().endsWith("raw/word_audio3"));
        ArrayList<Contacts> all = db().getContacts();
        // All 18 word rows, with Apple first at id 1 and not liked.
        assertEquals(18, all.size());
        Contacts apple = all.get(0);
        assertEquals(1, apple.getId());
        assertEquals("Apple", apple.getName());
        assertEquals("સફરજન", apple.getEmail());
        assertTrue(apple.getDecen().startsWith("Said as safarjan."));
        assertTrue(apple.getAuto().endsWith("raw/word_audio"));
        assertTrue(apple.getImg().length() > 0);
        assertEquals("0", apple.getFav());
        assertEquals(List.of("Cow", "Dog", "Cat", "Horse", "Elephant", "Monkey"), names(db().getContactsByGroup(3)));
        // Words 3, 7, 11 and 13 are the ones the shipped data marks as liked.
        assertEquals(List.of(3, 7, 11, 13), ids(db().getLikedContacts()));
        ArrayList<Settings> settings = db().getSettings();
        assertEquals("language", settings.get(0).getName());
        assertEquals("Gujarati", settings.get(0).getValue());
    }

    /** find* match the whole value (name ignoring case), search* a part of it. */
    @Test
    public void looksUpByNameAndEmail() {
        // findByName ignores case but needs the whole name, so "apple" matches and "App" does not;
        // searchByName with "ang" finds Mango and Orange.
        assertEquals("સફરજન", db().findByName("apple").get(0).getEmail());
        assertTrue(db().findByName("App").isEmpty());
        assertEquals(List.of("Mango", "Orange"), names(db().searchByName("ang")));
        assertEquals("Mango", db().findByEmail("કેરી").get(0).getName());
        assertTrue(db().findByEmail("કે").isEmpty());
        assertEquals(List.of("Banana", "Mango"), names(db().searchByEmail("કે")));
    }

    /** setFavorite writes field9, and getLikedContacts reads it back on a new adapter. */
    @Test
    public void setFavoriteChangesLikedWords() {
        // Starting from 3, 7, 11 and 13, liking 1 and unliking 7 gives 1, 3, 11 and 13 in that
        // order.
        db().setFavorite("1", 1);
        db().setFavorite("0", 7);
        assertEquals(List.of(1, 3, 11, 13), ids(db().getLikedContacts()));
    }

    /**
     * The backend is started first, so its URL property exists before the client is built.
     */
    private static ApiService api() throws Exception {
        Backend.start();
        return new ApiClientBuilder().build().create(ApiService.class);
    }

    private static String email(String who) {
        StringBuilder letters = new StringBuilder(who);
        // Each digit of nanoTime becomes a letter, 0 as a through 9 as j; for example 1203 gives
        // "bcad", so every call yields a new address made only of letters.
        for (char c : String.valueOf(System.nanoTime()).toCharArray()) letters.append((char) ('a' + c - '0'));
        return letters + "@example.com";
    }

    private static String signIn(ApiService api, String email) throws Exception {
        assertEquals("success", api.login(email).execute().body().getStatus());
        // A wrong code must fail before the real one, fetched from the stub's test endpoint,
        // succeeds and returns the token.
        OTPResponse wrong = api.verifyOtp(email, "x").execute().body();
        assertEquals("failed", wrong.getStatus());
        OTPResponse right = api.verifyOtp(email, Backend.otpFor(email)).execute().body();
        assertEquals("success", right.getStatus());
        return right.getToken();
    }

    /** Every call the app makes gets an answer Gson fills. */
    @Test
    public void everyApiCallGetsAFilledBody() throws Exception {
        ApiService api = api();
        String token = signIn(api, email("calls"));
        assertTrue(token.length() > 0);
        assertEquals("success", api.saveHistory(token, "Apple", PKG).execute().body().getStatus());
        HistoryModelApi history = api.getHistoryList(token, PKG).execute().body();
        assertEquals("success", history.getStatus());
        assertEquals("Apple", history.getData().get(0).getObject_id());
        assertEquals("success", api.deleteHistory(token, "Apple", PKG).execute().body().getStatus());
        // Once Apple's history entry is deleted, the list comes back empty.
        assertTrue(api.getHistoryList(token, PKG).execute().body().getData().isEmpty());
        assertEquals("success", api.saveFavorite(token, "Apple", "1", PKG).execute().body().getStatus());
        assertEquals("success", api.deleteFavorite(token, "1", PKG).execute().body().getStatus());
        // A second delete of the same favourite fails, which shows that the first delete removed
        // it.
        assertEquals("failed", api.deleteFavorite(token, "1", PKG).execute().body().getStatus());
        // A three-byte PNG body sent as the multipart field "image".
        RequestBody image = RequestBody.create(MediaType.get("image/png"), new byte[]{1, 2, 3});
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", "a.png", image);
        assertEquals("success", api.uploadAvatar(token, part).execute().body().getStatus());
        GameRequestModel game = api.sendGameRequest(token, "4", "3", "1").execute().body();
        assertTrue(game.getRank_list().size() > 0);
    }

    /** Totals sent by two users come back ranked by correct answers, with each caller's index. */
    @Test
    public void gameTotalsOfTwoUsersComeBackRanked() throws Exception {
        ApiService api = api();
        String weakEmail = email("weak");
        String strongEmail = email("strong");
        String weak = signIn(api, weakEmail);
        String strong = signIn(api, strongEmail);
        // The two users send 10, 3, 7 and 10, 8, 2; the weak user then sends again after the
        // strong one, and that reply is the one inspected.
        api.sendGameRequest(weak, "10", "3", "7").execute();
        api.sendGameRequest(strong, "10", "8", "2").execute();
        GameRequestModel answer = api.sendGameRequest(weak, "10", "3", "7").execute().body();
        List<GameRankModel> list = answer.getRank_list();
        // your_rank is used directly as an index into the rank list, and the entry there must be
        // the weak user's.
        GameRankModel mine = list.get(answer.getYour_rank());
        assertEquals(weakEmail, mine.getUser_email());
        int strongIndex = -1;
        // strongIndex stays -1 if the strong user is missing, which the next check rejects; it
        // must also come before the weak entry and carry a smaller rank.
        for (int i = 0; i < list.size(); i++) if (strongEmail.equals(list.get(i).getUser_email())) strongIndex = i;
        assertTrue(strongIndex >= 0 && strongIndex < answer.getYour_rank());
        assertTrue(list.get(strongIndex).getRank() < mine.getRank());
    }
}
