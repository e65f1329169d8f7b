/*
 * Shows one category's words in a list. Its adapter, ClassifiedWordsStore, also drives the player
 * controls. The activity reads the group id and title from its intent and loads that group's words
 * from the database. It then hands the store the views, the database, a Retrofit service and the
 * layout manager. Only the repeat, settings and games buttons are wired here.
 */
package com.velraRel.gujarati;

import app.listeners.ApiClientBuilder;
import app.listeners.ApiService;
import app.listeners.ClassifiedWordClickListener;
import app.listeners.ClassifiedWordsStore;
import app.listeners.DatabaseAdapter;
import app.listeners.MultiClickListener;
import app.listeners.SharedPrefs;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The words of one category, with the player. The launching intent carries the category's "id"
 * (its word group) and its name as "category".
 */
public final class ClassifiedWordsDetailActivity extends AppCompatActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_classified_words_detail);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // A missing extra gives group 0. The same id goes to the games button, so the games use
        // this category's words.
        final int id = getIntent().getIntExtra("id", 0);
        final TextView titleView = findViewById(R.id.categoryTitleTv);
        titleView.setText(getIntent().getStringExtra("category"));

        final RecyclerView wordsRv = findViewById(R.id.wordsRv);
        final ImageView playButton = findViewById(R.id.playButton);
        final ImageView nextButton = findViewById(R.id.nextButton);
        final ImageView repeatButton = findViewById(R.id.repeatButton);
        final ImageView speakerButton = findViewById(R.id.speakerButton);
        final LottieAnimationView speakerAnimation = findViewById(R.id.speakerAnimation);
        final ImageView favoriteButton = findViewById(R.id.favoriteButton);
        final LottieAnimationView favoriteAnimation = findViewById(R.id.favoriteAnimation);
        final ImageView settingsButton = findViewById(R.id.settingsButton);
        final Button gamesButton = findViewById(R.id.gamesButton);

        final DatabaseAdapter databaseAdapter = new DatabaseAdapter(this);
        // A new Retrofit service is built on every create and is shared with the store.
        final ApiService apiService = new ApiClientBuilder().build().create(ApiService.class);
        // The list and the store share one layout manager, so both see the same scroll position.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        wordsRv.setLayoutManager(layoutManager);
        // The store wires play, next, speaker, favourite and the cards when its rows are bound.
        final ClassifiedWordsStore store = new ClassifiedWordsStore(this, databaseAdapter.getContactsByGroup(id), new SharedPrefs(), databaseAdapter, apiService, layoutManager,
                playButton, nextButton, repeatButton, speakerButton, speakerAnimation, favoriteButton, favoriteAnimation);
        wordsRv.setAdapter(store);
        // The repeat toggle, as on the other word lists: the play button then repeats the current word.
        repeatButton.setOnClickListener(view -> {
            // The flag lives on the store. The icon switches to repeat_enable while the flag is on
            // and back to repeat while it is off. The state is not saved, so a new screen starts
            // from the store's initial value.
            store.isRepeating = !store.isRepeating;
            repeatButton.setImageDrawable(ContextCompat.getDrawable(this, store.isRepeating ? R.drawable.repeat_enable : R.drawable.repeat));
        });

        settingsButton.setOnClickListener(new MultiClickListener(0, this));
        gamesButton.setOnClickListener(new ClassifiedWordClickListener(this, id));
    }
}
