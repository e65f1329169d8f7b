/*
 * Fills the ranking list from the server's reply and scrolls it to the user's own rank. It gets
 * the animation, the list view and its layout manager from RankListActivity. A missing body or
 * list still yields an empty adapter, and a failed request shows an error message.
 */
package com.velraRel.gujarati;

import app.listeners.RankAdapter;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import toast.MessageToast;

public final
class RankListCallback implements Callback<GameRequestModel> {
    public final LottieAnimationView progressBar;
    public final RecyclerView rankRv;
    public final LinearLayoutManager layoutManager;

    public RankListCallback(LottieAnimationView progressBar, RecyclerView rankRv, LinearLayoutManager layoutManager) {
        this.progressBar = progressBar;
        this.rankRv = rankRv;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onResponse(Call<GameRequestModel> call, Response<GameRequestModel> response) {
        // The animation is hidden for every reply, including HTTP errors with no body.
        progressBar.setVisibility(View.GONE);
        GameRequestModel body = response.body();
        ArrayList<GameRankModel> rankList;
        // A null body or null list becomes an empty list, so the RecyclerView always has an
        // adapter.
        if (body == null || (rankList = body.getRank_list()) == null) {
            rankList = new ArrayList<>();
        }
        RankAdapter adapter = new RankAdapter(rankList);
        rankRv.setAdapter(adapter);

        GameRequestModel rankBody = response.body();
        // The layout manager places the item at your_rank 20 px below the top; for example, 15
        // puts item 15 just under the top edge. A null body scrolls to position 0.
        layoutManager.scrollToPositionWithOffset(rankBody != null ? rankBody.getYour_rank() : 0, 20);
    }

    @Override
    public final void onFailure(Call<GameRequestModel> call, Throwable t) {
        // No ranking came back: the animation stops and the user is told.
        progressBar.setVisibility(View.GONE);
        MessageToast.Companion.show(rankRv.getContext(), "Error", "The ranking could not be loaded.", 2, ResourcesCompat.getFont(rankRv.getContext(), R.font.inter_medium));
    }
}
