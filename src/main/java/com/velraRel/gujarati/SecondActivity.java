/*
 * Shows one word's details from the intent extras and plays its recording in a repeat loop.
 * onCreate reads the extras, fills the views, records the word in the backend history and wires
 * the buttons. The play button calls startPlaying or stopPlaying depending on autoPlay.
 * startPlaying builds a new MediaPlayer whose prepared listener takes over, and those listeners
 * share playCount, badgeValue, autoPlay, player and handler with this activity. stopPlaying resets
 * all of that, and onStop calls it so playback never outlives the visible screen.
 * ShareResultCallback resets the local favourite flag when the removal request answers.
 */
package com.velraRel.gujarati;

import app.listeners.ActionClickListener2;
import app.listeners.ApiClientBuilder;
import app.listeners.ApiService;
import app.listeners.AppUtils;
import app.listeners.DatabaseAdapter;
import app.listeners.MediaPreparedListener;
import app.listeners.PlaybackPreparedListener;
import app.listeners.PlayerPreparedListener;
import app.listeners.RevealClickListener;
import app.listeners.SaveHistoryCallback;
import app.listeners.SearchClickListener;
import app.listeners.SharedPrefs;
import app.listeners.SwitchClickListener;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.squareup.picasso.Picasso;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One word's details: picture, both texts, description, speaker, next, removal from the
 * favourites and a search box. Play starts the auto-play: the clip plays until the play count
 * reaches badgeValue - 1, then after 2 s the screen returns "next" to the list. A screen opened
 * with a "badgeValue" (the list's next word) starts it at once.
 */
public final class SecondActivity extends AppCompatActivity {
    public static final Pattern PATTERN = Pattern.compile("[a-zA-Z_0-9]+$");

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SharedPrefs sharedPrefs = new SharedPrefs();
    // The completion listeners count the plays of one run from 1 and reset to 1.
    public final int[] playCount = {1};
    /**
     * 3 is the default when the intent has no "badgeValue"; an incoming value replaces it in
     * onCreate.
     */
    public final AtomicInteger badgeValue = new AtomicInteger(3);
    /**
     * True from startPlaying until stopPlaying. The play button reads it to decide which of the
     * two to call.
     */
    public final AtomicBoolean autoPlay = new AtomicBoolean(false);
    /**
     * At most one player is held. startPlaying releases the previous one first, and stopPlaying
     * releases it and sets the field to null.
     */
    public MediaPlayer player;
    public ImageView play;
    public int position;
    public String primaryAudioUrl;
    public String secondaryAudioUrl;
    public String tertiaryAudioUrl;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_second);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        final Intent intent = getIntent();
        final String image = intent.getStringExtra("image");
        final String en = intent.getStringExtra("en");
        final String fa = intent.getStringExtra("fa");
        final String desc = intent.getStringExtra("desc");
        primaryAudioUrl = intent.getStringExtra("US_Audio");
        secondaryAudioUrl = intent.getStringExtra("AUS_Audio");
        tertiaryAudioUrl = intent.getStringExtra("BR_Audio");
        final String fav = intent.getStringExtra("fav");
        final int id = intent.getIntExtra("id", 0);
        position = intent.getIntExtra("pos", 0);
        // The current value is the fallback, so without the extra badgeValue stays 3. The extra's
        // presence also triggers startPlaying at the end of onCreate.
        badgeValue.set(intent.getIntExtra("badgeValue", badgeValue.get()));

        final ImageView wordImage = findViewById(R.id.wordImage);
        final TextView enText = findViewById(R.id.enText);
        final TextView faText = findViewById(R.id.faText);
        final TextView descText = findViewById(R.id.descText);
        final ImageView speakerButton = findViewById(R.id.speakerButton);
        final LottieAnimationView speakerAnimation = findViewById(R.id.speakerAnimation);
        final ImageView nextButton = findViewById(R.id.nextButton);
        final ImageView removeFavoriteButton = findViewById(R.id.removeFavoriteButton);
        final LottieAnimationView removeFavoriteAnimation = findViewById(R.id.removeFavoriteAnimation);
        final EditText searchEt = findViewById(R.id.searchEt);
        final ImageView searchButton = findViewById(R.id.searchButton);
        play = findViewById(R.id.playButton);

        // Picasso fetches and sets the picture asynchronously. With a null callback, nothing runs
        // on success or error.
        Picasso.get().load("" + image).into(wordImage, null);
        enText.setText(en);
        faText.setText(fa);
        descText.setText(desc);

        final DatabaseAdapter databaseAdapter = new DatabaseAdapter(this);
        final ApiService apiService = new ApiClientBuilder().build().create(ApiService.class);
        // The English word goes to the history, as the favourite requests send it.
        apiService.saveHistory(String.valueOf(SharedPrefs.getToken(this)), String.valueOf(fa), "com.velraRel.gujarati")
                .enqueue(new SaveHistoryCallback());

        speakerButton.setOnClickListener(new ActionClickListener2(speakerButton, speakerAnimation, this, 2));
        nextButton.setOnClickListener(new SwitchClickListener(7, this));
        // Only a liked word can be removed from the favourites.
        removeFavoriteButton.setVisibility("1".equals(fav) ? View.VISIBLE : View.GONE);
        ((View) removeFavoriteButton.getParent()).setVisibility(removeFavoriteButton.getVisibility());
        removeFavoriteButton.setOnClickListener(new RevealClickListener(removeFavoriteButton, removeFavoriteAnimation,
                databaseAdapter, id, apiService, this, fa));
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        searchButton.setOnClickListener(new SearchClickListener(searchEt, this, inputMethodManager, 1));
        // The click reads autoPlay each time, so a second tap stops what the first one started.
        play.setOnClickListener(view -> {
            if (autoPlay.get()) {
                stopPlaying();
            } else {
                startPlaying();
            }
        });

        // This tests whether the extra is present, not its value, so even a badgeValue of 0 starts
        // playback at once.
        if (intent.hasExtra("badgeValue")) {
            startPlaying();
        }
    }

    /**
     * Prepares the recording the pronunciation setting picks. Its prepared listener starts the
     * player and attaches the completion listener that replays it or moves on.
     */
    public final void startPlaying() {
        // Releasing any previous player first keeps only one player alive for this screen.
        if (player != null) {
            player.release();
        }
        autoPlay.set(true);
        // Each run counts from 1, whatever count an earlier run reached.
        playCount[0] = 1;
        play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pause));
        player = AppUtils.createMediaPlayer(AudioManager.STREAM_MUSIC);
        try {
            // Setting 1 picks the US_Audio URL, 2 the AUS_Audio one, and every other value, 3
            // included, the BR_Audio one. Each branch installs its own prepared listener.
            if (SharedPrefs.getPronunciation(this) == 1) {
                player.setDataSource(this, Uri.parse("" + primaryAudioUrl));
                player.setOnPreparedListener(new PlaybackPreparedListener(19, this));
            } else if (SharedPrefs.getPronunciation(this) == 2) {
                player.setDataSource(this, Uri.parse("" + secondaryAudioUrl));
                player.setOnPreparedListener(new MediaPreparedListener(22, this));
            } else {
                player.setDataSource(this, Uri.parse("" + tertiaryAudioUrl));
                player.setOnPreparedListener(new PlayerPreparedListener(21, this));
            }
            // prepareAsync returns at once; playback starts only when the prepared listener is
            // called.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the auto-play: pending replays and the "next" result are dropped and the player is
     * released.
     */
    public final void stopPlaying() {
        autoPlay.set(false);
        handler.removeCallbacksAndMessages(null);
        playCount[0] = 1;
        play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play));
        if (player != null) {
            player.release();
            // Clearing the field lets a later startPlaying skip its release step.
            player = null;
        }
    }

    @Override
    protected void onStop() {
        // Once the screen is no longer visible, this ends the loop, its pending handler work and
        // the player.
        stopPlaying();
        super.onStop();
    }

    /**
     * The favourite removal's request. The word's flag was cleared before it was sent; a reply
     * confirms it.
     */
    public static final class ShareResultCallback implements Callback<SaveHistoryModel> {
        public final DatabaseAdapter databaseAdapter;
        public final int itemId;

        public ShareResultCallback(DatabaseAdapter databaseAdapter, int itemId) {
            this.databaseAdapter = databaseAdapter;
            this.itemId = itemId;
        }

        @Override
        public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
            // Every completed call writes "0" for itemId, whatever its HTTP status. A call that
            // fails only prints its stack trace.
            databaseAdapter.setFavorite("0", itemId);
        }

        @Override
        public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
            t.printStackTrace();
        }
    }
}
