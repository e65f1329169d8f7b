package com.velraRel.gujarati;

import app.listeners.RankAdapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import d5.g_2;

import java.util.ArrayList;

import s5.a0_2;
import s5.b_2;
import s5.d_2;

/**
 * Fills the ranking list from the server reply.
 */
public final
class RankListCallback implements d_2<GameRequestModel> {
    public final LottieAnimationView progressBar;
    public final RecyclerView rankRv;
    public final LinearLayoutManager layoutManager;

    public RankListCallback(LottieAnimationView progressBar, RecyclerView rankRv, LinearLayoutManager layoutManager) {
        this.progressBar = progressBar;
        this.rankRv = rankRv;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void b(b_2<GameRequestModel> call, a0_2<GameRequestModel> response) {
        // The progress animation is hidden on any response, including one without a body.
        progressBar.setVisibility(View.GONE);
        GameRequestModel body = response.b;
        ArrayList<GameRankModel> rankList;
        // A missing body or rank list shows an empty list instead of throwing.
        if (body == null || (rankList = body.getRank_list()) == null) {
            rankList = new ArrayList<>();
        }
        RankAdapter adapter = new RankAdapter(rankList);
        rankRv.setAdapter(adapter);
        g_2 helper = new g_2(rankRv);
        helper.a();

        GameRequestModel rankBody = response.b;
        // Scrolls so the row at index your_rank sits 20 px below the top. With no body it scrolls
        // to row 0.
        layoutManager.scrollToPositionWithOffset(rankBody != null ? rankBody.getYour_rank() : 0, 20);
    }

    @Override
    public final void a(b_2<GameRequestModel> call, Throwable t) {
    }
}
