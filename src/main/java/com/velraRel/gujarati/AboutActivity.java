/*
 * Shows a static about screen by inflating activity_about; it keeps no state and sets no
 * listeners.
 */
package com.velraRel.gujarati;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Says what the app is.
 */
public final class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
