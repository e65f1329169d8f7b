/*
 * Builds the home list from DatabaseAdapter.getContacts() and hands the player-bar views, the
 * layout manager and this activity to ContactsAdapter, which owns their behaviour. The adapter is
 * kept in a field because onActivityResult uses it later. There, followingPosition turns a "next"
 * result from request 200 into the following row index. The adapter then reopens the details
 * screen at that row with the returned badge value.
 */
package com.velraRel.gujarati;

import app.listeners.ActionClickListener;
import app.listeners.ContactsAdapter;
import app.listeners.DatabaseAdapter;
import app.listeners.MainClickHandler;
import app.listeners.SharedPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Home screen: every word in one list, with the player bar that ContactsAdapter wires up.
 */
public final class MainActivity extends AppCompatActivity {
    public static int classMarker;

    public ContactsAdapter adapter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_main);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        final ImageView previousButton = findViewById(R.id.previousButton);
        final ImageView nextButton = findViewById(R.id.nextButton);
        final ImageView playButton = findViewById(R.id.playButton);
        final ImageView speakerButton = findViewById(R.id.speakerButton);
        final ImageView shareButton = findViewById(R.id.shareButton);
        final ImageView repeatButton = findViewById(R.id.repeatButton);
        final LottieAnimationView animationView = findViewById(R.id.animationView);
        final LottieAnimationView animationViewWave = findViewById(R.id.animationViewWave);

        final DatabaseAdapter databaseAdapter = new DatabaseAdapter(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContactsAdapter(this, databaseAdapter.getContacts(), recyclerView, new SharedPrefs(),
                databaseAdapter, layoutManager, previousButton, nextButton, playButton, speakerButton,
                shareButton, repeatButton, animationView, animationViewWave, this);
        recyclerView.setAdapter(adapter);

        // Only the repeat button gets its own listener here. Play, next, previous, speaker and
        // share are handed to ContactsAdapter instead.
        repeatButton.setOnClickListener(new ActionClickListener(this, 1, repeatButton));
        findViewById(R.id.menuButton).setOnClickListener(new MainClickHandler(this, 0));
        findViewById(R.id.settingsButton).setOnClickListener(new MainClickHandler(this, 1));
    }

    /**
     * A "next" result from the details screen opens the following word with the returned badge
     * value. The last word has no following word, so nothing opens after it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int position = followingPosition(requestCode, resultCode, data, adapter.getItemCount());
        if (position != -1) {
            // data is non-null here, because followingPosition returns -1 whenever data is null. A
            // missing badgeValue extra gives 0.
            adapter.openDetailsWithBadge(position, data.getIntExtra("badgeValue", 0));
        }
    }

    /** The row after the one a "next" result of request 200 names, or -1 when there is none. */
    static int followingPosition(int requestCode, int resultCode, Intent data, int count) {
        // All four checks must hold. A different request code, a cancelled result, no data or any
        // other action all give -1.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null
                && "next".equals(data.getStringExtra("action"))) {
            // With count 10, a "pos" of 4 gives 5. A "pos" of 9 gives 10, which is not below 10,
            // so the result is -1. A missing "pos" counts as 0 and gives 1.
            int position = data.getIntExtra("pos", 0) + 1;
            return position < count ? position : -1;
        }
        return -1;
    }
}
