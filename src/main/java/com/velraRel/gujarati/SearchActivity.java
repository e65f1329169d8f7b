/*
 * Runs the search named by the "search" extra against the local word database and shows the
 * results with a player. onCreate uses PATTERN to choose searchByName or searchByEmail. It then
 * hands the results and every player view to ContactsStore, which also serves as the list's
 * adapter. contactsStore and handler are fields so that onDestroy can stop playback and clear
 * pending handler work. The remaining buttons get their listeners at the end of onCreate.
 */
package com.velraRel.gujarati;

import app.listeners.ActionClickListener2;
import app.listeners.ApiClientBuilder;
import app.listeners.ApiService;
import app.listeners.CheckedToggleClickListener;
import app.listeners.ContactsStore;
import app.listeners.DatabaseAdapter;
import app.listeners.RepeatToggleClickListener;
import app.listeners.SharedPrefs;
import app.listeners.SwitchClickListener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * The words matching the "search" extra, with the player. Text ending in ASCII letters, digits or
 * underscores is looked up among the English words, any other text among the Gujarati ones.
 */
public final class SearchActivity extends AppCompatActivity {
    /**
     * Only the end is anchored and find() scans, so any text whose last character is an ASCII
     * letter, digit or underscore matches. "hello" and "નમ1" match; "નમસ્તે" and "abc નમ" do not.
     */
    public static final Pattern PATTERN = Pattern.compile("[a-zA-Z_0-9]+$");

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread. It is public, and
     * onDestroy clears all of its queued work at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ContactsStore contactsStore;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_search);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        final String search = getIntent().getStringExtra("search");

        final RecyclerView searchRv = findViewById(R.id.searchRv);
        final EditText searchEt = findViewById(R.id.searchEt);
        final ImageView searchButton = findViewById(R.id.searchButton);
        final ImageView optionsButton = findViewById(R.id.optionsButton);
        final ImageView playButton = findViewById(R.id.playButton);
        final ImageView nextButton = findViewById(R.id.nextButton);
        final ImageView repeatButton = findViewById(R.id.repeatButton);
        final ImageView speakerButton = findViewById(R.id.speakerButton);
        final LottieAnimationView speakerAnimation = findViewById(R.id.speakerAnimation);
        final ImageView favoriteButton = findViewById(R.id.favoriteButton);
        final LottieAnimationView favoriteAnimation = findViewById(R.id.favoriteAnimation);
        final ImageView toggleButton = findViewById(R.id.toggleButton);
        final LottieAnimationView toggleAnimation = findViewById(R.id.toggleAnimation);

        final DatabaseAdapter databaseAdapter = new DatabaseAdapter(this);
        // A match goes to searchByName and anything else to searchByEmail. The result list is
        // built once here and never rebuilt while the screen lives.
        final ArrayList<Contacts> results = PATTERN.matcher(search).find()
                ? databaseAdapter.searchByName(search) : databaseAdapter.searchByEmail(search);
        final ApiService apiService = new ApiClientBuilder().build().create(ApiService.class);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        searchRv.setLayoutManager(layoutManager);
        // The store wires play, next, speaker, favourite and the cards when its rows are bound.
        contactsStore = new ContactsStore(this, results, new SharedPrefs(), databaseAdapter, apiService, layoutManager,
                playButton, nextButton, repeatButton, speakerButton, speakerAnimation, favoriteButton, favoriteAnimation);
        searchRv.setAdapter(contactsStore);

        repeatButton.setOnClickListener(new RepeatToggleClickListener(this, repeatButton));
        // The toggle's state lives in a fresh AtomicBoolean that only its listener holds, so it
        // starts false every time the screen is created.
        toggleButton.setOnClickListener(new CheckedToggleClickListener(new AtomicBoolean(false), toggleButton, toggleAnimation, this));
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        searchButton.setOnClickListener(new ActionClickListener2(searchEt, this, inputMethodManager, 1));
        optionsButton.setOnClickListener(new SwitchClickListener(5, this));
    }

    /**
     * Leaving the screen ends the playback threads of its list and drops pending handler work.
     */
    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy(), so the store sees the flag while teardown is still
        // under way. removeCallbacksAndMessages(null) drops every runnable and message queued on
        // this handler, whoever posted it.
        contactsStore.isPlaying = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
