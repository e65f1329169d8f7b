/*
 * Shows the user's history as the backend stores it and lets each entry be opened or deleted.
 * onCreate builds one Retrofit ApiService and gives HistoryAdapter the activity's arrayList and
 * two callbacks. Only then does it request the history; the reply appends to that same list and
 * refreshes the adapter. Opening a row starts SearchActivity with the entry's object_id. Deleting
 * one sends deleteHistory, and DeleteHistoryCallback removes the entry from arrayList only on a
 * successful reply. Every request carries the stored token and the app's package name.
 */
package com.velraRel.gujarati;

import app.listeners.ActionClickListener2;
import app.listeners.ApiClientBuilder;
import app.listeners.ApiService;
import app.listeners.ClickHandler;
import app.listeners.DeleteHistoryClickListener;
import app.listeners.HistoryAdapter;
import app.listeners.SharedPrefs;
import app.listeners.SwitchClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * History: the words the user opened, as the backend keeps them for the stored token. A row opens
 * its word in the search; its delete, or delete-all, removes entries on the backend and here.
 */
public final class HistoryActivity extends AppCompatActivity {
    public static int STATE;

    /**
     * The history reply fills this list and DeleteHistoryCallback shrinks it, reaching it through
     * its activity field. The same list object is the one passed to HistoryAdapter.
     */
    public final ArrayList<HistoryListModelApi> arrayList = new ArrayList<>();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_history);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        final RecyclerView recyclerView = findViewById(R.id.historyRv);
        final EditText searchEditText = findViewById(R.id.searchEditText);

        final SharedPrefs sharedPrefs = new SharedPrefs();
        final ApiService apiService = new ApiClientBuilder().build().create(ApiService.class);

        // A row opens its word the way a typed text is opened: the search with that word.
        final Function1<HistoryListModelApi, Unit> openEntry = new Function1<HistoryListModelApi, Unit>() {
            @Override
            public Unit invoke(HistoryListModelApi item) {
                Intent intent = new Intent(HistoryActivity.this, SearchActivity.class);
                // object_id becomes the "search" extra that SearchActivity reads and tests against
                // its PATTERN to choose between its two lookups.
                intent.putExtra("search", item.getObject_id());
                startActivity(intent);
                return Unit.INSTANCE;
            }
        };
        final Function2<HistoryListModelApi, Integer, Unit> deleteEntry = new Function2<HistoryListModelApi, Integer, Unit>() {
            @Override
            public Unit invoke(HistoryListModelApi item, Integer position) {
                // The position is turned into an entry inside DeleteHistoryCallback's constructor,
                // now, before any other answer can shift the list.
                apiService.deleteHistory(String.valueOf(SharedPrefs.getToken(HistoryActivity.this)), item.getObject_id(), "com.velraRel.gujarati")
                        .enqueue(new DeleteHistoryCallback(HistoryActivity.this, position, recyclerView));
                return Unit.INSTANCE;
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // HistoryAdapter calls its Function2 (onItemClick) from Delete and its Function1 (onDeleteClick) from the row.
        final HistoryAdapter adapter = new HistoryAdapter(this.arrayList, deleteEntry, openEntry);
        recyclerView.setAdapter(adapter);

        // The list starts empty and this reply is its only source, so the screen shows no rows
        // until the answer arrives.
        apiService.getHistoryList(String.valueOf(SharedPrefs.getToken(this)), "com.velraRel.gujarati")
                .enqueue(new Callback<HistoryModelApi>() {
                    @Override
                    public void onResponse(Call<HistoryModelApi> call, Response<HistoryModelApi> response) {
                        HistoryModelApi body = response.body();
                        // A null body, as Retrofit gives for a non-2xx reply, or a null data field
                        // leaves the list empty. A failed call also leaves it empty, through the
                        // empty onFailure.
                        if (body != null && body.getData() != null) {
                            arrayList.addAll(body.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<HistoryModelApi> call, Throwable t) {
                    }
                });

        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        findViewById(R.id.searchButton).setOnClickListener(new ActionClickListener2(searchEditText, this, inputMethodManager, 0));
        findViewById(R.id.settingsButton).setOnClickListener(new ClickHandler(5, this));
        findViewById(R.id.menuButton).setOnClickListener(new SwitchClickListener(4, this));
        findViewById(R.id.deleteAllButton).setOnClickListener(new DeleteHistoryClickListener(this, apiService, sharedPrefs, recyclerView));
    }

    /**
     * Answers one delete request. A success removes the entry's row; a failure leaves it.
     */
    public static final class DeleteHistoryCallback implements Callback<SaveHistoryModel> {
        public final HistoryActivity activity;
        public final HistoryListModelApi entry;
        public final RecyclerView recyclerView;

        /**
         * The index is the entry's row when the request goes out. Answers come in any order and
         * each success removes a row, so the entry itself is kept and looked up when its answer
         * comes.
         */
        public DeleteHistoryCallback(HistoryActivity activity, int index, RecyclerView recyclerView) {
            this.activity = activity;
            // The entry is read here, while index still names the row that was tapped. Reading it
            // later by index could hit a different entry once another delete has removed a row.
            this.entry = activity.arrayList.get(index);
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
            // A completed call with a non-2xx status is treated like a failure, and the row stays.
            if (!response.isSuccessful()) {
                return;
            }
            // HistoryListModelApi does not override equals, so this removes exactly the stored
            // object. If that object is already gone, the list is left unchanged.
            activity.arrayList.remove(entry);
            // Rows keep the position they were bound with, so every row is bound again.
            recyclerView.getAdapter().notifyDataSetChanged();
        }

        @Override
        public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
        }
    }
}
