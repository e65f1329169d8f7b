/*
 * Holds the parsed game_request reply, read through two getters. getRank_list hands out the held
 * list itself, so changing that list changes the model.
 */
package com.velraRel.gujarati;

import java.util.ArrayList;

/**
 * Reply of game_request: the ranking, and your_rank, the caller's index in rank_list.
 */
public final class GameRequestModel {

    private ArrayList<GameRankModel> rank_list;

    private int your_rank;

    public ArrayList<GameRankModel> getRank_list() {
        return rank_list;
    }

    public int getYour_rank() {
        return your_rank;
    }
}
