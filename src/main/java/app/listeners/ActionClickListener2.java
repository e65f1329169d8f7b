/*
 * Handles taps for three screens, and the action code fixed at construction picks which. Actions 0
 * and 1 start a search from the text typed into a box, and any other value plays a short animation
 * plus a pronunciation clip. The three untyped fields are cast differently in each branch, so the
 * caller must pair each action with matching objects. For 0 that is an EditText, a HistoryActivity
 * and an InputMethodManager; for 1 the same with a SearchActivity; otherwise an ImageView, a
 * LottieAnimationView and a SecondActivity. A mismatch is not caught at construction and surfaces
 * as a ClassCastException on the first tap.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.gujarati.HistoryActivity;
import com.velraRel.gujarati.SearchActivity;
import com.velraRel.gujarati.SecondActivity;

import kotlin.text.StringsKt;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 and 1 are the two search launches, and every other value
     * falls through to the animation and audio branch.
     */
    public final int action;
    public final View view;
    /**
     * Typed only as KeyEvent.Callback so that one field can carry either an activity (actions 0
     * and 1) or a LottieAnimationView (default branch).
     */
    public final KeyEvent.Callback host;
    /**
     * Despite its name, this holds the InputMethodManager for actions 0 and 1 and the
     * SecondActivity only in the default branch.
     */
    public final Object activity;

    public ActionClickListener2(View view, KeyEvent.Callback callback, Object obj, int action) {
        this.action = action;
        this.view = view;
        this.host = callback;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0:
                EditText editText = (EditText) this.view;
                HistoryActivity historyActivity = (HistoryActivity) this.host;
                InputMethodManager inputMethodManager = (InputMethodManager) this.activity;
                // The emptiness check looks at the untrimmed text, so a box holding only spaces
                // passes it and the extra below ends up as an empty string after trimming.
                boolean hasText = !(editText.getText().toString().length() <= 0);
                if (hasText) {
                    Intent intent = new Intent(historyActivity, SearchActivity.class);
                    // The query is trimmed before it goes into the "search" extra; for example,
                    // typed text "  cat " arrives as "cat".
                    intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                    historyActivity.startActivity(intent);
                    // The keyboard is hidden using the window token of whichever view holds focus,
                    // so a focused view must exist in the activity at this point.
                    View currentFocus = historyActivity.getCurrentFocus();
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    // Clearing comes after the extra has been built, so the new screen still
                    // receives the typed text while this box is emptied for when the user returns.
                    editText.getText().clear();
                }

                break;
            case 1:
                EditText editText2 = (EditText) this.view;
                SearchActivity searchActivity = (SearchActivity) this.host;
                InputMethodManager inputMethodManager2 = (InputMethodManager) this.activity;
                boolean hasText2 = !(editText2.getText().toString().length() <= 0);
                if (hasText2) {
                    // Starts a fresh SearchActivity from the current one instead of reloading in
                    // place; the finish call at the end then removes the old results screen, so
                    // back does not return to it.
                    Intent intent2 = new Intent(searchActivity, SearchActivity.class);
                    intent2.putExtra("search", StringsKt.trim(editText2.getText().toString()).toString());
                    searchActivity.startActivity(intent2);
                    View currentFocus2 = searchActivity.getCurrentFocus();
                    inputMethodManager2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), 0);
                    editText2.getText().clear();
                    searchActivity.finish();
                }

                break;
            default:
                ImageView imageView = (ImageView) this.view;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.host;
                SecondActivity secondActivity = (SecondActivity) this.activity;
                // 4 is View.INVISIBLE, so the icon keeps its layout space while the animation
                // view, made VISIBLE with 0, plays in its place.
                imageView.setVisibility(4);
                lottieAnimationView.setVisibility(0);
                lottieAnimationView.playAnimation();
                // After 2400 ms both views are handed to ImageRevealRunnable on the main thread,
                // while the audio below starts at once, in parallel with the animation.
                new Handler(Looper.getMainLooper()).postDelayed(new ImageRevealRunnable(imageView, lottieAnimationView, 7), 2400);
                // The stored pronunciation setting chooses the audio field: 1 uses
                // primaryAudioUrl, 2 uses secondaryAudioUrl, and any other value uses
                // tertiaryAudioUrl.
                if (SharedPrefs.getPronunciation(secondActivity) == 1) {
                    // String concatenation turns a null URL field into the text "null" instead of
                    // throwing at this line.
                    Uri parse = Uri.parse("" + secondActivity.primaryAudioUrl);
                    MediaPlayer createMediaPlayer = AppUtils.createMediaPlayer(3);
                    try {
                        createMediaPlayer.setDataSource(secondActivity, parse);
                        // prepareAsync returns immediately; the prepared listener set on the next
                        // line is what deals with the loaded clip.
                        createMediaPlayer.prepareAsync();
                        createMediaPlayer.setOnPreparedListener(new MediaPreparedListener(18, createMediaPlayer));
                    } catch (Exception e) {
                        // If setting the source or starting preparation throws, the player is
                        // released so its resources are not held by a player that will never play.
                        e.printStackTrace();
                        createMediaPlayer.release();
                    }
                } else {
                    if (SharedPrefs.getPronunciation(secondActivity) == 2) {
                        Uri parse2 = Uri.parse("" + secondActivity.secondaryAudioUrl);
                        MediaPlayer createMediaPlayer2 = AppUtils.createMediaPlayer(3);
                        try {
                            createMediaPlayer2.setDataSource(secondActivity, parse2);
                            createMediaPlayer2.prepareAsync();
                            createMediaPlayer2.setOnPreparedListener(new PlayerPreparedListener(18, createMediaPlayer2));
                        } catch (Exception e) {
                            e.printStackTrace();
                            createMediaPlayer2.release();
                        }
                    } else {
                        Uri parse3 = Uri.parse("" + secondActivity.tertiaryAudioUrl);
                        MediaPlayer createMediaPlayer3 = AppUtils.createMediaPlayer(3);
                        try {
                            createMediaPlayer3.setDataSource(secondActivity, parse3);
                            createMediaPlayer3.prepareAsync();
                            createMediaPlayer3.setOnPreparedListener(new StartPlayerPreparedListener(createMediaPlayer3, 17));
                        } catch (Exception e) {
                            e.printStackTrace();
                            createMediaPlayer3.release();
                        }
                    }
                }

                break;
        }
    }
}
