/*
 * Builds the category screen. It loads every category from the database into a vertical list and
 * connects the search field, search button, settings button and menu button to listener classes.
 * The search button and the keyboard's editor action both receive the same field and
 * InputMethodManager, so either route has the typed text and the keyboard service.
 */
package com.velraRel.gujarati;

import app.listeners.CategoryAdapter;
import app.listeners.ClickHandler;
import app.listeners.ClickListener;
import app.listeners.DatabaseAdapter;
import app.listeners.SearchEditorActionListener;
import app.listeners.SwitchClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The categories. The first two rows of the category table are favourites and history; every
 * other row opens that category's words.
 */
public final class ClassifiedWordsActivity extends AppCompatActivity {
    public static int STATE;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_classified_words);
        // Forces light mode each time the screen is created. AppCompatDelegate keeps this setting
        // for the whole process, so it also applies to screens opened later.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        final EditText searchBox = findViewById(R.id.searchEditText);
        final ImageView searchButton = findViewById(R.id.searchButton);
        final ImageView settingsButton = findViewById(R.id.settingsButton);
        final ImageView menuButton = findViewById(R.id.menuButton);
        final RecyclerView categoryRv = findViewById(R.id.categoryRv);

        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final DatabaseAdapter databaseAdapter = new DatabaseAdapter(this);

        categoryRv.setLayoutManager(new LinearLayoutManager(this));
        // The categories are loaded once, in onCreate, and the list does not change until the
        // activity is created again.
        categoryRv.setAdapter(new CategoryAdapter(this, databaseAdapter.getCategories()));

        searchButton.setOnClickListener(new ClickListener(searchBox, this, inputMethodManager, 0));
        searchBox.setOnEditorActionListener(new SearchEditorActionListener(searchBox, this, inputMethodManager));
        settingsButton.setOnClickListener(new SwitchClickListener(0, this));
        menuButton.setOnClickListener(new ClickHandler(0, this));
    }
}
