/*
 * Reads the shared text from the incoming intent in onCreate and opens the word dialog on it; the
 * dialog is the only thing this screen shows.
 */
package com.velraRel.gujarati;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.WordDetailDialogFragment;

/**
 * Started by another app with selected text (ACTION_PROCESS_TEXT); shows the word dialog for it.
 * The dialog finishes this activity when it closes.
 */
public final class TranslateTextActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence text = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        // After a recreation such as a rotation, the fragment manager restores the dialog itself,
        // so showing it again here would stack a second copy.
        if (savedInstanceState == null) {
            new WordDetailDialogFragment(String.valueOf(text)).show(getSupportFragmentManager(), "word");
        }
    }
}
