/*
 * Loads and shows the ranking list. onCreate sends the stored token, total games, correct and
 * wrong counts as strings through the API service and shows a loading animation. RankListCallback
 * hides the animation, fills the list and scrolls to the user's position. The layout manager is
 * created here and shared with the callback.
 */
package com.velraRel.gujarati;

import app.listeners.ApiClientBuilder;
import app.listeners.ApiService;
import app.listeners.PrefsStore;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class RankListActivity extends AppCompatActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_rank_list);
        super.getWindow().addFlags(128);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        final LottieAnimationView progressBar = this.findViewById(R.id.progressBar);
        final RecyclerView rankRv = this.findViewById(R.id.rankRv);

        ApiClientBuilder mInstance = new ApiClientBuilder();
        ApiService mService = (ApiService) mInstance.build()
                .create(ApiService.class);

        // The same manager instance must reach the callback, because scrolling to the user's rank
        // is done through it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rankRv.setLayoutManager(layoutManager);

        // All four values are sent as text, so the server receives, for example, a total of 12 as
        // "12".
        mService.sendGameRequest(String.valueOf(PrefsStore.getToken(this)),
                        String.valueOf(PrefsStore.getTotal(this)),
                        String.valueOf(PrefsStore.getCorrectAnswer(this)),
                        String.valueOf(PrefsStore.getWrongAnswer(this)))
                .enqueue(new RankListCallback(progressBar, rankRv, layoutManager));
    }
}
