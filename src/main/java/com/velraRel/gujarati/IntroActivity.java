/*
 * Shows the intro screen in light mode and hands its buy button to BuyClickListener, together with
 * a new PrefsStore, this activity and the value 1.
 */
package com.velraRel.gujarati;

import app.listeners.BuyClickListener;
import app.listeners.PrefsStore;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * The activity holds no state of its own; all behaviour after the tap belongs to the listener.
 */
public final class IntroActivity extends AppCompatActivity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_intro);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        final Button button = findViewById(R.id.buyBtn);

        final PrefsStore sharedPrefs = new PrefsStore();
        button.setOnClickListener(new BuyClickListener(sharedPrefs, this, 1));
    }
}
