/*
 * Builds the favourites screen from the database's liked words and hands the list, views and
 * helpers to StarredContactsAdapter, which runs playback. The swipe callback and delete-all get
 * the same Retrofit service. Delete-all answers come back to DeleteFavoriteCallback, which uses
 * the activity's database and list fields. Results from the details screen are turned into the
 * next row to open.
 */
package com.velraRel.gujarati;

import app.listeners.ApiClientBuilder;
import app.listeners.ApiService;
import app.listeners.ClickHandler;
import app.listeners.ClickHandler2;
import app.listeners.ClickListener;
import app.listeners.DatabaseAdapter;
import app.listeners.FavoriteSoundToggle;
import app.listeners.FavoriteSwipeCallback;
import app.listeners.MenuClickHandler;
import app.listeners.MultiClickListener;
import app.listeners.SearchClickListener;
import app.listeners.SharedPrefs;
import app.listeners.StarredContactsAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Favourites: the liked words in StarredContactsAdapter, with the player bar the adapter wires up.
 * A word leaves the list by its star, by a swipe, or by delete-all.
 */
public final class FavoriteActivity extends AppCompatActivity {
    public static int classMarker;
    public static int count;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public SharedPrefs sharedPrefs;
    public DatabaseAdapter databaseAdapter;
    // The adapter keeps this same list as its shared list, so a row removed here leaves both.
    public ArrayList<Contacts> favoriteList;
    public StarredContactsAdapter adapter;
    public LinearLayoutManager layoutManager;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_favorite);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        final RecyclerView recyclerView = findViewById(R.id.favoriteRv);
        final ImageView previousButton = findViewById(R.id.previousButton);
        final ImageView nextButton = findViewById(R.id.nextButton);
        final ImageView playButton = findViewById(R.id.playButton);
        final ImageView speakerButton = findViewById(R.id.speakerButton);
        final ImageView shareButton = findViewById(R.id.shareButton);
        final ImageView repeatButton = findViewById(R.id.repeatButton);
        final ImageView soundToggleButton = findViewById(R.id.soundToggleButton);
        final LottieAnimationView animationView = findViewById(R.id.animationView);
        final LottieAnimationView animationViewWave = findViewById(R.id.animationViewWave);
        final EditText searchEditText = findViewById(R.id.searchEditText);

        this.sharedPrefs = new SharedPrefs();
        this.databaseAdapter = new DatabaseAdapter(this);
        // Read once per create. Rows removed later by callbacks change this object in place, and
        // the list is not loaded again.
        this.favoriteList = this.databaseAdapter.getLikedContacts();
        this.layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new StarredContactsAdapter(this, this.favoriteList, recyclerView, this.sharedPrefs,
                this.databaseAdapter, this.layoutManager, previousButton, nextButton, playButton, speakerButton,
                shareButton, repeatButton, animationView, animationViewWave, this);
        recyclerView.setAdapter(this.adapter);

        final ApiService apiService = new ApiClientBuilder().build().create(ApiService.class);
        // Swiping a row is handled by FavoriteSwipeCallback, which gets the same API service that
        // delete-all uses.
        new ItemTouchHelper(new FavoriteSwipeCallback(this, apiService)).attachToRecyclerView(recyclerView);

        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        findViewById(R.id.searchButton).setOnClickListener(new SearchClickListener(searchEditText, this, inputMethodManager, 0));
        findViewById(R.id.settingsButton).setOnClickListener(new ClickHandler(3, this));
        findViewById(R.id.menuButton).setOnClickListener(new MultiClickListener(3, this));
        findViewById(R.id.gamesButton).setOnClickListener(new MenuClickHandler(2, this));
        findViewById(R.id.deleteAllButton).setOnClickListener(new ClickListener(this, apiService, recyclerView, 2));
        repeatButton.setOnClickListener(new ClickHandler2(this, repeatButton, 0));
        // A new AtomicBoolean starting at false holds the toggle's state, so the sound toggle
        // resets whenever the screen is created again.
        soundToggleButton.setOnClickListener(new FavoriteSoundToggle(this, new AtomicBoolean(false), soundToggleButton, animationView));
    }

    /**
     * A "next" result from the details screen opens the following favourite with the returned
     * badge value. The last favourite has no following word, so nothing opens after it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current item count is passed in, so any rows already removed are taken into account.
        int position = MainActivity.followingPosition(requestCode, resultCode, data, adapter.getItemCount());
        if (position != -1) {
            // A result without a badgeValue extra opens with 0.
            adapter.openDetailsWithBadge(position, data.getIntExtra("badgeValue", 0));
        }
    }

    /**
     * Answers one request of delete-all. A success clears the word's local flag and removes its
     * row; a failure leaves both.
     */
    public static final class DeleteFavoriteCallback implements Callback<SaveHistoryModel> {
        public final FavoriteActivity activity;
        public final Contacts contacts;
        public final RecyclerView recyclerView;

        /**
         * The index is the word's row when the request went out. Answers come in any order and
         * each success removes a row, so the row is looked up by the word when its answer comes.
         */
        public DeleteFavoriteCallback(FavoriteActivity activity, Contacts contacts, RecyclerView recyclerView, int index) {
            this.activity = activity;
            this.contacts = contacts;
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
            // Retrofit calls onResponse for every HTTP reply, so an error status has to be
            // filtered out here to leave the word as it is.
            if (!response.isSuccessful()) {
                return;
            }
            // The database flag is cleared before the row lookup, so it is cleared even when the
            // row has already left the list.
            activity.databaseAdapter.setFavorite("0", contacts.getId());
            // indexOf relies on equals, which Contacts does not override, so only the exact
            // instance held in the list is found. A result of -1 means the row is already gone,
            // and nothing more is done.
            int position = activity.favoriteList.indexOf(contacts);
            if (position != -1) {
                // notifyItemRemoved with the same index moves up only the rows after it. For
                // example, removing index 2 of 5 shifts rows 3 and 4 up by one.
                activity.favoriteList.remove(position);
                recyclerView.getAdapter().notifyItemRemoved(position);
            }
        }

        /**
         * A network or parsing failure does nothing: the word stays liked and stays in the list.
         */
        @Override
        public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
        }
    }
}
